package unnamed

/** What RunningService is doing: nothing, a run, or a triage session. */
enum class PlayerMode { Idle, Running, Triage }

/**
 * The service's state as the notification and the screens show it (RunningService.state): the
 * track playing and how it was matched, the pace target, the triage counts and a message.
 */
data class PlayerState(
    @JvmField val mode: PlayerMode = PlayerMode.Idle,
    @JvmField val track: TrackSummary? = null,
    /** The playing track's own tempo. */
    @JvmField val trackBpm: Float? = null,
    /** The cadence the run aims at; 0 while there is none. */
    @JvmField val targetBpm: Int = 0,
    @JvmField val quality: MatchQuality? = null,
    @JvmField val source: TrackOrigin? = null,
    @JvmField val tempo: TempoMatch = TempoMatch.Direct,
    @JvmField val noMatch: Boolean = false,
    @JvmField val isSearching: Boolean = false,
    @JvmField val stalled: Boolean = false,
    @JvmField val message: ShownMessage? = null,
    @JvmField val kept: Int = 0,
    @JvmField val skipped: Int = 0,
    @JvmField val liked: Int = 0,
) : PlaybackSnapshot
