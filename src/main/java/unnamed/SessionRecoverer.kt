package unnamed

import app.calretor.data.local.AppDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending

class SessionRecoverer {
    lateinit var database: AppDatabase
    lateinit var activeSamples: InsertAdapter
    lateinit var sessionQueue: Converters
    lateinit var pendingSamples: InsertAdapter
    lateinit var endedSessions: Converters
    lateinit var recoveredSamples: InsertAdapter
    lateinit var cleanupPolicy: Converters

    constructor(database: AppDatabase) {
        this.database = database
        activeSamples = SessionInsertAdapter(0).also { it.dao = this }
        sessionQueue = Converters
        pendingSamples = SessionInsertAdapter(1).also { it.dao = this }
        endedSessions = Converters
        recoveredSamples = SessionInsertAdapter(2).also { it.dao = this }
        cleanupPolicy = Converters
    }

    /** Inserts a run and returns its new id. */
    suspend fun insert(session: RunSessionEntity): Long =
        performSuspending(database, false, true) { activeSamples.insertAndReturnId(it, session) }

    /**
     * Deletes every run but the newest 5 (their samples and events go with them) and returns how
     * many went.
     */
    suspend fun pruneOldFinishedSessions(): Int =
        performSuspending(database, false, true) { connection ->
            connection.prepare("\n        DELETE FROM run_session\n        WHERE id NOT IN (\n            SELECT id FROM run_session ORDER BY startedAt DESC, id DESC LIMIT ?\n        )\n    ").use {
                it.bindLong(1, 5L)
                it.step()
            }
            getTotalChangedRows(connection)
        }

    suspend fun closeSample(sampleId: Long, endMs: Long) {
        val query = SessionEndUpdate().apply {
            this.endMs = endMs
            this.sessionId = sampleId
        }
        performSuspending(database, false, true, query)
    }

    companion object {
        /**
         * Closes the open sessions, skipping [currentSessionId].
         *
         * Each session ends at the time of its latest sample, or at its own
         * [RunSessionEntity.startedAt] when it has none, and an abandoned-session
         * record noting which of the two was used is written for it.
         */
        suspend fun recoverSessions(recoverer: SessionRecoverer, currentSessionId: Long?) {
            val openSessions = performSuspending(
                recoverer.database, true, false, SessionDaoQuery(3).apply { dao = recoverer }
            )
            for (session in openSessions) {
                // A null currentSessionId skips nothing, so every open session is closed.
                if (currentSessionId != null && session.id == currentSessionId) continue
                val sessionId = session.id
                // Null when the session has no samples; endMs then falls back to startedAt, giving
                // a zero-length session.
                val latestSample = performSuspending(
                    recoverer.database, true, false, SessionDatabaseAction(1).apply { this.sessionId = sessionId }
                ) as Long?
                val endMs = latestSample ?: session.startedAt
                // The session is closed before its record is written, so the record always follows
                // the close.
                recoverer.closeSample(session.id, endMs)
                val endRecord = SessionEventEntity(
                    0L, session.id, endMs, SessionEventType.Abandoned, null,
                    if (latestSample != null) "Recovered at next launch; ended at the last sample"
                    else "Recovered at next launch; ended too soon to sample"
                )
                // Each session gets its own write, so a failure partway leaves earlier sessions
                // already closed and recorded.
                performSuspending(
                    recoverer.database, false, true,
                    RecordInsert(5).apply {
                        dao = recoverer
                        record = endRecord
                    }
                )
            }
        }
    }
}
