package app.calretor

import android.os.Looper
import android.view.ViewGroup
import app.calretor.service.RunFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView

/** The run history: a finished run is listed and opens its detail; Clear history empties it. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    @Test
    fun aRunIsListedAndClearingTheHistoryEmptiesIt() {
        val run = RunFixture()
        run.library(run.track("a", 150f))
        run.startRun()
        run.steps(150, 8)
        run.close()
        run.await("the run is saved") { run.endedRuns() == 1 }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        activity.navigator.navigate("history")
        var waited = 0
        while (!screen.texts().any { it.endsWith("samples") } && waited++ < 200) idle()
        assertTrue(screen.texts().toString(), screen.texts().any { it.endsWith("samples") })
        assertTrue(screen.findClickable("Clear history")!!.performClick())
        idle()
        assertTrue(screen.find("AlertDialog")!!.texts().containsAll(listOf("Clear all history?", "Clear", "Cancel")))
        assertTrue(screen.find("AlertDialog")!!.findClickable("Clear")!!.performClick())
        waited = 0
        while (!screen.texts().any { it.startsWith("No sessions recorded yet") } && waited++ < 200) idle()
        assertEquals(0, run.endedRuns())
        // A run's samples and events go with it (the tables' foreign keys cascade).
        val left = run.app.database.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM session_bpm) + (SELECT COUNT(*) FROM session_event)")
            .use { it.moveToFirst(); it.getInt(0) }
        assertEquals(0, left)
        assertTrue(screen.texts().any { it.startsWith("No sessions recorded yet") })
        assertEquals(null, screen.find("AlertDialog"))
    }
}
