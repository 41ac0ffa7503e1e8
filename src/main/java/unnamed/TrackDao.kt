/*
 * Reads and writes the track and playlist_track tables for one source, which is a RequestKey bound
 * as its enum name. The upper methods fill a small statement object picked by a variant number
 * (dao, source, key, ids, sql) and hand it to Room's performSuspending, passing read-only and no
 * transaction for queries, and write in a transaction for changes. The lower methods prepare SQL
 * on the SQLiteConnection themselves, binding by 1-based index and stepping. An id list becomes an
 * IN clause with one "?" per id after the sourceId parameter. replacePlaylistTracks,
 * runInTransaction and forgetOutside wrap several steps in performInTransactionSuspending so those
 * steps commit or roll back together.
 */
package unnamed

import androidx.room.EntityUpsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.calretor.data.local.AppDatabase
import app.calretor.data.local.CacheStats
import app.calretor.data.local.LibraryStats
import app.calretor.data.local.PlaylistTrack
import app.calretor.data.local.Track
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TrackDao {
    lateinit var database: AppDatabase
    lateinit var trackAdapter: TrackAdapter
    lateinit var playlistAdapter: PlaylistAdapter
    lateinit var trackLinkAdapter: TrackLinkAdapter
    lateinit var playlistTrackAdapter: PlaylistAdapter
    lateinit var trackDeleter: TrackAdapter

    /**
     * Sets the database, an upsert adapter for tracks made of an insert and an update adapter, and
     * the playlist-link insert adapter; the other lateinit adapters are not assigned here and
     * throw if read before being set.
     */
    constructor(database: AppDatabase) {
        this.database = database
        trackAdapter = EntityUpsertAdapter(TrackInsertAdapter(), TrackUpdateAdapter())
        trackLinkAdapter = PlaylistTrackInsertAdapter()
    }

    suspend fun deleteTrack(sourceId: RequestKey) {
        val statement = SourceStatement(3)
        statement.dao = this
        statement.source = sourceId
        // Runs as a write in its own transaction; deleteSourceTracks calls this after its own
        // source-wide statement.
        performSuspending(database, false, true, statement)
    }

    suspend fun replaceSourceRecord(sourceId: RequestKey, playlistId: String) {
        val firstStatement = SourceKeyStatement(2)
        firstStatement.dao = this
        firstStatement.source = sourceId
        firstStatement.key = playlistId
        // Each performSuspending call is its own transaction, so the second statement runs only
        // after the first has committed.
        performSuspending(database, false, true, firstStatement)
        val secondStatement = SourceKeyStatement(1)
        secondStatement.dao = this
        secondStatement.source = sourceId
        secondStatement.key = playlistId
        performSuspending(database, false, true, secondStatement)
    }

    suspend fun findTrackIds(sourceId: RequestKey, trackIds: List<String>): List<String> {
        val builder = StringBuilder()
        builder.append("SELECT trackId FROM track WHERE sourceId = ? AND trackId IN (")
        // For three ids the SQL ends "IN (?,?,?)". An empty list gives "IN ()", which SQLite
        // treats as matching nothing, so the result is empty.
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
        // With an empty list, "NOT IN ()" is true for every row, so every playlist_track row of
        // the source is deleted.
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
        // The playlist's key statement and its link inserts in insertPlaylistTracks commit
        // together or not at all.
        performInTransactionSuspending(database) {
            insertPlaylistTracks(sourceId, playlistId, trackIds)
        }
    }

    suspend fun getTrackById(sourceId: RequestKey): CacheStats {
        val statement = SourceStatement(0)
        statement.dao = this
        statement.source = sourceId
        // Read-only, outside a transaction; the variant-0 statement's result is cast to
        // CacheStats.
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
        // DISTINCT returns a track once even when it is linked to several of the given playlists;
        // the join matches on both sourceId and trackId.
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

    /** The tracks of [playlistIds] ([getPlaylistTracks]), read again each time the track or playlist_track table changes. */
    fun observePlaylistTracks(sourceId: RequestKey, playlistIds: List<String>): Flow<List<Track>> =
        database.invalidationTracker.createFlow("track", "playlist_track").map { getPlaylistTracks(sourceId, playlistIds) }

    suspend fun runInTransaction(tracks: ArrayList<Track>) {
        // All sources' merged updates from updateTracksBySource commit in one transaction.
        performInTransactionSuspending(database) {
            updateTracksBySource(tracks)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun updateTracksBySource(tracks: ArrayList<Track>) {
        // An empty list returns without touching the database.
        if (tracks.isEmpty()) {
            return
        }
        // Each source gets its own lookup query and its own write of the merged tracks.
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
            // associateBy keeps the last row per trackId should a trackId come back more than
            // once.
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
                    // A track with no stored row is written as given.
                    track
                }
            }
            val update = EntityListStatement(1)
            update.dao = this
            update.entities = result
            // The merged list goes through the variant-1 list write in its own performSuspending
            // call.
            performSuspending(database, false, true, update)
        }
    }

    suspend fun deleteSourceTracks(sourceId: RequestKey) {
        val statement = SourceStatement(2)
        statement.dao = this
        statement.source = sourceId
        performSuspending(database, false, true, statement)
        // Two writes, each its own transaction: the variant-2 statement first, then deleteTrack's.
        deleteTrack(sourceId)
    }

    suspend fun insertPlaylistTracks(sourceId: RequestKey, playlistId: String, trackIds: ArrayList<String>) {
        val keyStatement = SourceKeyStatement(4)
        keyStatement.dao = this
        keyStatement.source = sourceId
        keyStatement.key = playlistId
        // This write and the link insert below are separate calls; only replacePlaylistTracks
        // makes them one transaction.
        performSuspending(database, false, true, keyStatement)
        // The list index becomes the position. For example, ["a","b"] gives positions 0 and 1. A
        // repeated id keeps one link, at its last position.
        val links = trackIds.mapIndexed { index, trackId -> PlaylistTrack(sourceId, playlistId, trackId, index) }
        val linkStatement = EntityListStatement(0)
        linkStatement.dao = this
        linkStatement.entities = links
        performSuspending(database, false, true, linkStatement)
    }

    // The local-folder scan's reads and writes (LocalSyncScanner). Their SQL is the one
    // SourceTrackQuery.java, another version of these lambdas, carries.

    suspend fun allTracks(sourceId: RequestKey): List<Track> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM track WHERE sourceId = ?").use { statement ->
            statement.bindText(1, sourceId.name)
            // sourceId is bound by enum name, the same text locations later reads back with
            // RequestKey.valueOf.
            readTracks(statement)
        }
    }

    /** Tracks in a playlist that have a file but no tempo, leaving out those whose analysis failed. */
    suspend fun tracksToAnalyse(sourceId: RequestKey): List<Track> = performSuspending(database, true, false) { connection ->
        connection.prepare("\n        SELECT * FROM track t\n        WHERE t.sourceId = ?\n          AND t.tempo IS NULL\n          AND t.fileUri IS NOT NULL\n          AND (t.tempoSource IS NULL OR t.tempoSource != 'ANALYSIS_FAILED')\n          AND EXISTS (\n              SELECT 1 FROM playlist_track pt WHERE pt.sourceId = t.sourceId AND pt.trackId = t.trackId\n          )\n    ").use { statement ->
            statement.bindText(1, sourceId.name)
            // A NULL tempoSource counts as not failed, and the EXISTS check leaves out tracks
            // linked to no playlist.
            readTracks(statement)
        }
    }

    /** The ids of the tracks that sit in at least one playlist, each once. */
    suspend fun trackIds(sourceId: RequestKey): List<String> = performSuspending(database, true, false) { connection ->
        connection.prepare("\n        SELECT DISTINCT pt.trackId FROM playlist_track pt\n        INNER JOIN track t ON t.sourceId = pt.sourceId AND t.trackId = pt.trackId\n        WHERE pt.sourceId = ?\n    ").use { statement ->
            statement.bindText(1, sourceId.name)
            // The inner join leaves out links whose track row is missing, so only ids of stored
            // tracks are returned.
            val ids = ArrayList<String>()
            while (statement.step()) ids.add(statement.getText(0))
            ids
        }
    }

    /**
     * SUM(t.tempo IS NULL) adds 1 per track without tempo, and COALESCE turns the NULL sum over no
     * rows into 0. For example, three linked tracks with one missing tempo give LibraryStats(3,
     * 1).
     */
    suspend fun counts(sourceId: RequestKey): LibraryStats = performSuspending(database, true, false) { connection ->
        connection.prepare("\n        SELECT COUNT(*) AS total, COALESCE(SUM(t.tempo IS NULL), 0) AS withoutTempo\n        FROM track t\n        WHERE t.sourceId = ?\n          AND EXISTS (\n              SELECT 1 FROM playlist_track pt WHERE pt.sourceId = t.sourceId AND pt.trackId = t.trackId\n          )\n    ").use { statement ->
            statement.bindText(1, sourceId.name)
            // An aggregate query always yields one row, so a single step suffices even with no
            // matching tracks, which gives (0, 0).
            statement.step()
            // Both counts are narrowed from Long to Int.
            LibraryStats(statement.getLong(0).toInt(), statement.getLong(1).toInt())
        }
    }

    suspend fun locations(sourceId: RequestKey): List<TrackLocation> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT sourceId, trackId, fileUri, fileSize FROM track WHERE sourceId = ?").use { statement ->
            statement.bindText(1, sourceId.name)
            val locations = ArrayList<TrackLocation>()
            while (statement.step()) {
                locations.add(
                    TrackLocation(
                        RequestKey.valueOf(statement.getText(0)), statement.getText(1),
                        if (statement.isNull(2)) null else statement.getText(2),
                        if (statement.isNull(3)) null else statement.getLong(3),
                    )
                )
            }
            locations
        }
    }

    /**
     * All updates run in one write transaction; an empty list changes nothing.
     */
    suspend fun updateLocations(locations: List<TrackLocation>) = performSuspending(database, false, true) { connection ->
        connection.prepare("UPDATE track SET fileUri = ?, fileSize = ? WHERE sourceId = ? AND trackId = ?").use { statement ->
            for (location in locations) {
                // A null uri or size is stored as NULL, which tracksToAnalyse treats as no file.
                if (location.uri == null) statement.bindNull(1) else statement.bindText(1, location.uri)
                if (location.size == null) statement.bindNull(2) else statement.bindLong(2, location.size)
                statement.bindText(3, location.source.name)
                statement.bindText(4, location.trackId)
                statement.step()
                // reset lets the one prepared statement run again with the next location's
                // bindings.
                statement.reset()
            }
        }
    }

    suspend fun updateTempo(sourceId: RequestKey, trackId: String, tempo: Float, tempoSource: TempoSource) =
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE track SET tempo = ?, tempoSource = ? WHERE sourceId = ? AND trackId = ?").use { statement ->
                statement.bindDouble(1, tempo.toDouble())
                // Stored by enum name, the text tracksToAnalyse compares against
                // 'ANALYSIS_FAILED'.
                statement.bindText(2, tempoSource.name)
                statement.bindText(3, sourceId.name)
                statement.bindText(4, trackId)
                statement.step()
            }
        }

    /**
     * Deletes the tracks, and their playlist links, whose file lies in none of [folders] (tree
     * URIs); returns how many went.
     */
    suspend fun forgetOutside(sourceId: RequestKey, folders: List<String>): Int = performInTransactionSuspending(database) {
        // A null uri never matches, so a track without a file counts as outside. The "/" suffix
        // keeps folder "f" from claiming "fb/x" while keeping "f/x"; an empty folders list marks
        // every track of the source.
        val outside = locations(sourceId).filter { location -> folders.none { location.uri?.startsWith("$it/") == true } }
        // Chunks of 500 ids cap each DELETE at 501 bound parameters.
        for (chunk in outside.map { it.trackId }.chunked(500)) {
            // Per chunk, links are deleted before tracks; the nested writes run inside the
            // surrounding transaction.
            for (table in listOf("playlist_track", "track")) {
                val sql = StringBuilder("DELETE FROM $table WHERE sourceId = ? AND trackId IN (")
                appendPlaceholders(sql, chunk.size)
                val query = sql.append(")").toString()
                performSuspending(database, false, true) { connection ->
                    connection.prepare(query).use { statement ->
                        statement.bindText(1, sourceId.name)
                        // Ids bind from index 2 because index 1 holds sourceId.
                        chunk.forEachIndexed { index, id -> statement.bindText(index + 2, id) }
                        statement.step()
                    }
                }
            }
        }
        // The count of outside locations, taken before the deletes.
        outside.size
    }

    /** [trackId]'s intro mark in ms (where the music comes to the fore), or null when it has none. */
    suspend fun maxForegroundMs(sourceId: RequestKey, trackId: String): Float? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT MAX(introMs) FROM track WHERE sourceId = ? AND trackId = ?").use { statement ->
            statement.bindText(1, sourceId.name)
            statement.bindText(2, trackId)
            statement.step()
            // With no matching row, MAX still yields one NULL row, so the result is null; an
            // integer introMs is read as a double and narrowed to Float.
            if (statement.isNull(0)) null else statement.getDouble(0).toFloat()
        }
    }

    /** Stores [trackId]'s intro mark (ms; 0: it has no intro), which a run's intro skip starts from. */
    suspend fun updateIntro(sourceId: RequestKey, trackId: String, introMs: Int?) =
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE track SET introMs = ? WHERE sourceId = ? AND trackId = ?").use { statement ->
                if (introMs == null) statement.bindNull(1) else statement.bindLong(1, introMs.toLong())
                // A null introMs stores NULL, which maxForegroundMs reads back as null.
                statement.bindText(2, sourceId.name)
                statement.bindText(3, trackId)
                // An unknown trackId updates no row and raises no error.
                statement.step()
            }
        }
}
