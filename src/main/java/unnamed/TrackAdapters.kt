/*
 * Binds rows for TrackDao's writes: the track insert and the track update share one binder,
 * bindTrack, which fills the 17 columns in the order both queries list them, and the update then
 * binds the row's key after them. Enum columns are stored by their names and nullable fields as
 * SQL NULL, the form that readTracks in TrackStatements reads back.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.calretor.data.local.PlaylistTrack
import app.calretor.data.local.Track

// TrackDao's entity adapters, as Room's compiler writes them. A track upsert inserts and, on a key
// conflict, updates the row (androidx.room.EntityUpsertAdapter of the first two).

/** Inserts a [Track] row. */
class TrackInsertAdapter : EntityInsertAdapter<Track>() {
    /**
     * The order of the column list fixes the placeholder indexes that bindTrack uses, so a column
     * that is added or moved must change here and in bindTrack together.
     */
    override fun createQuery() =
        "INSERT INTO `track` (`sourceId`,`trackId`,`reccoBeatsId`,`isrc`,`name`,`artistName`,`artistId`,`albumArtUrl`,`tempo`,`tempoSource`,`introMs`,`origin`,`fileUri`,`fileSize`,`addedAt`,`fetchedAt`,`lastPlayedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Track) = bindTrack(statement, entity)
}

/** Overwrites every column of the [Track] row with the same key. */
class TrackUpdateAdapter : EntityDeleteOrUpdateAdapter<Track>() {
    override fun createQuery() =
        "UPDATE `track` SET `sourceId` = ?,`trackId` = ?,`reccoBeatsId` = ?,`isrc` = ?,`name` = ?,`artistName` = ?,`artistId` = ?,`albumArtUrl` = ?,`tempo` = ?,`tempoSource` = ?,`introMs` = ?,`origin` = ?,`fileUri` = ?,`fileSize` = ?,`addedAt` = ?,`fetchedAt` = ?,`lastPlayedAt` = ? WHERE `sourceId` = ? AND `trackId` = ?"

    override fun bind(statement: SQLiteStatement, entity: Track) {
        // Placeholders 1 to 17 are the SET values, bound just as for the insert; 18 and 19 are the
        // WHERE key, taken from the same entity, so the key columns are rewritten with their own
        // values.
        bindTrack(statement, entity)
        statement.bindText(18, entity.sourceId.name)
        statement.bindText(19, entity.trackId)
    }
}

/** Inserts a playlist link; a link with the same key (a repeated track) is replaced. */
class PlaylistTrackInsertAdapter : EntityInsertAdapter<PlaylistTrack>() {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `playlist_track` (`sourceId`,`playlistId`,`trackId`,`position`) VALUES (?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PlaylistTrack) {
        statement.bindText(1, entity.sourceId.name)
        statement.bindText(2, entity.playlistId)
        statement.bindText(3, entity.trackId)
        // The position is an Int on the entity and is widened, since SQLite integers bind as Long.
        statement.bindLong(4, entity.position.toLong())
    }
}

private fun bindTrack(statement: SQLiteStatement, track: Track) {
    // These helpers bind SQL NULL for a null value, because bindText and bindLong take only
    // non-null values.
    fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    fun long(index: Int, value: Long?) = if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    statement.bindText(1, track.sourceId.name)
    statement.bindText(2, track.trackId)
    text(3, track.reccoBeatsId)
    text(4, track.isrc)
    statement.bindText(5, track.name)
    statement.bindText(6, track.artistName)
    text(7, track.artistId)
    text(8, track.albumArtUrl)
    val tempo = track.tempo
    // The Float tempo is stored as a REAL through a Double; readTracks narrows it back to Float.
    if (tempo == null) statement.bindNull(9) else statement.bindDouble(9, tempo.toDouble())
    // The tempo source is stored by name, or as NULL when the track has none.
    text(10, track.tempoSource?.name)
    // The Int intro mark is widened to Long, and readTracks narrows it back to Int.
    long(11, track.introMs?.toLong())
    statement.bindText(12, track.origin.name)
    text(13, track.fileUri)
    long(14, track.fileSize)
    statement.bindLong(15, track.addedAt)
    statement.bindLong(16, track.fetchedAt)
    statement.bindLong(17, track.lastPlayedAt)
}
