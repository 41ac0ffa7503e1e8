package unnamed

/** The settings' run-history and auto-switch state as the settings rows read it (ScanScreenContent 6 and 7). */
data class RunHistoryState(@JvmField val keepAllRuns: Boolean, @JvmField val autoSwitchEnabled: Boolean)
