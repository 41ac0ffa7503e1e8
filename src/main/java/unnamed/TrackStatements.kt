/*
 * Runs TrackDao's SQL on a connection it is given. Each class is a function object: the caller
 * sets its lateinit fields, then invokes it, and its kind picks the statement and the shape of the
 * result (CacheStats, a list of ids, tracks, stored-row info, or Unit). The helpers
 * bindSourceAndIds and execute share one binding scheme, with the source at index 1 and any ids
 * after it, and readTracks maps track rows by column name.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.calretor.data.local.CacheStats
import app.calretor.data.local.PlaylistTrack
import app.calretor.data.local.Track

// TrackDao's query lambdas, as Room's compiler writes them: each runs one statement on the
// connection that DBUtil.performSuspending hands it. [kind] picks the statement; the source id is
// bound first, by name.

/** Statements on one source: 0 its cache counts, 2 deletes its tracks, 3 (and others) its playlist links. */
class SourceStatement(val kind: Int) : (SQLiteConnection) -> Any? {
    lateinit var dao: TrackDao
    /**
     * These fields must be set before invoke; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: RequestKey

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        // The query has four placeholders, one for each subquery, and the loop below binds the
        // same source name to all of them.
        0 -> connection.prepare("\n        SELECT\n            (SELECT COUNT(*) FROM track WHERE sourceId = ?) AS total,\n            (SELECT COUNT(*) FROM track WHERE sourceId = ? AND origin = 'DISCOVERED') AS discovered,\n            (SELECT COUNT(*) FROM track WHERE sourceId = ? AND tempo IS NULL) AS withoutTempo,\n            (SELECT MIN(addedAt) FROM track WHERE sourceId = ? AND origin = 'DISCOVERED') AS oldestDiscoveredAt\n    ").use { statement ->
            for (index in 1..4) statement.bindText(index, source.name)
            // Scalar subqueries always yield exactly one row, so a false step can only be a
            // failure; check then throws IllegalStateException.
            check(statement.step()) { "The query result was empty, but expected a single row to return a NON-NULL object of type 'app.calretor.`data`.local.CacheStats'." }
            CacheStats().apply {
                // The counts are read as Long and narrowed to Int.
                total = statement.getLong(0).toInt()
                discovered = statement.getLong(1).toInt()
                withoutTempo = statement.getLong(2).toInt()
                // MIN gives NULL when the source has no discovered tracks, so the oldest time
                // stays null.
                oldestDiscoveredAt = if (statement.isNull(3)) null else statement.getLong(3)
            }
        }
        // Only the source is bound; the delete returns Unit through execute.
        2 -> execute(connection, "DELETE FROM track WHERE sourceId = ?", source)
        else -> execute(connection, "DELETE FROM playlist_track WHERE sourceId = ?", source)
    }
}

/**
 * Statements on one source and a key: 0 the track ids of playlist [key] in position order, 1
 * deletes playlist [key], 2 and 4 delete the playlist's links.
 */
class SourceKeyStatement(val kind: Int) : (SQLiteConnection) -> Any? {
    lateinit var dao: TrackDao
    lateinit var source: RequestKey
    lateinit var key: String

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        // A playlist with no links gives an empty list; ORDER BY keeps the stored track order.
        0 -> connection.prepare("SELECT trackId FROM playlist_track WHERE sourceId = ? AND playlistId = ? ORDER BY position").use { statement ->
            statement.bindText(1, source.name)
            statement.bindText(2, key)
            val ids = ArrayList<String>()
            while (statement.step()) ids.add(statement.getText(0))
            ids
        }
        // The key is passed as a one-item id list, so bindSourceAndIds puts it at index 2, after
        // the source.
        1 -> execute(connection, "DELETE FROM playlist WHERE sourceId = ? AND playlistId = ?", source, listOf(key))
        else -> execute(connection, "DELETE FROM playlist_track WHERE sourceId = ? AND playlistId = ?", source, listOf(key))
    }
}

/** Reads over one source and a list of ids bound after it: 0 and 1 tracks, 2 the track ids found. */
class SourceListQuery(val kind: Int) : (SQLiteConnection) -> Any? {
    /**
     * The caller's sql must have its placeholders in this order: the source, then one per id. For
     * example, ids ["a","b"] bind to indexes 2 and 3.
     */
    lateinit var sql: String
    lateinit var dao: TrackDao
    lateinit var source: RequestKey
    lateinit var ids: List<String>

    override fun invoke(connection: SQLiteConnection): Any? = connection.prepare(sql).use { statement ->
        bindSourceAndIds(statement, source, ids)
        // Kind 2 reads the first column as a text track id; every other kind maps full track rows.
        if (kind == 2) {
            val found = ArrayList<String>()
            while (statement.step()) found.add(statement.getText(0))
            found
        } else {
            readTracks(statement)
        }
    }
}

/** Statements over one source and a list of ids: 0 a write, 1 the stored rows a merge keeps. */
class SourceListStatement(val kind: Int) : (SQLiteConnection) -> Any? {
    lateinit var sql: String
    lateinit var dao: TrackDao
    lateinit var source: RequestKey
    lateinit var ids: List<String>

    override fun invoke(connection: SQLiteConnection): Any? = connection.prepare(sql).use { statement ->
        bindSourceAndIds(statement, source, ids)
        if (kind == 0) {
            // A write produces no rows, so a single step runs it, and the lambda returns Unit.
            statement.step()
            Unit
        } else {
            // The SELECT names trackId, addedAt, lastPlayedAt, origin, isrc, artistId in this order.
            val rows = ArrayList<StoredTrackInfo>()
            while (statement.step()) {
                // TrackOrigin.valueOf throws IllegalArgumentException on a stored name that is not
                // an enum constant.
                rows.add(
                    StoredTrackInfo(
                        statement.getText(0), statement.getLong(1), statement.getLong(2),
                        TrackOrigin.valueOf(statement.getText(3)),
                        if (statement.isNull(4)) null else statement.getText(4),
                        if (statement.isNull(5)) null else statement.getText(5),
                    )
                )
            }
            rows
        }
    }
}

/** Writes a list of entities: 0 inserts playlist links, 1 upserts tracks. */
class EntityListStatement(val kind: Int) : (SQLiteConnection) -> Any? {
    lateinit var dao: TrackDao
    lateinit var entities: List<Any>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): Any? {
        // The list casts are unchecked: a list of the wrong entity type fails only when the
        // adapter reads an element, with ClassCastException.
        if (kind == 0) {
            dao.trackLinkAdapter.insert(connection, entities as List<PlaylistTrack>)
        } else {
            dao.trackAdapter.upsert(connection, entities as List<Track>)
        }
        // Both writes return Unit, so the caller gets no row count.
        return Unit
    }
}

/**
 * A single step runs a statement that returns no rows; with the default empty ids, only the source
 * is bound.
 */
private fun execute(connection: SQLiteConnection, sql: String, source: RequestKey, ids: List<String> = emptyList()) {
    connection.prepare(sql).use { statement ->
        bindSourceAndIds(statement, source, ids)
        statement.step()
    }
}

private fun bindSourceAndIds(statement: SQLiteStatement, source: RequestKey, ids: List<String>) {
    statement.bindText(1, source.name)
    // Id i goes to index i + 2, since index 1 holds the source.
    ids.forEachIndexed { index, id -> statement.bindText(index + 2, id) }
}

/** Maps every row of a `SELECT *` (or `t.*`) over table track to a [Track], finding columns by name. */
internal fun readTracks(statement: SQLiteStatement): ArrayList<Track> {
    // Column indexes are looked up once by name, before the loop, so the SELECT's column order
    // does not matter; a missing column throws.
    val sourceId = getColumnIndexOrThrow(statement, "sourceId")
    val trackId = getColumnIndexOrThrow(statement, "trackId")
    val reccoBeatsId = getColumnIndexOrThrow(statement, "reccoBeatsId")
    val isrc = getColumnIndexOrThrow(statement, "isrc")
    val name = getColumnIndexOrThrow(statement, "name")
    val artistName = getColumnIndexOrThrow(statement, "artistName")
    val artistId = getColumnIndexOrThrow(statement, "artistId")
    val albumArtUrl = getColumnIndexOrThrow(statement, "albumArtUrl")
    val tempo = getColumnIndexOrThrow(statement, "tempo")
    val tempoSource = getColumnIndexOrThrow(statement, "tempoSource")
    val introMs = getColumnIndexOrThrow(statement, "introMs")
    val origin = getColumnIndexOrThrow(statement, "origin")
    val fileUri = getColumnIndexOrThrow(statement, "fileUri")
    val fileSize = getColumnIndexOrThrow(statement, "fileSize")
    val addedAt = getColumnIndexOrThrow(statement, "addedAt")
    val fetchedAt = getColumnIndexOrThrow(statement, "fetchedAt")
    val lastPlayedAt = getColumnIndexOrThrow(statement, "lastPlayedAt")
    // Nullable text columns are checked with isNull before they are read.
    fun text(column: Int) = if (statement.isNull(column)) null else statement.getText(column)
    val tracks = ArrayList<Track>()
    while (statement.step()) {
        // Each step moves to the next row. Non-null columns are read directly; enums come back
        // through valueOf, tempo is narrowed to Float and the intro mark to Int.
        tracks.add(
            Track(
                RequestKey.valueOf(statement.getText(sourceId)), statement.getText(trackId), text(reccoBeatsId),
                text(isrc), statement.getText(name), statement.getText(artistName), text(artistId),
                text(albumArtUrl), if (statement.isNull(tempo)) null else statement.getDouble(tempo).toFloat(),
                text(tempoSource)?.let(TempoSource::valueOf),
                if (statement.isNull(introMs)) null else statement.getLong(introMs).toInt(),
                TrackOrigin.valueOf(statement.getText(origin)), text(fileUri),
                if (statement.isNull(fileSize)) null else statement.getLong(fileSize),
                statement.getLong(addedAt), statement.getLong(fetchedAt), statement.getLong(lastPlayedAt),
            )
        )
    }
    // With no rows, the list is empty rather than null.
    return tracks
}
