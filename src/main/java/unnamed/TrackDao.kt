package unnamed

import androidx.room.EntityUpsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.calretor.data.local.AppDatabase
import app.calretor.data.local.CacheStats
import app.calretor.data.local.PlaylistTrack
import app.calretor.data.local.Track

class TrackDao {
    lateinit var database: AppDatabase
    lateinit var trackAdapter: TrackAdapter
    lateinit var playlistAdapter: PlaylistAdapter
    lateinit var trackLinkAdapter: TrackLinkAdapter
    lateinit var playlistTrackAdapter: PlaylistAdapter
    lateinit var trackDeleter: TrackAdapter

    constructor(database: AppDatabase) {
        this.database = database
        trackAdapter = EntityUpsertAdapter(TrackInsertAdapter(), TrackUpdateAdapter())
        trackLinkAdapter = PlaylistTrackInsertAdapter()
    }

    /**
     * Writes go through performSuspending with read-only off and a transaction on. Reads pass the
     * opposite flags.
     */
    suspend fun deleteTrack(sourceId: RequestKey) {
        val statement = SourceStatement(3)
        statement.dao = this
        statement.source = sourceId
        performSuspending(database, false, true, statement)
    }

    /**
     * Statement 2 runs and commits before statement 1 starts, and each has its own transaction, so
     * the pair is atomic only if the caller already holds one.
     */
    suspend fun replaceSourceRecord(sourceId: RequestKey, playlistId: String) {
        val firstStatement = SourceKeyStatement(2)
        firstStatement.dao = this
        firstStatement.source = sourceId
        firstStatement.key = playlistId
        performSuspending(database, false, true, firstStatement)
        val secondStatement = SourceKeyStatement(1)
        secondStatement.dao = this
        secondStatement.source = sourceId
        secondStatement.key = playlistId
        performSuspending(database, false, true, secondStatement)
    }

    /**
     * Returns only the ids that already exist for this source. Ids missing from the table are left
     * out, and duplicate ids come back once.
     */
    suspend fun findTrackIds(sourceId: RequestKey, trackIds: List<String>): List<String> {
        val builder = StringBuilder()
        builder.append("SELECT trackId FROM track WHERE sourceId = ? AND trackId IN (")
        appendPlaceholders(builder, trackIds.size)
        val query = builder.append(")").toString()
        val statement = SourceListQuery(2)
        statement.sql = query
        statement.dao = this
        statement.source = sourceId
        statement.ids = trackIds
        return performSuspending(database, true, false, statement) as List<String>
    }

    suspend fun deletePlaylistTracksNotIn(sourceId: RequestKey, playlistIds: ArrayList<String>) {
        val builder = StringBuilder()
        builder.append("DELETE FROM playlist_track WHERE sourceId = ? AND playlistId NOT IN (")
        appendPlaceholders(builder, playlistIds.size)
        val query = builder.append(")").toString()
        val statement = SourceListStatement(0)
        statement.sql = query
        statement.dao = this
        statement.source = sourceId
        statement.ids = playlistIds
        performSuspending(database, false, true, statement)
    }

    suspend fun replacePlaylistTracks(sourceId: RequestKey, playlistId: String, trackIds: ArrayList<String>) {
        // The key statement and the link insert commit together, so the playlist is never seen
        // between the two steps.
        performInTransactionSuspending(database) {
            insertPlaylistTracks(sourceId, playlistId, trackIds)
        }
    }

    suspend fun getTrackById(sourceId: RequestKey): CacheStats {
        val statement = SourceStatement(0)
        statement.dao = this
        statement.source = sourceId
        return performSuspending(database, true, false, statement) as CacheStats
    }

    suspend fun getTracksByIds(sourceId: RequestKey, trackIds: List<String>): List<Track> {
        val builder = StringBuilder()
        builder.append("SELECT * FROM track WHERE sourceId = ? AND trackId IN (")
        appendPlaceholders(builder, trackIds.size)
        val query = builder.append(")").toString()
        val statement = SourceListQuery(1)
        statement.sql = query
        statement.dao = this
        statement.source = sourceId
        statement.ids = trackIds
        return performSuspending(database, true, false, statement) as List<Track>
    }

    suspend fun getPlaylistByIdAndName(sourceId: RequestKey, name: String): List<String> {
        val statement = SourceKeyStatement(0)
        statement.dao = this
        statement.source = sourceId
        statement.key = name
        return performSuspending(database, true, false, statement) as List<String>
    }

    suspend fun getPlaylistTracks(sourceId: RequestKey, playlistIds: List<String>): List<Track> {
        val builder = StringBuilder()
        // DISTINCT keeps a track that sits in several of the requested playlists from appearing
        // more than once.
        builder.append("\n        SELECT DISTINCT t.* FROM track t\n        INNER JOIN playlist_track pt ON pt.sourceId = t.sourceId AND pt.trackId = t.trackId\n        WHERE pt.sourceId = ? AND pt.playlistId IN (")
        appendPlaceholders(builder, playlistIds.size)
        val query = builder.append(")").append("\n").append("    ").toString()
        val statement = SourceListQuery(0)
        statement.sql = query
        statement.dao = this
        statement.source = sourceId
        statement.ids = playlistIds
        return performSuspending(database, true, false, statement) as List<Track>
    }

    /**
     * Reads and writes for every source share one transaction, so no write can land between a
     * group's SELECT and its update.
     */
    suspend fun runInTransaction(tracks: ArrayList<Track>) {
        performInTransactionSuspending(database) {
            updateTracksBySource(tracks)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun updateTracksBySource(tracks: ArrayList<Track>) {
        if (tracks.isEmpty()) {
            return
        }
        // Grouping means each query binds a single sourceId. For example, five tracks from two
        // sources cost two selects and two updates.
        val groupedTracks = tracks.groupBy { it.sourceId }
        for ((sourceId, sourceTracks) in groupedTracks) {
            val trackIds = sourceTracks.map { it.trackId }
            val builder = StringBuilder()
            builder.append("\n        SELECT trackId, addedAt, lastPlayedAt, origin, isrc, artistId FROM track\n        WHERE sourceId = ? AND trackId IN (")
            appendPlaceholders(builder, trackIds.size)
            val query = builder.append(")").append("\n").append("    ").toString()
            val statement = SourceListStatement(1)
            statement.sql = query
            statement.dao = this
            statement.source = sourceId
            statement.ids = trackIds
            val storedTracks = performSuspending(database, true, false, statement) as Iterable<StoredTrackInfo>
            val storedById = storedTracks.associateBy { it.trackId }
            // Stored tracks keep their timestamps and playlist origin; missing isrc/artistId come from the stored row
            val result = sourceTracks.map { track ->
                val stored = storedById[track.trackId]
                if (stored != null) {
                    track.copy(
                        isrc = track.isrc ?: stored.isrc,
                        artistId = track.artistId ?: stored.artistId,
                        origin = if (stored.origin != TrackOrigin.PLAYLIST) track.origin else TrackOrigin.PLAYLIST,
                        addedAt = stored.addedAt,
                        lastPlayedAt = stored.lastPlayedAt
                    )
                } else {
                    // A track with no stored row is written exactly as passed in.
                    track
                }
            }
            // Writes the merged list, one batch per source group.
            val update = EntityListStatement(1)
            update.dao = this
            update.entities = result
            performSuspending(database, false, true, update)
        }
    }

    suspend fun deleteSourceTracks(sourceId: RequestKey) {
        // Statement 2 runs before statement 3, which is reached through deleteTrack. Each commits
        // on its own.
        val statement = SourceStatement(2)
        statement.dao = this
        statement.source = sourceId
        performSuspending(database, false, true, statement)
        deleteTrack(sourceId)
    }

    suspend fun insertPlaylistTracks(sourceId: RequestKey, playlistId: String, trackIds: ArrayList<String>) {
        val keyStatement = SourceKeyStatement(4)
        keyStatement.dao = this
        keyStatement.source = sourceId
        keyStatement.key = playlistId
        performSuspending(database, false, true, keyStatement)
        // The list index becomes the position. For example, ["a","b"] gives positions 0 and 1. A
        // repeated id keeps one link, at its last position.
        val links = trackIds.mapIndexed { index, trackId -> PlaylistTrack(sourceId, playlistId, trackId, index) }
        val linkStatement = EntityListStatement(0)
        linkStatement.dao = this
        linkStatement.entities = links
        performSuspending(database, false, true, linkStatement)
    }
}
