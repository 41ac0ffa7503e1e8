package unnamed

/** A run's detail view model: the run, its samples and events ([uiState], a SessionDetailState). */
class SettingsFlowHolder : ServiceBase() {
    lateinit var tracker: SessionRecoverer
    lateinit var settingsKeys: SettingsKeys
    lateinit var state: MutableValueFlow
    lateinit var uiState: DatabaseHolder

    /** The runs' DAO the detail is read through. */
    val dao: SessionRecoverer get() = tracker

    /** The settings (the detail's chart reads the BPM threshold). */
    val settingsStore: SettingsKeys get() = settingsKeys
}
