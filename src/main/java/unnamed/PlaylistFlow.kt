package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The selected playlist ids of the source [key] in each value of [data]; empty when none are stored. */
class PlaylistFlow(val data: Flow<Preferences>, val key: RequestKey) :
    Flow<Set<String>> by data.map({ it[PlaylistSelectionStore.keyFor(key)] ?: emptySet() })
