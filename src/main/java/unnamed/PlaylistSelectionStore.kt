/*
 * Persists selected playlist ids per source in a preferences DataStore. Writes go through
 * SelectedPlaylistsEdit, and createSaveAction pairs the store's data flow with a key in a
 * PlaylistFlow. dataStore must be assigned before either call, or the lateinit access throws.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey

class PlaylistSelectionStore {

	lateinit var dataStore: DataStore<Preferences>

	suspend fun saveSelectedPlaylists(key: RequestKey, ids: Set<String>) {
		dataStore.edit { SelectedPlaylistsEdit(key, ids).invoke(it) }
	}

	fun createSaveAction(key: RequestKey) = PlaylistFlow(
		dataStore.data,
		key
	)

	companion object {
		@JvmField
		val SELECTED_PLAYLIST_IDS_KEY = stringSetPreferencesKey("selected_playlist_ids")

		/** Each source's ids are stored under their own key, e.g. selected_playlist_ids_LOCAL_FILE. */
		fun keyFor(source: RequestKey) = stringSetPreferencesKey("${SELECTED_PLAYLIST_IDS_KEY.name}_${source.name}")
	}

}
