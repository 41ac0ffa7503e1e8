package unnamed

import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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

    /** Loads the run [id] with its samples and events (DatabaseSyncCoroutine). */
    fun load(id: Long) {
        viewModelScope.launch { DatabaseSyncCoroutine(this@SettingsFlowHolder, id).invokeSuspend() }
    }

    /** Deletes the run [id] with its samples and events (SessionDatabaseAction 0); the state says it is deleted. */
    fun delete(id: Long) {
        viewModelScope.launch {
            performSuspending(tracker.database, false, true, SessionDatabaseAction(0).also { it.sessionId = id })
            state.update { (it as SessionDetailState).let { s -> SessionDetailState(s.session, s.samples, s.events, s.bpmThreshold, false, true) } }
        }
    }
}
