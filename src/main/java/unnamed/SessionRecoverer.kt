package unnamed

import app.calretor.data.local.AppDatabase

class SessionRecoverer {
    lateinit var database: AppDatabase
    lateinit var activeSamples: InsertAdapter
    lateinit var sessionQueue: UpdateAdapter
    lateinit var pendingSamples: InsertAdapter
    lateinit var endedSessions: UpdateAdapter
    lateinit var recoveredSamples: InsertAdapter
    lateinit var cleanupPolicy: UpsertAdapter

    suspend fun closeSample(sampleId: Long, endMs: Long) {
        val query = SessionEndUpdate().apply {
            this.endMs = endMs
            this.sessionId = sampleId
        }
        MathUtils.transaction(query, database, false, true)
    }

    companion object {
        /**
         * Closes the open sessions, skipping [currentSessionId].
         *
         * Each session ends at the time of its latest sample, or at its own
         * [OpenSession.startedAt] when it has none, and an abandoned-session
         * record noting which of the two was used is written for it.
         */
        suspend fun recoverSessions(recoverer: SessionRecoverer, currentSessionId: Long?) {
            val openSessions = MathUtils.transaction(
                SessionDaoQuery(3).apply { dao = recoverer }, recoverer.database, true, false
            ) as List<OpenSession>
            for (session in openSessions) {
                // A null currentSessionId skips nothing, so every open session is closed.
                if (currentSessionId != null && session.id == currentSessionId) continue
                val sessionId = session.id
                // Null when the session has no samples; endMs then falls back to startedAt, giving
                // a zero-length session.
                val latestSample = MathUtils.transaction(
                    SampleQuery(1).apply { this.sessionId = sessionId }, recoverer.database, true, false
                ) as Long?
                val endMs = latestSample ?: session.startedAt
                // The session is closed before its record is written, so the record always follows
                // the close.
                recoverer.closeSample(session.id, endMs)
                val endRecord = SessionEndRecord(
                    0L, session.id, endMs, EndReason.Abandoned, null,
                    if (latestSample != null) "Recovered at next launch; ended at the last sample"
                    else "Recovered at next launch; ended too soon to sample"
                )
                // Each session gets its own write, so a failure partway leaves earlier sessions
                // already closed and recorded.
                MathUtils.transaction(
                    RecordInsert(5).apply {
                        dao = recoverer
                        record = endRecord
                    },
                    recoverer.database, false, true
                )
            }
        }
    }
}
