package unnamed

/**
 * A pace target: the [cadence] to match and, when the pace source gives one, the [range] to pick
 * tracks in. A training stage numbers its targets by [segment]; [followsPattern] marks a stage whose
 * pace holds for its first track only; [skipIntro] starts tracks past their intro. [label] names the
 * source in the event log ("steps", "manual", "training"); [prompt] is the stage's own text.
 */
data class TrackInfo(
    @JvmField val cadence: Int,
    @JvmField val range: BpmRange? = null,
    @JvmField val segment: Int? = null,
    @JvmField val prompt: String? = null,
    @JvmField val followsPattern: Boolean = false,
    @JvmField val skipIntro: Boolean = false,
    @JvmField val label: String? = null,
    @JvmField val allowRepeats: Boolean = false,
)
