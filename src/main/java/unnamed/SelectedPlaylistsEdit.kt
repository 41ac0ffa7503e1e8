package unnamed

import androidx.datastore.preferences.core.MutablePreferences

/** Stores the selected playlist [ids] of the source [key] under that source's key, replacing its old ones. */
class SelectedPlaylistsEdit(val key: RequestKey, val ids: Set<String>) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[PlaylistSelectionStore.keyFor(key)] = ids
    }
}
