/*
 * Holds the SQL blocks and entity adapters behind the playlist table. Each block is a function run
 * on a SQLiteConnection: it prepares one statement, binds its arguments and returns Unit, a list
 * of rows or a map. The source is stored by its enum name, so every block binds key.name at index
 * 1, and readPlaylists turns it back with valueOf. Insert and update share bindPlaylist for the
 * twelve columns, in the order both queries list them, and DaoWriteBlock joins the two adapters
 * into an upsert.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// PlaylistDao's query lambdas and entity adapters, as Room's compiler writes them. The source id
// is bound first, by name; a list of ids follows it.

/** Deletes every playlist of source [key]. */
class SourceWriteBlock(val kind: Byte) : (SQLiteConnection) -> Any? {
    lateinit var dao: PlaylistDao
    lateinit var key: RequestKey

    override fun invoke(connection: SQLiteConnection): Any? {
        connection.prepare("DELETE FROM playlist WHERE sourceId = ?").use { statement ->
            statement.bindText(1, key.name)
            // One step runs the delete. A source with no playlists deletes nothing and still
            // returns Unit.
            statement.step()
        }
        return Unit
    }
}

/** Runs [sql] over source [key] and [ids]: 0 reads playlists, 1 writes, 2 reads names by playlist id. */
class PlaylistQueryBlock(val kind: Byte) : (SQLiteConnection) -> Any? {
    lateinit var sql: String
    lateinit var dao: PlaylistDao
    lateinit var key: RequestKey
    lateinit var ids: List<String>

    /**
     * The SQL must hold one placeholder for the source and then one per id, in that order. With
     * ids ["a","b"], the source binds at 1, "a" at 2 and "b" at 3. An empty ids list binds only
     * the source.
     */
    override fun invoke(connection: SQLiteConnection): Any? = connection.prepare(sql).use { statement ->
        statement.bindText(1, key.name)
        ids.forEachIndexed { index, id -> statement.bindText(index + 2, id) }
        // Any kind other than 0 or 1 takes the name-map branch.
        when (kind.toInt()) {
            0 -> readPlaylists(statement)
            1 -> {
                statement.step()
                Unit
            }
            else -> {
                // Kept in row order, which the SQL sets.
                val names = LinkedHashMap<String, String>()
                // Column 0 is the key and column 1 the value. A repeated key keeps its first
                // position in the map but takes the later row's value.
                while (statement.step()) names[statement.getText(0)] = statement.getText(1)
                names
            }
        }
    }
}

/** Upserts [entity]: inserts it, or updates the row with its key. */
class DaoWriteBlock(val kind: Byte) : (SQLiteConnection) -> Any? {
    lateinit var dao: PlaylistDao
    lateinit var entity: Playlist

    override fun invoke(connection: SQLiteConnection): Any? {
        // Room's upsert tries the insert first and falls back to the update adapter when a row
        // with the same key already exists.
        EntityUpsertAdapter(dao.insertAdapter, dao.updateAdapter).upsert(connection, entity)
        return Unit
    }
}

/** Inserts a [Playlist] row. */
class PlaylistInsertAdapter : EntityInsertAdapter<Playlist>() {
    override fun createQuery() =
        "INSERT INTO `playlist` (`sourceId`,`playlistId`,`name`,`fingerprint`,`trackCount`,`lastSyncedAt`,`lastError`,`lastAttemptAt`,`docUri`,`unresolvedCount`,`type`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Playlist) = bindPlaylist(statement, entity)
}

/** Overwrites every column of the [Playlist] row with the same key. */
class PlaylistChangeAdapter : EntityDeleteOrUpdateAdapter<Playlist>() {
    override fun createQuery() =
        "UPDATE `playlist` SET `sourceId` = ?,`playlistId` = ?,`name` = ?,`fingerprint` = ?,`trackCount` = ?,`lastSyncedAt` = ?,`lastError` = ?,`lastAttemptAt` = ?,`docUri` = ?,`unresolvedCount` = ?,`type` = ?,`parentId` = ? WHERE `sourceId` = ? AND `playlistId` = ?"

    override fun bind(statement: SQLiteStatement, entity: Playlist) {
        bindPlaylist(statement, entity)
        // Indices 13 and 14 fill the WHERE clause from the same entity, so the row is found by its
        // current sourceId and playlistId, and those two columns are rewritten with equal values.
        statement.bindText(13, entity.sourceId.name)
        statement.bindText(14, entity.playlistId)
    }
}

private fun bindPlaylist(statement: SQLiteStatement, playlist: Playlist) {
    // A null field binds SQL NULL. Source, id, name and lastAttemptAt are never null, so they bind
    // directly.
    fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    fun long(index: Int, value: Long?) = if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    statement.bindText(1, playlist.sourceId.name)
    statement.bindText(2, playlist.playlistId)
    statement.bindText(3, playlist.name)
    text(4, playlist.fingerprint)
    // trackCount widens from Int to Long here, and readPlaylists narrows it back with toInt.
    long(5, playlist.trackCount?.toLong())
    long(6, playlist.lastSyncedAt)
    text(7, playlist.lastError)
    statement.bindLong(8, playlist.lastAttemptAt)
    text(9, playlist.docUri)
    long(10, playlist.unresolvedCount?.toLong())
    // The kind is stored by its enum name, and a null kind binds NULL.
    text(11, playlist.type?.name)
    text(12, playlist.parentId)
}

private fun readPlaylists(statement: SQLiteStatement): ArrayList<Playlist> {
    // Column indexes are looked up by name once, before the row loop. getColumnIndexOrThrow throws
    // if the result lacks one of the twelve columns.
    val sourceId = getColumnIndexOrThrow(statement, "sourceId")
    val playlistId = getColumnIndexOrThrow(statement, "playlistId")
    val name = getColumnIndexOrThrow(statement, "name")
    val fingerprint = getColumnIndexOrThrow(statement, "fingerprint")
    val trackCount = getColumnIndexOrThrow(statement, "trackCount")
    val lastSyncedAt = getColumnIndexOrThrow(statement, "lastSyncedAt")
    val lastError = getColumnIndexOrThrow(statement, "lastError")
    val lastAttemptAt = getColumnIndexOrThrow(statement, "lastAttemptAt")
    val docUri = getColumnIndexOrThrow(statement, "docUri")
    val unresolvedCount = getColumnIndexOrThrow(statement, "unresolvedCount")
    val type = getColumnIndexOrThrow(statement, "type")
    val parentId = getColumnIndexOrThrow(statement, "parentId")
    fun text(column: Int) = if (statement.isNull(column)) null else statement.getText(column)
    fun long(column: Int) = if (statement.isNull(column)) null else statement.getLong(column)
    val playlists = ArrayList<Playlist>()
    while (statement.step()) {
        // Nullable columns are checked with isNull before they are read. A stored name that
        // matches no RequestKey or PlaylistKind constant makes valueOf throw
        // IllegalArgumentException.
        playlists.add(
            Playlist(
                RequestKey.valueOf(statement.getText(sourceId)), statement.getText(playlistId),
                statement.getText(name), text(fingerprint), long(trackCount)?.toInt(), long(lastSyncedAt),
                text(lastError), statement.getLong(lastAttemptAt), text(docUri), long(unresolvedCount)?.toInt(),
                text(type)?.let(PlaylistKind::valueOf), text(parentId),
            )
        )
    }
    return playlists
}
