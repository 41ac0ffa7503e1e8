/*
 * Robolectric tests of the app's start. Each test first joins the application's recovery job, so
 * that start-up work has finished before it touches the activity or the database. One test
 * launches MainActivity. One recreates MainActivity and checks what happens to its ViewModel
 * stores. One leaves a run open, starts the app again through onCreate, and checks that recovery
 * closed the run.
 */
package app.calretor

import androidx.room.util.performSuspending
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.RequestKey
import unnamed.RunSessionEntity
import unnamed.SessionEventEntity
import unnamed.SessionEventType
import unnamed.SessionQuery

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsTheApplicationAndMainActivity() {
        val app = RuntimeEnvironment.getApplication() as CalretorApp
        // Joins the recovery job started with the app, so the activity is built only after that
        // job has finished.
        runBlocking { app.recovery.join() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRotationKeepsTheActivitysViewModelsAndClearsTheOldScreens() {
        val app = RuntimeEnvironment.getApplication() as CalretorApp
        runBlocking { app.recovery.join() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val store = controller.get().viewModelStore
        // The current entry's store is kept in a variable before recreate, so the check afterwards
        // can see whether that same object was emptied.
        val main = controller.get().navigator.currentBackStackEntry!!.viewModelStore
        assertTrue(main.keys().isNotEmpty())
        // The activity-level store is the same object after recreate, while the store of the
        // screen that was showing is now empty.
        assertSame(store, controller.recreate().get().viewModelStore)
        assertTrue(main.keys().isEmpty())
    }

    @Test
    fun aRunLeftOpenIsClosedAtTheNextStart() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as CalretorApp
        app.recovery.join()
        // The last field is left null, so the run has no end and is still open when the app starts
        // again.
        val id = app.database.sessionDao().insert(RunSessionEntity(0L, 1_000L, RequestKey.LOCAL_FILE, null))
        app.database.close()
        // After the database is closed, onCreate runs the start sequence again, which gives the
        // app a database and a recovery job that the lines below can use.
        app.onCreate()
        app.recovery.join()
        val dao = app.database.sessionDao()
        // The cast shows that the query of kind 0 yields the run's row, here looked up by the
        // inserted id.
        val run = performSuspending(app.database, true, false, SessionQuery(0).apply { sessionId = id; database = dao }) as RunSessionEntity
        // The open run was closed with its end equal to its start, 1_000.
        assertEquals(1_000L, run.endedAt)
        val events = performSuspending(app.database, true, false, SessionQuery(2).apply { sessionId = id; database = dao }) as List<*>
        // single fails unless exactly one event was recorded for the run.
        assertEquals(SessionEventType.Abandoned, (events.single() as SessionEventEntity).type)
    }
}
