package unnamed

/**
 * A track found for a pace (TempoTrackSelector): its own tempo [bpm] and how it fits the cadence
 * ([tempo]), how close it is ([quality]), where it was found ([source]) against where the search
 * began ([rolledSource]), its intro end, and whether it repeats a track already played.
 */
data class Suggestion(
    val track: TrackSummary,
    val bpm: Float,
    val quality: MatchQuality,
    val source: TrackOrigin,
    val rolledSource: TrackOrigin,
    val tempo: TempoMatch,
    val introEndMs: Int?,
    val repeated: Boolean,
)

/** How close a suggestion's tempo is: inside the pace window, within the widened one, or neither. */
enum class MatchQuality { Matched, Near, Unmatched }

/** The tempo window a search looks in, around [target]. */
data class PaceWindow(@JvmField val target: Int, @JvmField val min: Int, @JvmField val max: Int)

/** The track playing when a new match is weighed against it (RunningService.isCloser). */
data class CurrentTrack(val bpm: Float, val tempo: TempoMatch)

/** How a new track starts: at once, or fading in over the end of the current one. */
sealed interface StartTransition

data object ImmediateStart : StartTransition

data class CrossfadeStart(val fadeMs: Long) : StartTransition
