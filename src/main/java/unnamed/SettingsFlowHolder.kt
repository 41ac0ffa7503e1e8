package unnamed

/** A run's detail view model: the run, its samples and events ([uiState], a SessionDetailState). */
class SettingsFlowHolder : ServiceBase() {
    lateinit var tracker: SessionRecoverer
    lateinit var settingsKeys: SettingsKeys
    lateinit var state: MutableValueFlow
    lateinit var uiState: DatabaseHolder
}
