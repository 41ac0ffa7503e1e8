/*
 * Runs several app coroutines and tasks directly against an in-memory Room database and a
 * file-backed preferences DataStore. Each test builds the object a screen or service would hold
 * and wires in the shared dao and keys. It then invokes the coroutine or task and reads the result
 * from a state flow, the database or the stored preferences. keys points its data store and its
 * repository's source at the same store, so values written through one are read back through the
 * other.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.calretor.data.local.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The merged lambdas' app cases, run as written: a run's detail, the keep-history toggle, settings edits, runInterruptible, the playlists' tree query. */
@RunWith(RobolectricTestRunner::class)
class MergedLambdasTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val dao = db.sessionDao()
    /**
     * A random file name gives each test instance its own preferences file, since DataStore allows
     * only one active instance per file in a process.
     */
    private val store = PreferenceDataStoreFactory.create { File(context.filesDir, "merged-lambdas-${java.util.UUID.randomUUID()}.preferences_pb") }
    private val keys = SettingsKeys().apply {
        dataStore = store
        repository = SettingsRepository(0).also { it.source = store.data }
    }

    @After fun close() = db.close()

    /**
     * Session n gets times n*1000 and n*1000 + 500, and the list holds the inserted ids in order.
     */
    private fun runs(count: Int) = runBlocking { (1..count).map { dao.insert(RunSessionEntity(0L, it * 1000L, RequestKey.LOCAL_FILE, it * 1000L + 500)) } }

    @Test
    fun aRunsDetailLoadsItsSamplesEventsAndThreshold() = runBlocking {
        store.edit { it[SettingsKeys.BPM_THRESHOLD] = 8 }
        val id = runs(1).single()
        val sample = SessionBpmEntity(0L, id, 1200L, 162, 81f, TempoMatch.HalfTempo, "Song")
        // The sample is inserted through pendingSamples inside Room's suspending transaction
        // helper. It gets id 1, which the assertion below copies in.
        androidx.room.util.performSuspending(db, false, true) { dao.pendingSamples.insert(it, sample) }
        val holder = SettingsFlowHolder().apply {
            tracker = this@MergedLambdasTest.dao
            settingsKeys = keys
            state = StateFlows.of(null)
        }
        // invokeSuspend runs the load to completion, leaving a SessionDetailState in holder.state.
        DatabaseSyncCoroutine(holder, id).invokeSuspend()
        val detail = holder.state.value as SessionDetailState
        assertEquals(RunSessionEntity(id, 1000L, RequestKey.LOCAL_FILE, 1500L), detail.session)
        assertEquals(listOf(sample.copy(id = 1L)), detail.samples)
        assertEquals(emptyList<Any?>(), detail.events)
        // The 8 comes from the preference written at the start of the test.
        assertEquals(8, detail.bpmThreshold)
        assertFalse(detail.loading)
    }

    @Test
    fun keepHistoryOffAsksFirstWhenRunsWouldGoAndOnIsStored() = runBlocking {
        runs(7)
        val settings = SyncViewModel().apply {
            settingsKeys = keys
            tracker = this@MergedLambdasTest.dao
        }
        // With seven runs stored, turning history off publishes 2 to countState and writes
        // nothing. Turning it on then stores true.
        DatabaseCountCoroutine(false, settings).invoke(this)
        assertEquals(2, settings.countState.value)
        assertNull(store.data.first()[SettingsKeys.KEEP_ALL_HISTORY])
        DatabaseCountCoroutine(true, settings).invoke(this)
        assertEquals(true, store.data.first()[SettingsKeys.KEEP_ALL_HISTORY])
    }

    @Test
    fun settingsEditsWriteThroughTheRealPreferences() = runBlocking {
        store.edit { prefs ->
            awaitCall { TaskContinuation(13.toByte(), null, 150..160).h(prefs, it) }
            awaitCall { TaskContinuation(14.toByte(), null, 42L).h(prefs, it) }
            awaitCall { TaskContinuation(16.toByte(), null, RequestKey.LOCAL_FILE).h(prefs, it) }
        }
        val stored = store.data.first()
        assertEquals(150, stored[SettingsKeys.MANUAL_MIN_BPM])
        assertEquals(160, stored[SettingsKeys.MANUAL_MAX_BPM])
        assertEquals(42L, stored[SettingsKeys.LAST_TRAINING_PATTERN_ID])
        assertEquals("LOCAL_FILE", stored[SettingsKeys.MUSIC_SOURCE])
        // A null id removes the key instead of storing a value.
        store.edit { prefs -> awaitCall { TaskContinuation(14.toByte(), null, null).h(prefs, it) } }
        assertNull(store.data.first()[SettingsKeys.LAST_TRAINING_PATTERN_ID])
    }

    @Test
    fun runInterruptibleRunsItsBlockOnTheCallersThread() = runBlocking {
        val caller = Thread.currentThread()
        // The block reports whether it runs on the caller's thread, so a true result shows
        // runBlock did not switch threads.
        val block = object : w5 {
            override fun a(): Any? = Thread.currentThread() === caller
        }
        assertEquals(true, runBlock(TaskContinuation(3.toByte(), null, block), this))
    }

    @Test
    fun aQueryForAPlaylistCoversItsAncestors() {
        // c's parent is b and b's parent is a, while d names itself.
        val graph = AliasGraph(listOf(PlaylistNode("a", null), PlaylistNode("b", "a"), PlaylistNode("c", "b"), PlaylistNode("d", "d")))
        val task = StateTask(13).apply {
            target = QueryNamed("c")
            owner = setOf("x")
            state = graph
        }
        // The result is the owner set plus c's ancestors b and a, without c itself.
        assertEquals(setOf("x", "b", "a"), task.run())
        // A playlist that names itself as its parent stands at the top.
        assertEquals(listOf("a", "d"), graph.unaliased.map { (it as PlaylistNode).id })
    }
}
