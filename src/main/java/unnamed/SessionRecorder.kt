package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SessionRecorder(
    private val store: SessionRecoverer,
    private val dispatchers: DispatcherSet,
    private val scope: CoroutineScope,
) {
    /**
     * Serialises startSession so two concurrent first calls cannot insert two session rows.
     */
    private val mutex = Mutex()

    @Volatile
    private var sessionId: Long? = null

    /**
     * Ensures a session row exists. Idempotent: the first call creates the
     * row; subsequent calls return the cached id.
     */
    suspend fun startSession(screen: ScreenHost): Long =
        mutex.withLock {
            // Returns out of withLock, so the lock is still released and no second row is
            // inserted.
            sessionId?.let { return it }
            val now = System.currentTimeMillis()
            val id = store.insert(SessionEntity(0L, now, screen, null))
            sessionId = id
            Log.i(TAG, "Session $id started")
            // Started is logged on scope so startSession does not wait for it; it reuses the row's
            // timestamp.
            scope.launch {
                store.logSessionAction(id, now, PlayerEvent.Started, null, null)
            }
            id
        }

    /** Records an event for the current session on [scope]; ignored before a session has started. */
    fun recordEvent(
        event: PlayerEvent,
        code: Int?,
        details: String?,
    ) {
        // Events before startSession are dropped, not queued.
        val id = sessionId ?: return
        // Taken at call time so the event keeps its order even if the coroutine runs later.
        val now = System.currentTimeMillis()
        scope.launch {
            store.logSessionAction(id, now, event, code, details)
        }
    }

    // Deletes all but the most recent 5 sessions unless the current status is offline.
    suspend fun pruneOldSessions() {
        try {
            val status = dispatchers.uiState.first()
            // No pruning while offline; the current status is read once.
            if (status.offline) return
            val pruned = store.pruneOldFinishedSessions()
            if (pruned > 0) Log.i(TAG, "Pruned $pruned session(s) beyond the most recent 5")
        } catch (e: Exception) {
            Log.w(TAG, "Could not prune old sessions", e)
        }
    }

    companion object {
        private const val TAG = "SessionRecorder"
    }
}
