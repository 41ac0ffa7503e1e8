package unnamed

/** The folder-triage-mode section's state: the mode chosen, if any. */
data class TriageModeState(@JvmField val selected: TriageMode? = null)
