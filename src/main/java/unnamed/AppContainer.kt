package unnamed

/**
 * The app's state that the run, triage and the screens share: the music sources' backends by type, the
 * selected source ([itemsFlow], [config]) with its status, and triage's side of its playlists.
 */
class AppContainer(val playlist: TriagePlaylist, @JvmField val sources: Map<RequestKey, LocalTrackSync>) {
    /** The source selected until another is chosen: the settings' default. */
    @JvmField val defaults = SourceDefault(SettingsKeys.DEFAULTS.defaultSourceType)

    /** The selected source type. */
    @JvmField val itemsFlow: MutableValueFlow = StateFlows.of(defaults.value)

    val config get() = SelectedSource(itemsFlow.value as RequestKey)

    /** The selected source's status; local files are always available. */
    @JvmField val statusFlow: DatabaseHolder = StateFlows.of(SourceStatus())

    /** Whether the selected source's library is loading. */
    @JvmField val extraFlow: MutableValueFlow = StateFlows.of(false)

    /** The selected source's library counts ([app.calretor.data.local.LibraryStats]) as its tracks change. */
    lateinit var countFlow: DatabaseHolder

    fun sourceFor(type: RequestKey) = sources.getValue(type)

    /** The selected source's player (the intro marks play a track with it). */
    lateinit var player: SourcePlayer
}

/** The source type selected before any other is chosen. */
class SourceDefault(@JvmField val value: RequestKey)

/** A source's status: whether it can be played from, whether it is busy, and a message. */
data class SourceStatus(@JvmField val available: Boolean = true, @JvmField val busy: Boolean = false, @JvmField val message: String? = null)

/** The music source in use. */
class SelectedSource(val sourceId: RequestKey)

/** Where triage plays a queue entry and where its decisions go. */
interface TriagePlaylist {
    /** Plays queue entry [trackId]. */
    suspend fun resolvePlaylistTrackId(trackId: String)

    /** Takes the decision [action] on [trackId]. */
    suspend fun notifyPlaylistOutcome(trackId: String, action: TrackAction)

    /** The playlist a local triage goes through; none in a remote triage. */
    var currentPlaylistId: String?
}

/** Triage of local files: plays an entry with the source's player; the decisions go to [sync]. */
class LocalTriagePlaylist(private val provider: SourceProvider, private val sync: LocalTrackSync) : TriagePlaylist {
    override var currentPlaylistId by sync::currentPlaylistId

    override suspend fun resolvePlaylistTrackId(trackId: String) {
        provider.player.play(trackId, ImmediateStart, 0L)
    }

    override suspend fun notifyPlaylistOutcome(trackId: String, action: TrackAction) = sync.applyTriage(trackId, action)
}

/** A triage decision. */
enum class TrackAction { SKIP, KEEP, LIKE }

/** The triaged track as the player reports it. */
class PendingTrack {
    var trackId: String? = null
    var title: String? = null
    var artist: String? = null
    var bpm: Float? = null
}

/** Until when triage waits for the source to move on after asking it to skip. */
class DeadlineHolder {
    @Volatile var deadlineMillis = 0L
}

/** A queue entry the player could not play, and why. */
class UnplayableTrack(val id: String, val reason: String)
