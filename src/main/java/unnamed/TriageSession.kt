/*
 * Runs a triage session in one of two modes. In local mode it walks a playlist's queue of track
 * ids by index. In remote mode the track the source player reports is the entry being judged.
 * Skip, Keep, Like and unplayable-track events run under one mutex, record counts and the outcome
 * through recordTriageAction, then advance: loadTrackAt moves along the queue, while
 * requestSkipTrack asks the remote source to move on. A triageStartedAt of zero means no track is
 * loaded, and user actions are ignored until one is.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import app.calretor.R
import app.calretor.service.RunningService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Triage mode: records Skip/Keep/Like for the current queue entry and moves on through [queue].
// [onUpdate] refreshes the service's notification; [onDone] stops the service once the queue is done.
class TriageSession(val service: RunningService, val sourceProvider: SourceProvider, val state: MutableStateFlow<PlayerState>, val scope: CoroutineScope, val onUpdate: () -> Unit, val onDone: () -> Unit) {
    /**
     * This is read through the service on every access rather than stored.
     */
    val container get() = service.appContainer
    /**
     * requestSkipTrack writes its deadline while synchronized on this holder.
     */
    val deadlineHolder = DeadlineHolder()
    @Volatile var job: Job? = null
    @Volatile var lastDecision: TrackAction? = null
    @Volatile var position: Long = 0L
    @Volatile var queue: List<String> = emptyList()
    /**
     * The index advances by one after each Skip, Keep or unplayable skip; an index past the end of
     * the queue ends the session.
     */
    @Volatile var index: Int = 0
    /**
     * This is set when a load succeeds or when the listener reports a new track id, and reset to
     * zero when a load fails.
     */
    @Volatile var triageStartedAt: Long = 0L
    val pendingItem = PendingTrack()
    /**
     * The mutex serializes applyAction, like, skipUnplayableTrack and runLocal, so the index
     * advances one step at a time.
     */
    val mutex = Mutex()

    /**
     * Only Skip and Keep advance; Like records the decision but stays on the same track.
     */
    internal suspend fun dispatchTriage(action: TrackAction) { if (state.value.mode != PlayerMode.Triage) return; when (action) { TrackAction.SKIP, TrackAction.KEEP -> applyAction(action); TrackAction.LIKE -> like() } }
    internal suspend fun applyAction(action: TrackAction) = mutex.withLock {
        // Both checks are repeated inside the lock because the mode or loaded track can change
        // while the call waits.
        if (state.value.mode != PlayerMode.Triage || triageStartedAt == 0L) return@withLock
        val track = pendingItem
        // With a start at 5000 ms, a Skip at 5600 gives 600 < 1000 and is dropped, while one at
        // 6000 is recorded; Keep is never held back.
        if (action == TrackAction.SKIP && SystemClock.elapsedRealtime() - triageStartedAt < TRIAGE_MIN_HOLD_MS) {
            Log.i(TAG, "Triage: dropped a Skip in the track's first second")
            return@withLock
        }
        // The decision is recorded before advancing, while pendingItem still describes the judged
        // track.
        recordTriageAction(action, track)
        // A remote triage has no queue: the source moves on, and the track it reports next is triaged.
        if (queue.isEmpty()) requestSkipTrack() else { index += 1; loadTrackAt(index) }
    }
    internal suspend fun like(): Unit = mutex.withLock {
        if (state.value.mode != PlayerMode.Triage || triageStartedAt == 0L) return@withLock
        val track = pendingItem
        recordTriageAction(TrackAction.LIKE, track)
        // A Like with no track id is still counted but resolves nothing.
        val id = track.trackId ?: return@withLock
        try { container.playlist.resolvePlaylistTrackId(id) } catch (e: Exception) { state.update { it.copy(message = e.shownMessage()) } }
    }
    /**
     * With a 3-entry queue, index 3 gives null, so the session reports completion, refreshes, and
     * calls onDone; a failed load zeroes triageStartedAt and does not advance.
     */
    internal suspend fun loadTrackAt(i: Int) { val id = queue.getOrNull(i); if (id == null) { state.update { it.copy(message = ShownMessage(R.string.msg_collect_queue_done)) }; onUpdate(); onDone(); return }; try { container.playlist.resolvePlaylistTrackId(id); triageStartedAt = SystemClock.elapsedRealtime() } catch (e: Exception) { triageStartedAt = 0L; state.update { it.copy(message = e.shownMessage()) } } }
    /**
     * Counters, lastDecision and the notification update even when the id is null; only the
     * outcome report needs the id, and its failure message includes the cause text when there is
     * one.
     */
    internal suspend fun recordTriageAction(action: TrackAction, item: PendingTrack) { val id = item.trackId; state.update { when (action) { TrackAction.SKIP -> it.copy(skipped = it.skipped + 1); TrackAction.KEEP -> it.copy(kept = it.kept + 1); TrackAction.LIKE -> it.copy(liked = it.liked + 1) } }; Log.i(TAG, "Triage: $action ${item.title} ($id)"); lastDecision = action; onUpdate(); if (id == null) return; try { container.playlist.notifyPlaylistOutcome(id, action) } catch (e: Exception) { Log.w(TAG, "Could not collect $id", e); val cause = e.shownMessage(); val msg = if (cause != null) ShownMessage(R.string.msg_collect_failed_reason, cause) else ShownMessage(R.string.msg_collect_failed); state.update { it.copy(message = msg) } } }
    /**
     * The deadline is set to ten seconds ahead before the source is asked to skip.
     */
    internal suspend fun requestSkipTrack() { synchronized(deadlineHolder) { deadlineHolder.deadlineMillis = System.currentTimeMillis() + SKIP_POLL_DEADLINE_MS }; try { sourceProvider.player.remote.execute { sourceProvider.player.remote.skip() } } catch (e: Exception) { Log.w(TAG, "The source refused to skip", e); state.update { it.copy(message = e.shownMessage()) } } }
    /**
     * This applies only when the reported id is the current queue entry, so stale reports are
     * ignored; it advances without recording a decision.
     */
    internal suspend fun skipUnplayableTrack(track: UnplayableTrack) = mutex.withLock { if (state.value.mode != PlayerMode.Triage || queue.getOrNull(index) != track.id) return@withLock; val title = pendingItem.takeIf { it.trackId == track.id }?.title; Log.w(TAG, "Triage: skipping unplayable $title (${track.id}): ${track.reason}"); val msg = if (title != null) ShownMessage(R.string.msg_triage_skipped_unplayable, title) else ShownMessage(R.string.msg_triage_skipped_unplayable_generic); state.update { it.copy(message = msg) }; index += 1; loadTrackAt(index) }
    /** Triage of what the source plays: the entry is whatever the player reports. */
    suspend fun runRemote() { container.playlist.currentPlaylistId = null; queue = emptyList(); watchProgress() }

    /** Triage of [queue] from [index], a local playlist's tracks. */
    suspend fun runLocal(playlistId: String) = mutex.withLock { Log.i(TAG, "Triage of $playlistId from entry $index"); container.playlist.currentPlaylistId = playlistId; loadTrackAt(index) }

    /** Keeps the triaged track and its position as the player reports them; a new track starts the Skip hold. */
    fun watchProgress() {
        // A label that differs from the held trackId restarts the Skip hold; a missing title falls
        // back to the label and a missing artist to an empty string.
        sourceProvider.player.listener = { item ->
            synchronized(pendingItem) { if (pendingItem.trackId != item.label) triageStartedAt = SystemClock.elapsedRealtime(); pendingItem.trackId = item.label; pendingItem.title = item.title; pendingItem.artist = item.artist }
            position = item.positionMs
            state.update { it.copy(track = TrackSummary(item.label, item.title ?: item.label, item.artist ?: "")) }
            onUpdate()
        }
    }

    private companion object {
        // A Skip arriving sooner than this after a track started is ignored.
        private const val TRIAGE_MIN_HOLD_MS: Long = 1000
        private const val TAG = "TriageSession"
        private const val SKIP_POLL_DEADLINE_MS: Long = 10_000
    }
}
