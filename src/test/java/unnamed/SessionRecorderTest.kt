/*
 * Drives SessionRecorder and SessionRecoverer against an in-memory Room database. The stored runs,
 * samples and events are read back through query objects run by performSuspending. Each settings
 * store is a preferences DataStore in a file named after its keepAllHistory value. A recorder is
 * built inside coroutineScope, which returns only after the coroutines launched on that scope have
 * finished, so its writes are done before the test queries.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.room.util.performSuspending
import app.calretor.data.local.AppDatabase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SessionRecorderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val dao = db.sessionDao()

    @After fun close() = db.close()

    /**
     * The query kind selects what is read (0 the run, 1 its samples, 2 its events) for the given
     * session id, and the result is cast to the expected type.
     */
    private suspend fun run(id: Long) = performSuspending(db, true, false, SessionQuery(0).apply { sessionId = id; database = dao }) as RunSessionEntity?
    private suspend fun samples(id: Long) = performSuspending(db, true, false, SessionQuery(1).apply { sessionId = id; database = dao }) as List<*>
    private suspend fun events(id: Long) = performSuspending(db, true, false, SessionQuery(2).apply { sessionId = id; database = dao }) as List<*>
    /**
     * Inserts an open run with no end time. The 0 id lets Room generate one, and the returned
     * value is used as the run's id.
     */
    private suspend fun open(startedAt: Long) = dao.insert(RunSessionEntity(0L, startedAt, RequestKey.LOCAL_FILE, null))

    private fun settings(keepAllHistory: Boolean): DispatcherSet {
        // The flag is part of the file name, so each value gets its own store; DataStore does not
        // allow two active stores on one file.
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "settings-$keepAllHistory.preferences_pb") }
        runBlocking { store.edit { it[booleanPreferencesKey("keep_all_history")] = keepAllHistory } }
        return DispatcherSet(store)
    }

    @Test
    fun aRecordedRunReadsBackAsTheSessionDetailShowsIt() = runBlocking {
        val recorder = coroutineScope {
            SessionRecorder(dao, settings(false), this).apply {
                startSession(RequestKey.LOCAL_FILE)
                recordEvent(SessionEventType.NextTrack, 162, "Song · 81 BPM")
            }
        }
        // Kind 3 lists the runs; the single one is the run that startSession created.
        val id = (performSuspending(db, true, false, SessionDaoQuery(3).apply { this.dao = this@SessionRecorderTest.dao })).single().id
        // A sample one second after the run start, inserted straight into the pending-sample
        // table.
        val sample = SessionBpmEntity(0L, id, recorder.startedAt!! + 1000, 162, 81f, TempoMatch.HalfTempo, null)
        performSuspending(db, false, true) { dao.pendingSamples.insert(it, sample) }
        // Saving ends the run two seconds after its start.
        recorder.saveSession(recorder.startedAt!!, recorder.startedAt!! + 2000)

        assertEquals(RunSessionEntity(id, recorder.startedAt!!, RequestKey.LOCAL_FILE, recorder.startedAt!! + 2000), run(id))
        // The first stored sample gets id 1.
        assertEquals(listOf(sample.copy(id = 1L)), samples(id))
        val logged = events(id).map { it as SessionEventEntity }
        assertEquals(listOf(SessionEventType.Started, SessionEventType.NextTrack), logged.map { it.type })
        // The Started event carries no cadence; the NextTrack event carries the recorded 162.
        assertEquals(listOf(null, 162), logged.map { it.cadenceBpm })
        assertEquals("Song · 81 BPM", logged[1].details)
        // No second run was created.
        assertNull(run(id + 1))
    }

    @Test
    fun recoveryClosesOpenRunsAtTheirLastSampleOrStartButNotTheCurrentOne() = runBlocking {
        // Three open runs started at 1 000, 2 000 and 3 000 ms; only the first gets samples, at 1
        // 500 and 1 800.
        val sampled = open(1_000L)
        val unsampled = open(2_000L)
        val current = open(3_000L)
        for (at in listOf(1_500L, 1_800L)) {
            performSuspending(db, false, true) {
                dao.pendingSamples.insert(it, SessionBpmEntity(0L, sampled, at, 170, null, TempoMatch.Direct, null))
            }
        }

        // current is the run still in progress, so recovery must leave it open and without events.
        SessionRecoverer.recoverSessions(dao, current)

        // A sampled run ends at its latest sample and an unsampled one at its own start, each with
        // one Abandoned event that says which.
        assertEquals(1_800L, run(sampled)!!.endedAt)
        assertEquals(2_000L, run(unsampled)!!.endedAt)
        assertNull(run(current)!!.endedAt)
        assertEquals(
            listOf(SessionEventEntity(1L, sampled, 1_800L, SessionEventType.Abandoned, null, "Recovered at next launch; ended at the last sample")),
            events(sampled),
        )
        assertEquals("Recovered at next launch; ended too soon to sample", (events(unsampled).single() as SessionEventEntity).details)
        assertEquals(emptyList<Any>(), events(current))
    }

    @Test
    fun retentionKeepsTheNewestFiveRunsUnlessAllHistoryIsKept() = runBlocking {
        // Seven open runs started 1 000 ms apart; the first also gets a Finished event.
        val ids = (1..7).map { open(it * 1_000L) }
        performSuspending(db, false, true, RecordInsert(5).apply {
            dao = this@SessionRecorderTest.dao
            record = SessionEventEntity(0L, ids[0], 1_000L, SessionEventType.Finished, null, null)
        })

        // Saving a finished run prunes the history.
        suspend fun finishRun(keepAllHistory: Boolean) = coroutineScope {
            SessionRecorder(dao, settings(keepAllHistory), this).apply { startSession(RequestKey.LOCAL_FILE) }
        }.let { it.saveSession(it.startedAt!!, it.startedAt!! + 1) }
        finishRun(keepAllHistory = true)
        // With all history kept, the save prunes nothing, and all seven earlier runs remain.
        assertEquals(7, ids.count { run(it) != null })

        // Nine runs exist at this point, so four of the seven opened at the start are pruned.
        finishRun(keepAllHistory = false)
        // The two runs just saved and the three newest before them stay.
        assertEquals(ids.drop(4), ids.filter { run(it) != null })
        // A pruned run's events go with it.
        assertEquals(emptyList<Any>(), events(ids[0]))
    }
}
