package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The settings SessionRecorder reads from the app's preferences: whether all run history is kept. */
class DispatcherSet(dataStore: DataStore<Preferences>) {
    val uiState: Flow<HistorySetting> =
        dataStore.data.map { HistorySetting(it[booleanPreferencesKey("keep_all_history")] ?: false) }
}

/** The keep_all_history setting; off keeps only the 5 most recent runs. */
class HistorySetting(val keepAllHistory: Boolean)
