/*
 * Exercises the playlist DAO on an in-memory AppDatabase, which each test instance builds and the
 * @After hook closes. All rows use the single LOCAL_FILE source. The playlist helper fills the
 * other columns with fixed values, so only id, name and track count vary. Reads go through byIds,
 * which casts the DAO's untyped result back to a playlist list.
 */
package unnamed

import androidx.room.Room
import app.calretor.data.local.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaylistDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = db.playlistDao()
    private val source = RequestKey.LOCAL_FILE

    @After
    fun close() = db.close()

    /**
     * Name and hash are derived from the id: id "p" gives "List p" and "hash-p".
     */
    private fun playlist(id: String, name: String = "List $id", trackCount: Int? = 3) =
        Playlist(source, id, name, "hash-$id", trackCount, 10L, null, 10L, "content://$id", 0, PlaylistKind.FOLDER, null)

    // Kotlin calls the DAO's Java methods, which take a Continuation last, as suspend functions.
    @Suppress("UNCHECKED_CAST")
    private suspend fun byIds(vararg ids: String) = dao.getPlaylistsByIds(source, ids.toList()) as List<Playlist>

    @Test
    fun upsertInsertsAPlaylistThenUpdatesTheRowWithItsKey() = runBlocking {
        dao.upsertSource(playlist("p"))
        // This row has the same source and id as the first but every other column changed, several
        // of them to null. A single equal row after the second upsert shows the row was replaced
        // in place, not duplicated.
        val renamed = Playlist(source, "p", "Renamed", "hash-2", null, null, "gone", 20L, null, null, null, "root")
        dao.upsertSource(renamed)

        assertEquals(listOf(renamed), byIds("p"))
    }

    @Test
    fun nameFlowListsTheRequestedPlaylistsByNameIgnoringCase() = runBlocking {
        for (p in listOf(playlist("1", "beta"), playlist("2", "Alpha"), playlist("3", "gamma"), playlist("4", "Aardvark"))) {
            dao.upsertSource(p)
        }

        @Suppress("UNCHECKED_CAST")
        val names = (dao.observePlaylistNames(source, listOf("1", "2", "3")) as Flow<Map<String, String>>).first()

        // Playlist 4 is stored but not requested, so it must be absent even though Aardvark would
        // sort first. Alpha coming before beta shows that case is ignored.
        assertEquals(listOf("2" to "Alpha", "1" to "beta", "3" to "gamma"), names.toList())
    }

    @Test
    fun deletesKeepOnlyTheSurvivorsThenClearTheSource() = runBlocking {
        for (id in listOf("1", "2", "3")) dao.upsertSource(playlist(id))

        dao.deletePlaylistsNotIn(source, listOf("1", "3"))
        assertEquals(listOf("1", "3"), byIds("1", "2", "3").map { it.playlistId }.sorted())

        // Called with only the source, this removes the rows left for that source, as the empty
        // read shows.
        dao.upsertPlaylists(source)
        assertEquals(emptyList<Playlist>(), byIds("1", "3"))
    }
}
