package unnamed

/** Whether training patterns run ([enabled]); the settings (SuggestionOptions) are one. */
open class TrainingSettings(@JvmField val enabled: Boolean)
