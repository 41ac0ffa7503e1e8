package unnamed

/** The folder-triage-mode section's state: the mode chosen, if any. */
data class TriageUiState(@JvmField val selected: TriageMode? = null)
