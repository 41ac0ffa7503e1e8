package unnamed

import app.calretor.data.local.Track

/**
 * The intro marks' view model: the selected playlists' tracks ([secondaryTrigger]) with their stored
 * marks, the page's state ([pageState]: the open track, what plays, the mark being saved) and what
 * is derived from it: the playing position ([loadRequested]), whether the open track can be marked
 * ([autoRefreshEnabled]), whether a mark is being saved ([mainScope]) and the open track's row ([ioScope]).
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
}

/** The intro-marks page: the tracks, the open one, what plays, the stored marks by track id and the track whose mark is being saved. */
data class FetchState(
    @JvmField val tracks: List<Track> = emptyList(),
    @JvmField val loading: Boolean = true,
    @JvmField val expandedId: String? = null,
    @JvmField val playback: PlaybackClock? = null,
    @JvmField val marks: Map<String, Int> = emptyMap(),
    @JvmField val savingId: String? = null,
) {
    /** The page before anything is loaded (every field at its default). */
    constructor(mask: Int, marker: Boolean) : this()
}

/** A track playing from [fromMs] since [startedAt] (wall-clock ms). */
data class PlaybackClock(@JvmField val trackId: String, @JvmField val fromMs: Long, @JvmField val startedAt: Long) {
    fun positionAt(now: Long) = fromMs + (now - startedAt)
}

/** Lets one save of a mark run at a time. */
class LoadGate {
    val mutex = kotlinx.coroutines.sync.Mutex()
}
