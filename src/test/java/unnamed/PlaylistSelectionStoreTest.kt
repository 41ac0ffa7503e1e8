/*
 * Round-trips the set of selected playlist ids for one source through PlaylistSelectionStore,
 * backed by the app's preferences DataStore. The flow from createSaveAction is read with first()
 * after each save, so it gives the latest stored set. The last check reads the raw preference
 * under keyFor, which confirms the set is stored under that key and replaced as a whole.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaylistSelectionStoreTest {
    @Test
    fun selectedPlaylistsOfASourceRoundTrip() = runBlocking {
        val store = PlaylistSelectionStore()
        store.dataStore = RuntimeEnvironment.getApplication().playlistSelectionDataStore
        val selected = store.createSaveAction(RequestKey.LOCAL_FILE)
        // No selection stored yet gives an empty set.
        assertEquals(emptySet<String>(), selected.first())
        store.saveSelectedPlaylists(RequestKey.LOCAL_FILE, setOf("folder:Run", "m3u:Fast"))
        assertEquals(setOf("folder:Run", "m3u:Fast"), selected.first())
        // A new selection replaces the old one.
        store.saveSelectedPlaylists(RequestKey.LOCAL_FILE, setOf("m3u:Fast"))
        assertEquals(setOf("m3u:Fast"), store.createSaveAction(RequestKey.LOCAL_FILE).first())
        assertEquals(setOf("m3u:Fast"), store.dataStore.data.first()[PlaylistSelectionStore.keyFor(RequestKey.LOCAL_FILE)])
    }
}
