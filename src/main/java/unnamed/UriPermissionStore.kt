package unnamed

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps the set of SAF tree URIs the user has granted in DataStore preferences.
 */
class UriPermissionStore {
    lateinit var dataStore: DataStore
    lateinit var documentTreeAccess: FolderIndexer
    lateinit var folderIndex: FolderIndex

    /** The granted folder roots, as tree URI strings; empty when none are stored. */
    val folders: Flow<Set<String>>
        get() = dataStore.data.map { it[GRANTED_TREE_URIS_KEY] ?: emptySet() }

    /** Records [treeUri] as granted. */
    suspend fun grant(treeUri: String) {
        // As a set union, granting the same URI twice stores it once. A missing key counts as
        // empty.
        dataStore.edit { prefs ->
            prefs[GRANTED_TREE_URIS_KEY] = (prefs[GRANTED_TREE_URIS_KEY] ?: emptySet()) + treeUri
        }
    }

    /** Removes [treeUri] from the granted set. */
    suspend fun revoke(treeUri: String) {
        // Removing an absent URI leaves the set unchanged. The key is still written, even when the
        // set becomes empty.
        dataStore.edit { prefs ->
            prefs[GRANTED_TREE_URIS_KEY] = (prefs[GRANTED_TREE_URIS_KEY] ?: emptySet()) - treeUri
        }
    }

    companion object {
        @JvmField
        val GRANTED_TREE_URIS_KEY: PreferenceKey = stringSetPreferencesKey("granted_tree_uris")
    }
}
