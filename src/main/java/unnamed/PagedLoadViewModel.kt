package unnamed

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.calretor.data.local.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The intro marks' view model: the selected playlists' tracks ([secondaryTrigger]) with their stored
 * marks, the page's state ([pageState]: the open track, what plays, the mark being saved) and what
 * is derived from it: the playing position ([loadRequested]), whether the open track can be marked
 * (it plays, [autoRefreshEnabled]), whether a mark is being saved ([mainScope]) and the open track's
 * row ([ioScope]); and the screen's actions: open a track, play and stop it, mark, nudge and save.
 */
class PagedLoadViewModel : ServiceBase() {
    lateinit var repo: AppContainer
    lateinit var pageFetcher: TrackDao
    lateinit var messageState: MutableValueFlow
    lateinit var eventState: MutableValueFlow
    lateinit var pageState: MutableValueFlow
    lateinit var scope: DatabaseHolder
    lateinit var errorHandler: LoadGate
    lateinit var primaryTrigger: TransformedFlow
    lateinit var secondaryTrigger: TransformedFlow
    lateinit var loadRequested: DatabaseHolder
    lateinit var autoRefreshEnabled: DatabaseHolder
    lateinit var mainScope: DatabaseHolder
    lateinit var ioScope: DatabaseHolder

    // What the intro marks screen (SubtitleDelayKt) reads: parts of the page, the message and the playing position.
    /** The open track's id. */
    @JvmField val expandedKeyFlow: DatabaseHolder = DerivedState({ pageState }) { (it as FetchState).expandedId }

    /** The marks by track id. */
    @JvmField val currentDelaysFlow: DatabaseHolder = DerivedState({ pageState }) { (it as FetchState).marks }

    /** The track whose mark is being saved. */
    @JvmField val savingKeyFlow: DatabaseHolder = DerivedState({ pageState }) { (it as FetchState).savingId }

    @JvmField val errorMessageFlow: DatabaseHolder = DerivedState({ messageState }) { it }

    @JvmField val currentMsFlow: DatabaseHolder = DerivedState({ loadRequested }) { it }

    private val page get() = pageState.value as FetchState

    /** Opens the track [trackId] of the page (what plays stops) and reads its file's length (TaskContinuation 5). */
    fun open(trackId: String) {
        val track = page.tracks.firstOrNull { it.trackId == trackId } ?: return
        stop()
        pageState.update { (it as FetchState).copy(expandedId = trackId, lengthMs = null) }
        val uri = track.fileUri ?: return
        viewModelScope.launch {
            val repository = LocalMediaRepository().apply { context = trackSource.context }
            val length = withContext(Dispatchers.IO) { runBlock(TaskContinuation(5.toByte(), null, repository, uri), this) } as Long?
            pageState.update { (it as FetchState).let { page -> if (page.expandedId == trackId) page.copy(lengthMs = length) else page } }
        }
    }

    /** Opens the track [step] places after (or before) the open one. */
    fun openNext(step: Int) {
        val tracks = page.tracks
        val index = tracks.indexOfFirst { it.trackId == page.expandedId } + step
        if (index in tracks.indices) open(tracks[index].trackId)
    }

    /** Plays the open track from [fromMs] with the source's player; the playing position counts from then. */
    fun play(fromMs: Long) {
        val trackId = page.expandedId ?: return
        viewModelScope.launch {
            try {
                repo.player.play(trackId, ImmediateStart, fromMs)
                pageState.update { (it as FetchState).copy(playback = PlaybackClock(trackId, fromMs, SystemClock.elapsedRealtime())) }
            } catch (e: Exception) {
                messageState.value = "Could not play the track: ${e.message}"
            }
        }
    }

    /** Plays the open track from its mark. */
    fun playFromMark() {
        val mark = page.marks[page.expandedId] ?: return
        play(mark.toLong())
    }

    /** Stops what plays. */
    fun stop() {
        if (page.playback == null) return
        pageState.update { (it as FetchState).copy(playback = null) }
        viewModelScope.launch { repo.player.pause() }
    }

    /** Marks the open track's intro at the playing position. */
    fun mark() {
        val position = loadRequested.value as Long? ?: return
        markAt(position.toInt())
    }

    /** Marks the open track's intro at [ms], within the track (from 0 to its length, when known). */
    fun markAt(ms: Int) {
        val trackId = page.expandedId ?: return
        val length = page.lengthMs
        val bounded = if (length != null) ms.coerceIn(0, length.toInt()) else ms.coerceAtLeast(0)
        pageState.update { (it as FetchState).copy(marks = it.marks + (trackId to bounded)) }
    }

    /** Marks the open track as having no intro: it plays from its start. */
    fun markNoIntro() = markAt(0)

    /** Moves the open track's mark by [offsetMs] (a preset: -1000, -200, 200, 1000 or 5000), within the track. */
    fun nudge(offsetMs: Int) {
        val mark = page.marks[page.expandedId] ?: return
        markAt(mark + offsetMs)
    }

    /**
     * Saves the open track's mark, one save at a time: stored with the track (introMs, CoroutineTask
     * 28), where a run's intro skip reads it. A failure puts its message in [messageState].
     */
    fun save() {
        val trackId = page.expandedId ?: return
        val mark = page.marks[trackId] ?: return
        messageState.value = null
        pageState.update { (it as FetchState).copy(savingId = trackId) }
        viewModelScope.launch {
            errorHandler.mutex.withLock {
                try {
                    runBlock(CoroutineTask(this@PagedLoadViewModel, IntroMark(pageFetcher, repo.config.sourceId, trackId, mark), unused, 28), Scope(this))
                } catch (e: Exception) {
                    messageState.value = "Could not save the mark: ${e.message}"
                } finally {
                    pageState.update { (it as FetchState).copy(savingId = null) }
                }
            }
        }
    }

    private companion object {
        /** The continuation CoroutineTask's constructor takes; the body's own comes with its call. */
        val unused = kotlin.coroutines.Continuation<Any?>(kotlin.coroutines.EmptyCoroutineContext) {}
    }
}

/** A track's intro mark to store (CoroutineTask 28's change): [introMs] in its row. */
class IntroMark(private val tracks: TrackDao, private val sourceId: RequestKey, private val trackId: String, private val introMs: Int) : TrackUpdate {
    override suspend fun save() {
        tracks.updateIntro(sourceId, trackId, introMs)
    }
}

/**
 * The intro-marks page: the tracks, the open one, what plays, the marks by track id (the stored ones,
 * and those made since, which stay until saved), the track whose mark is being saved and the open
 * track's length (when its file gives one).
 */
data class FetchState(
    @JvmField val tracks: List<Track> = emptyList(),
    @JvmField val loading: Boolean = true,
    @JvmField val expandedId: String? = null,
    @JvmField val playback: PlaybackClock? = null,
    @JvmField val marks: Map<String, Int> = emptyMap(),
    @JvmField val savingId: String? = null,
    @JvmField val lengthMs: Long? = null,
) {
    /** The page before anything is loaded (every field at its default). */
    constructor(mask: Int, marker: Boolean) : this()
}

/** A track playing from [fromMs] since [startedAt] (SystemClock.elapsedRealtime). */
data class PlaybackClock(@JvmField val trackId: String, @JvmField val fromMs: Long, @JvmField val startedAt: Long) {
    fun positionAt(now: Long) = fromMs + (now - startedAt)
}

/** Lets one save of a mark run at a time. */
class LoadGate {
    val mutex = kotlinx.coroutines.sync.Mutex()
}
