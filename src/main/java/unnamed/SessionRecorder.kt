package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SessionRecorder(
    val store: SessionRecoverer,
    private val dispatchers: DispatcherSet,
    val scope: CoroutineScope,
) {
    /**
     * Serialises startSession so two concurrent first calls cannot insert two session rows.
     */
    private val mutex = Mutex()

    @Volatile
    var sessionId: Long? = null
        private set

    /** When the current run started; set by startSession, cleared by the service when it saves the run. */
    @Volatile
    var startedAt: Long? = null

    /**
     * Ensures a session row exists. Idempotent: the first call creates the
     * row; subsequent calls return the cached id.
     */
    suspend fun startSession(screen: RequestKey): Long =
        mutex.withLock {
            // Returns out of withLock, so the lock is still released and no second row is
            // inserted.
            sessionId?.let { return it }
            val now = System.currentTimeMillis()
            val id = store.insert(RunSessionEntity(0L, now, screen, null))
            sessionId = id
            startedAt = now
            Log.i(TAG, "Session $id started")
            // Started is logged on scope so startSession does not wait for it; it reuses the row's
            // timestamp.
            scope.launch {
                LogSessionAction(this@SessionRecorder, id, now, SessionEventType.Started, null, null)(this)
            }
            id
        }

    /** Records an event for the current session on [scope]; ignored before a session has started. */
    fun recordEvent(
        event: SessionEventType,
        code: Int?,
        details: String?,
    ) {
        // Events before startSession are dropped, not queued.
        val id = sessionId ?: return
        // Taken at call time so the event keeps its order even if the coroutine runs later.
        val now = System.currentTimeMillis()
        scope.launch {
            LogSessionAction(this@SessionRecorder, id, now, event, code, details)(this)
        }
    }

    // Deletes all but the most recent 5 sessions unless the setting keep_all_history is on.
    suspend fun pruneOldSessions() {
        try {
            val status = dispatchers.uiState.first()
            // No pruning while all history is kept; the setting is read once.
            if (status.keepAllHistory) return
            val pruned = store.pruneOldFinishedSessions()
            if (pruned > 0) Log.i(TAG, "Pruned $pruned session(s) beyond the most recent 5")
        } catch (e: Exception) {
            Log.w(TAG, "Could not prune old sessions", e)
        }
    }

    /** Records [event] at [at] for the current session, as the service does at teardown. */
    suspend fun recordEvent(startedAt: Long, at: Long, event: SessionEventType, cadenceBpm: Int?, details: String?) {
        LogSessionAction(this, sessionId ?: return, at, event, cadenceBpm, details)(scope)
    }

    /** Closes the current session's row at [endedAt], then prunes the history. */
    suspend fun saveSession(startedAt: Long, endedAt: Long) {
        store.closeSample(sessionId ?: return, endedAt)
        pruneOldSessions()
    }

    companion object {
        private const val TAG = "SessionRecorder"
    }
}
