/*
 * Tests the track DAO against a fresh in-memory Room database for each test instance, closed after
 * each test. The track helper fills every Track field with fixed defaults, so each test only
 * states what differs. links reads the playlist_track table with raw SQL, so positions and dropped
 * links are checked without relying on the DAO's own readers. The cases cover the merge on upsert,
 * replacing a playlist's tracks, id-list queries and counts, and deletions.
 */
package unnamed

import androidx.room.Room
import app.calretor.data.local.AppDatabase
import app.calretor.data.local.Track
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = db.trackDao()
    private val source = RequestKey.LOCAL_FILE

    @After
    fun close() = db.close()

    /**
     * The addedAt argument fills both timestamp slots before lastPlayedAt. That is why the
     * expected rows below take copy(fetchedAt = 50).
     */
    private fun track(
        id: String, name: String = "Song $id", isrc: String? = null, artistId: String? = null,
        origin: TrackOrigin = TrackOrigin.DISCOVERED, addedAt: Long = 100, lastPlayedAt: Long = 0,
    ) = Track(source, id, null, isrc, name, "Artist", artistId, null, 120f, TempoSource.TAG, 1500, origin, "content://$id", 10, addedAt, addedAt, lastPlayedAt)

    /**
     * Maps each trackId to its position. A playlist with no links gives an empty map.
     */
    private fun links(playlistId: String): Map<String, Long> =
        db.openHelper.readableDatabase.query("SELECT trackId, position FROM playlist_track WHERE playlistId = ?", arrayOf(playlistId)).use {
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getLong(1) else null }.toMap()
        }

    @Test
    fun mergeUpsertKeepsStoredTimestampsIdentifiersAndPlaylistOrigin() = runBlocking {
        dao.runInTransaction(arrayListOf(
            track("a", isrc = "ISRC-A", artistId = "artist-a", origin = TrackOrigin.PLAYLIST, addedAt = 1, lastPlayedAt = 2),
            track("b", isrc = "ISRC-B", addedAt = 3),
        ))
        // A rescan knows no isrc or artist for "a", calls it discovered and stamps new times.
        val rescanned = track("c", addedAt = 50)
        dao.runInTransaction(arrayListOf(
            track("a", name = "Renamed", addedAt = 50),
            track("b", isrc = "ISRC-B2", origin = TrackOrigin.PLAYLIST, addedAt = 50, lastPlayedAt = 60),
            rescanned,
        ))

        val stored = dao.getTracksByIds(source, listOf("a", "b", "c")).associateBy { it.trackId }
        // For "a", the name and fetch time come from the rescan. The stored isrc, artist, PLAYLIST
        // origin, addedAt 1 and lastPlayedAt 2 are kept, even though the rescan sent null,
        // DISCOVERED, 50 and 0.
        assertEquals(track("a", name = "Renamed", isrc = "ISRC-A", artistId = "artist-a", origin = TrackOrigin.PLAYLIST, addedAt = 1, lastPlayedAt = 2).copy(fetchedAt = 50), stored["a"])
        // Values the scan does bring win, and a discovered track can become a playlist track.
        assertEquals(track("b", isrc = "ISRC-B2", origin = TrackOrigin.PLAYLIST, addedAt = 3, lastPlayedAt = 0).copy(fetchedAt = 50), stored["b"])
        // A track not yet stored is written exactly as given.
        assertEquals(rescanned, stored["c"])
    }

    @Test
    fun replacingPlaylistTracksSetsPositionsAndDropsLinksNotInTheList() = runBlocking {
        dao.runInTransaction(arrayListOf(track("a"), track("b"), track("c")))
        dao.replacePlaylistTracks(source, "p", arrayListOf("a", "b", "c"))
        dao.replacePlaylistTracks(source, "q", arrayListOf("b"))

        dao.replacePlaylistTracks(source, "p", arrayListOf("c", "a"))

        // The new list for "p" renumbers it from 0 and drops "b" from "p" only. The link from "q"
        // to "b" is untouched.
        assertEquals(mapOf("c" to 0L, "a" to 1L), links("p"))
        assertEquals(listOf("c", "a"), dao.getPlaylistByIdAndName(source, "p"))
        assertEquals(listOf("b"), dao.getPlaylistByIdAndName(source, "q"))
        // The key holds a track once per playlist: a repeated id keeps its last position.
        dao.replacePlaylistTracks(source, "q", arrayListOf("b", "a", "b"))
        // With "b", "a", "b", "a" sits at 1 and "b" ends at 2, not 0.
        assertEquals(mapOf("a" to 1L, "b" to 2L), links("q"))
    }

    @Test
    fun listQueriesBindTheIdsAfterTheSourceAndReturnEachRowOnce() = runBlocking {
        dao.runInTransaction(arrayListOf(track("a"), track("b", origin = TrackOrigin.PLAYLIST)))
        dao.replacePlaylistTracks(source, "p", arrayListOf("a", "b"))
        dao.replacePlaylistTracks(source, "q", arrayListOf("a"))

        // The repeated "a" comes back once, and the unknown "missing" is dropped.
        assertEquals(listOf("a"), dao.findTrackIds(source, listOf("a", "a", "missing")))
        // Sorted because the order across playlists is not fixed. "a" is in both "p" and "q" but
        // comes back once.
        assertEquals(listOf("a", "b"), dao.getPlaylistTracks(source, listOf("p", "q")).map { it.trackId }.sorted())
        val counts = dao.getTrackById(source)
        // Of two tracks, only "a" is DISCOVERED, and both carry tempo 120, so none lack one.
        assertEquals(listOf(2, 1, 0), listOf(counts.total, counts.discovered, counts.withoutTempo))
        // 100 is the helper's default addedAt.
        assertEquals(100L, counts.oldestDiscoveredAt)

        // Links of playlists left out of the list go; the tracks stay.
        dao.deletePlaylistTracksNotIn(source, arrayListOf("q"))
        assertEquals(emptyMap<String, Long>(), links("p"))
        assertEquals(mapOf("a" to 0L), links("q"))

        dao.deleteSourceTracks(source)
        assertEquals(emptyList<Track>(), dao.getTracksByIds(source, listOf("a", "b")))
        // Removing the source's tracks also removes their playlist links.
        assertEquals(emptyMap<String, Long>(), links("q"))
    }
}
