package unnamed

/**
 * The main screen's view of RunningService's state (a run or a triage) with the player's play state.
 * [cadence] is the pace the run aims at (0 while it is still measuring), [matchedTrack] the track
 * matched to it; in triage [triageItem] is the track being triaged and [triageIndex] the decisions
 * taken so far.
 */
data class TrainerUiState(
    @JvmField val error: String? = null,
    @JvmField val noMatch: Boolean = false,
    @JvmField val finding: Boolean = false,
    @JvmField val matchQuality: MatchQuality? = null,
    @JvmField val matchedTrack: MatchedTrack? = null,
    @JvmField val cadence: Int = 0,
    @JvmField val triageItem: String? = null,
    @JvmField val triageIndex: Int = 0,
    @JvmField val triageCount: Int = 0,
    @JvmField val trackBpm: Float? = null,
    @JvmField val tempoMode: TempoMatch = TempoMatch.Direct,
    @JvmField val origin: TrackOrigin? = null,
    @JvmField val switchingAtEnd: Boolean = false,
    @JvmField val playing: Boolean = true,
) {
    companion object {
        /** [state] as the screen shows it; [player] tells whether the track plays (playing while unknown). */
        fun of(state: PlayerState, player: NowPlayingInfo?): TrainerUiState {
            val track = state.track
            val decided = state.kept + state.skipped + state.liked
            return if (state.mode == PlayerMode.Triage) {
                TrainerUiState(triageItem = track?.title, triageIndex = decided, playing = player?.playing ?: true)
            } else {
                TrainerUiState(
                    noMatch = state.noMatch, finding = state.isSearching, matchQuality = state.quality,
                    matchedTrack = track?.let { MatchedTrack(it.title, it.artist, null) }, cadence = state.targetBpm,
                    trackBpm = state.trackBpm, tempoMode = state.tempo, origin = state.source, playing = player?.playing ?: true,
                )
            }
        }
    }
}

/** The track a run matched to the pace, as its card shows it. */
data class MatchedTrack(@JvmField val title: String, @JvmField val artist: String, @JvmField val artworkUri: String?)

/** What the source's player plays: its media id (the track id), title, artist and whether it plays. */
data class NowPlayingInfo(@JvmField val mediaId: String?, @JvmField val title: String?, @JvmField val artist: String?, @JvmField val playing: Boolean)

/** The BPM summary line of the idle screen: its text, whether it warns, and the range of the text to highlight. */
data class BpmSummary(@JvmField val text: String, @JvmField val warning: Boolean, @JvmField val highlight: IntRange?)

/** The BPM analysis of the library's tracks, as the scan button shows it. */
enum class SpeedState { Idle, Analysing }

object SpeedChecks {
    @JvmStatic fun isInProgress(state: SpeedState): Boolean = state == SpeedState.Analysing
}

/** How the screens name a music source. */
class ServiceInfo(@JvmField val displayName: String)

object Services {
    @JvmStatic fun describe(source: RequestKey): ServiceInfo = when (source) {
        RequestKey.LOCAL_FILE -> ServiceInfo("Local files")
    }
}
