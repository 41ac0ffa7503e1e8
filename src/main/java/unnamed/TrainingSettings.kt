package unnamed

/**
 * The training settings the settings body reads to choose its rows: [enabled] adds the training rows
 * (the patterns entry and its switch); [active], or [enabled] with [configured], adds the controller
 * and query rows, and [active] tints the status row. The settings (SuggestionOptions) are one.
 */
open class TrainingSettings(
    @JvmField val enabled: Boolean = false,
    @JvmField val active: Boolean = false,
    @JvmField val configured: Boolean = false,
)
