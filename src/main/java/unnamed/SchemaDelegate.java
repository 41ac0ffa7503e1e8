/*
 * Defines a ten-table Room schema in three places that must agree: dropAllTables removes the
 * tables, createAllTables builds them with their indexes and writes Room's master table row, and
 * onValidateSchema describes each table as an expected TableInfo and compares it with the
 * definition read from the open connection. Validation returns a failed ValidationResult naming
 * the first table that differs, and it succeeds only when all ten match. onCreate and onOpen do
 * nothing, while both migration hooks throw. Any change to a table has to be made in both the DDL
 * and the expected TableInfo.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class SchemaDelegate extends RoomOpenDelegate {
    /**
     * Public copies of the constructor arguments, which are also passed to RoomOpenDelegate.
     */
    public final int version;
    /**
     * When a database is opened, Room compares the hash stored in room_master_table with these two
     * values.
     */
    public final String identityHash;
    public final String legacyIdentityHash;

    public SchemaDelegate(
            int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /**
     * IF EXISTS lets this run without error on a database that lacks some or all of the tables.
     * room_master_table is not dropped; createAllTables later overwrites its single row.
     */
    public void dropAllTables(final SQLiteConnection db) {
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `track`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `playlist_track`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `run_session`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `session_bpm`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `session_event`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `playlist`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `artist`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `tag_affinity`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `training_pattern`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `training_stage`");
    }

    /**
     * Left empty, because creation needs nothing beyond the statements in createAllTables.
     */
    public void onCreate(final SQLiteConnection db) {}

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has some
     * tables adds only the missing ones. An existing table is left untouched even if its
     * definition differs, and it is onValidateSchema that catches that difference.
     */
    public void createAllTables(final SQLiteConnection db) {
        // track is keyed by (sourceId, trackId), so a given trackId may exist once per source. The
        // NOT NULL columns, such as name, origin and the three timestamps, have no defaults and
        // must be given on every insert.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `track` (`sourceId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `reccoBeatsId` TEXT, `isrc` TEXT, `name` TEXT NOT NULL, `artistName` TEXT NOT NULL, `artistId` TEXT, `albumArtUrl` TEXT, `tempo` REAL, `tempoSource` TEXT, `introMs` INTEGER, `origin` TEXT NOT NULL, `fileUri` TEXT, `fileSize` INTEGER, `addedAt` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `trackId`))");
        // Both indexes lead with sourceId. Their names, columns and order must match the
        // TableInfo.Index entries in onValidateSchema.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_track_sourceId_tempo` ON `track` (`sourceId`, `tempo`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_track_sourceId_artistId` ON `track` (`sourceId`, `artistId`)");
        // playlist_track has no foreign keys, so its rows may name playlists or tracks that do not
        // exist. Its three-column key allows a track at most once per playlist and source, and
        // position holds the order.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `playlist_track` (`sourceId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `playlistId`, `trackId`))");
        // The primary key cannot serve a filter on sourceId plus trackId, because playlistId sits
        // between those two columns, so this index covers that lookup.
        SQLite.execSQL(db,
                "CREATE INDEX IF NOT EXISTS `index_playlist_track_sourceId_trackId` ON `playlist_track` (`sourceId`, `trackId`)");
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted session. endedAt is the only
        // nullable column.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `run_session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startedAt` INTEGER NOT NULL, `sourceId` TEXT NOT NULL, `endedAt` INTEGER)");
        // ON DELETE CASCADE removes a session's rows when its run_session row is deleted. This
        // happens only on connections with foreign key enforcement turned on, which SQLite leaves
        // off by default.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `session_bpm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `cadenceBpm` INTEGER NOT NULL, `heartRateBpm` INTEGER, `trackTempo` REAL, `relation` TEXT NOT NULL, `trackName` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `run_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite does not index a foreign key column on its own. Without this index, reading one
        // session's rows or cascading a delete scans the whole table.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_session_bpm_sessionId` ON `session_bpm` (`sessionId`)");
        // session_event has the same link, cascade rule and sessionId index as session_bpm. Here
        // type is required, while cadenceBpm and details are optional.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `session_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `type` TEXT NOT NULL, `cadenceBpm` INTEGER, `details` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `run_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_session_event_sessionId` ON `session_event` (`sessionId`)");
        // playlist has only its (sourceId, playlistId) key and no secondary index. Outside the
        // key, only name and lastAttemptAt are NOT NULL.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `playlist` (`sourceId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `name` TEXT NOT NULL, `fingerprint` TEXT, `trackCount` INTEGER, `lastSyncedAt` INTEGER, `lastError` TEXT, `lastAttemptAt` INTEGER NOT NULL, `docUri` TEXT, `unresolvedCount` INTEGER, `type` TEXT, `parentId` TEXT, PRIMARY KEY(`sourceId`, `playlistId`))");
        // artist is keyed per source, like track. The index on (sourceId, score) lets the rows of
        // one source be found and ordered by score without a full scan.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `artist` (`sourceId` TEXT NOT NULL, `artistId` TEXT NOT NULL, `name` TEXT NOT NULL, `origin` TEXT NOT NULL, `score` REAL NOT NULL, `tags` TEXT, `similarity` REAL, `addedAt` INTEGER NOT NULL, `topTracksFetchedAt` INTEGER, PRIMARY KEY(`sourceId`, `artistId`))");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_artist_sourceId_score` ON `artist` (`sourceId`, `score`)");
        // Holds one weight per (sourceId, tag). Inserting a pair that already exists violates the
        // primary key unless the insert uses a conflict clause.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `tag_affinity` (`sourceId` TEXT NOT NULL, `tag` TEXT NOT NULL, `weight` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `tag`))");
        // enabled is stored as INTEGER because SQLite has no separate boolean type.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `training_pattern` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL)");
        // Holds one stage per (patternId, position). Deleting a pattern removes its stages under
        // the same enforcement condition as the session tables. No separate index is made on
        // patternId, since it already leads the primary key.
        SQLite.execSQL(db,
                "CREATE TABLE IF NOT EXISTS `training_stage` (`patternId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `durationSec` INTEGER NOT NULL, `targetKind` TEXT NOT NULL, `targetValue` INTEGER, `scope` TEXT NOT NULL, `repeats` INTEGER NOT NULL, `repeatWithPrevious` INTEGER NOT NULL, PRIMARY KEY(`patternId`, `position`), FOREIGN KEY(`patternId`) REFERENCES `training_pattern`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table holds the identity hash that Room checks on later opens.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at the fixed id, so calling createAllTables
        // again overwrites that row instead of failing on a duplicate key.
        SQLite.execSQL(db,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e6235e516de55e6808e7db66296469d')");
    }

    public void onOpen(final SQLiteConnection db) {}

    /**
     * Both migration hooks throw IllegalStateException on any call, so a path that reaches them
     * fails instead of running on an unmigrated schema.
     */
    public void onPreMigrate(final SQLiteConnection db) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPostMigrate(final SQLiteConnection db) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Checks the tables in a fixed order, from track to training_stage, and returns at the first
     * mismatch, so a failure report names a single table even when several differ. Each check
     * builds the expected columns, foreign keys and indexes, reads the live table, and compares
     * the two with equals.
     */
    public ValidationResult onValidateSchema(final SQLiteConnection db) {
    // The Column arguments start with name, SQL type, NOT NULL flag and primary key position,
    // where 0 means the column is not in the key. For track, sourceId is 1 and trackId is 2, the
    // order of PRIMARY KEY(sourceId, trackId); swapping them in either place fails validation.
    final Map<String, TableInfo.Column> _columnsTrack = new 
LinkedHashMap<String, TableInfo.Column>();
    _columnsTrack.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 
1, null, 1));
    _columnsTrack.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 2, 
null, 1));
    _columnsTrack.put("reccoBeatsId", new TableInfo.Column("reccoBeatsId", "TEXT", 
false, 0, null, 1));
    _columnsTrack.put("isrc", new TableInfo.Column("isrc", "TEXT", false, 0, null, 
1));
    _columnsTrack.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 
1));
    _columnsTrack.put("artistName", new TableInfo.Column("artistName", "TEXT", 
true, 0, null, 1));
    _columnsTrack.put("artistId", new TableInfo.Column("artistId", "TEXT", false, 
0, null, 1));
    _columnsTrack.put("albumArtUrl", new TableInfo.Column("albumArtUrl", "TEXT", 
false, 0, null, 1));
    // Nullable here because the DDL declares tempo without NOT NULL. A mismatch in this flag alone
    // is enough to fail the check.
    _columnsTrack.put("tempo", new TableInfo.Column("tempo", "REAL", false, 0, 
null, 1));
    _columnsTrack.put("tempoSource", new TableInfo.Column("tempoSource", "TEXT", 
false, 0, null, 1));
    _columnsTrack.put("introMs", new TableInfo.Column("introMs", "INTEGER", false, 
0, null, 1));
    _columnsTrack.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, 
null, 1));
    _columnsTrack.put("fileUri", new TableInfo.Column("fileUri", "TEXT", false, 0, 
null, 1));
    _columnsTrack.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", 
false, 0, null, 1));
    _columnsTrack.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 
0, null, 1));
    _columnsTrack.put("fetchedAt", new TableInfo.Column("fetchedAt", "INTEGER", 
true, 0, null, 1));
    _columnsTrack.put("lastPlayedAt", new TableInfo.Column("lastPlayedAt", 
"INTEGER", true, 0, null, 1));
    // track declares no foreign keys, so this expected set stays empty, and a foreign key present
    // on the live table would make the comparison fail.
    final Set<TableInfo.ForeignKey> _foreignKeysTrack = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesTrack = new LinkedHashSet<TableInfo.Index>();
    // The Index arguments are name, unique flag, columns and sort orders. Both track indexes are
    // non-unique with every column ascending, which is what a plain CREATE INDEX produces.
    _indicesTrack.add(new TableInfo.Index("index_track_sourceId_tempo", false, 
CollectionsKt.listOf(new String[]{"sourceId", "tempo"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
    _indicesTrack.add(new TableInfo.Index("index_track_sourceId_artistId", false, 
CollectionsKt.listOf(new String[]{"sourceId", "artistId"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
    final TableInfo _infoTrack = new TableInfo("track", _columnsTrack, 
_foreignKeysTrack, _indicesTrack);
    // Reads the table's current columns, keys and indexes from the connection.
    final TableInfo _existingTrack = TableInfo.read(db, "track");
    if (!_infoTrack.equals(_existingTrack)) {
      // The message carries both full definitions so the difference can be read off directly.
      // Tables after this one are not checked.
      return new 
ValidationResult(false, "track(app.calretor.data.local.Track).\n"
              + " Expected:\n" + _infoTrack + "\n"
              + " Found:\n" + _existingTrack);
    }
    final Map<String, TableInfo.Column> _columnsPlaylistTrack = new 
LinkedHashMap<String, TableInfo.Column>();
    _columnsPlaylistTrack.put("sourceId", new TableInfo.Column("sourceId", "TEXT", 
true, 1, null, 1));
    _columnsPlaylistTrack.put("playlistId", new TableInfo.Column("playlistId", 
"TEXT", true, 2, null, 1));
    // trackId sits at key position 3, matching PRIMARY KEY(sourceId, playlistId, trackId).
    _columnsPlaylistTrack.put("trackId", new TableInfo.Column("trackId", "TEXT", 
true, 3, null, 1));
    _columnsPlaylistTrack.put("position", new TableInfo.Column("position", 
"INTEGER", true, 0, null, 1));
    // No foreign keys are expected, in line with the DDL, which declares none for playlist_track.
    final Set<TableInfo.ForeignKey> _foreignKeysPlaylistTrack = new 
LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesPlaylistTrack = new LinkedHashSet<TableInfo.Index>();
    _indicesPlaylistTrack.add(new TableInfo.Index("index_playlist_track_sourceId_trackId", 
false, CollectionsKt.listOf(new String[]{"sourceId", "trackId"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
    final TableInfo _infoPlaylistTrack = new TableInfo("playlist_track", 
_columnsPlaylistTrack, _foreignKeysPlaylistTrack, _indicesPlaylistTrack);
    final TableInfo _existingPlaylistTrack = TableInfo.read(db, 
"playlist_track");
    if (!_infoPlaylistTrack.equals(_existingPlaylistTrack)) {
      return new 
ValidationResult(false, "playlist_track(app.calretor.data.local.PlaylistTrack).\n"
              + " Expected:\n" + _infoPlaylistTrack + "\n"
              + " Found:\n" + _existingPlaylistTrack);
    }
    final Map<String, TableInfo.Column> _columnsRunSession = new 
LinkedHashMap<String, TableInfo.Column>();
    // id is the only key column, so its position is 1, as for every single-column key in this
    // schema.
    _columnsRunSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, 
null, 1));
    _columnsRunSession.put("startedAt", new TableInfo.Column("startedAt", 
"INTEGER", true, 0, null, 1));
    _columnsRunSession.put("sourceId", new TableInfo.Column("sourceId", "TEXT", 
true, 0, null, 1));
    _columnsRunSession.put("endedAt", new TableInfo.Column("endedAt", "INTEGER", 
false, 0, null, 1));
    // run_session has no foreign keys and no secondary indexes, so both expected sets stay empty.
    final Set<TableInfo.ForeignKey> _foreignKeysRunSession = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesRunSession = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoRunSession = new TableInfo("run_session", 
_columnsRunSession, _foreignKeysRunSession, _indicesRunSession);
    final TableInfo _existingRunSession = TableInfo.read(db, "run_session");
    if (!_infoRunSession.equals(_existingRunSession)) {
      return new 
ValidationResult(false, "run_session(app.calretor.data.local.RunSession).\n"
              + " Expected:\n" + _infoRunSession + "\n"
              + " Found:\n" + _existingRunSession);
    }
    final Map<String, TableInfo.Column> _columnsSessionBpm = new 
LinkedHashMap<String, TableInfo.Column>();
    _columnsSessionBpm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, 
null, 1));
    _columnsSessionBpm.put("sessionId", new TableInfo.Column("sessionId", 
"INTEGER", true, 0, null, 1));
    _columnsSessionBpm.put("timestampMs", new TableInfo.Column("timestampMs", 
"INTEGER", true, 0, null, 1));
    _columnsSessionBpm.put("cadenceBpm", new TableInfo.Column("cadenceBpm", 
"INTEGER", true, 0, null, 1));
    _columnsSessionBpm.put("heartRateBpm", new TableInfo.Column("heartRateBpm", 
"INTEGER", false, 0, null, 1));
    _columnsSessionBpm.put("trackTempo", new TableInfo.Column("trackTempo", "REAL", 
false, 0, null, 1));
    _columnsSessionBpm.put("relation", new TableInfo.Column("relation", "TEXT", 
true, 0, null, 1));
    _columnsSessionBpm.put("trackName", new TableInfo.Column("trackName", "TEXT", 
false, 0, null, 1));
    final Set<TableInfo.ForeignKey> _foreignKeysSessionBpm = new LinkedHashSet<TableInfo.ForeignKey>();
    // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
    // columns and referenced columns. They mirror FOREIGN KEY(sessionId) REFERENCES
    // run_session(id) with CASCADE and NO ACTION.
    _foreignKeysSessionBpm.add(new TableInfo.ForeignKey("run_session", "CASCADE", 
"NO ACTION", CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("id")));
    final Set<TableInfo.Index> _indicesSessionBpm = new LinkedHashSet<TableInfo.Index>();
    // One column with one ASC order, matching index_session_bpm_sessionId in the DDL.
    _indicesSessionBpm.add(new TableInfo.Index("index_session_bpm_sessionId", false, 
CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("ASC")));
    final TableInfo _infoSessionBpm = new TableInfo("session_bpm", 
_columnsSessionBpm, _foreignKeysSessionBpm, _indicesSessionBpm);
    final TableInfo _existingSessionBpm = TableInfo.read(db, "session_bpm");
    if (!_infoSessionBpm.equals(_existingSessionBpm)) {
      return new 
ValidationResult(false, "session_bpm(app.calretor.data.local.SessionBpm).\n"
              + " Expected:\n" + _infoSessionBpm + "\n"
              + " Found:\n" + _existingSessionBpm);
    }
    final Map<String, TableInfo.Column> _columnsSessionEvent = new 
LinkedHashMap<String, TableInfo.Column>();
    _columnsSessionEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, 
null, 1));
    _columnsSessionEvent.put("sessionId", new TableInfo.Column("sessionId", 
"INTEGER", true, 0, null, 1));
    _columnsSessionEvent.put("timestampMs", new TableInfo.Column("timestampMs", 
"INTEGER", true, 0, null, 1));
    _columnsSessionEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, 
null, 1));
    _columnsSessionEvent.put("cadenceBpm", new TableInfo.Column("cadenceBpm", 
"INTEGER", false, 0, null, 1));
    _columnsSessionEvent.put("details", new TableInfo.Column("details", "TEXT", 
false, 0, null, 1));
    final Set<TableInfo.ForeignKey> _foreignKeysSessionEvent = new LinkedHashSet<TableInfo.ForeignKey>();
    // Same link to run_session(id), with the same actions, as the session_bpm foreign key.
    _foreignKeysSessionEvent.add(new TableInfo.ForeignKey("run_session", "CASCADE", 
"NO ACTION", CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("id")));
    final Set<TableInfo.Index> _indicesSessionEvent = new LinkedHashSet<TableInfo.Index>();
    _indicesSessionEvent.add(new TableInfo.Index("index_session_event_sessionId", false, 
CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("ASC")));
    final TableInfo _infoSessionEvent = new TableInfo("session_event", 
_columnsSessionEvent, _foreignKeysSessionEvent, _indicesSessionEvent);
    final TableInfo _existingSessionEvent = TableInfo.read(db, 
"session_event");
    if (!_infoSessionEvent.equals(_existingSessionEvent)) {
      return new 
ValidationResult(false, "session_event(app.calretor.data.local.SessionEvent).\n"
              + " Expected:\n" + _infoSessionEvent + "\n"
              + " Found:\n" + _existingSessionEvent);
    }
    final Map<String, TableInfo.Column> _columnsPlaylist = new 
LinkedHashMap<String, TableInfo.Column>();
    _columnsPlaylist.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 
1, null, 1));
    _columnsPlaylist.put("playlistId", new TableInfo.Column("playlistId", "TEXT", 
true, 2, null, 1));
    _columnsPlaylist.put("name", new TableInfo.Column("name", "TEXT", true, 0, 
null, 1));
    _columnsPlaylist.put("fingerprint", new TableInfo.Column("fingerprint", "TEXT", 
false, 0, null, 1));
    _columnsPlaylist.put("trackCount", new TableInfo.Column("trackCount", 
"INTEGER", false, 0, null, 1));
    _columnsPlaylist.put("lastSyncedAt", new TableInfo.Column("lastSyncedAt", 
"INTEGER", false, 0, null, 1));
    _columnsPlaylist.put("lastError", new TableInfo.Column("lastError", "TEXT", 
false, 0, null, 1));
    // lastAttemptAt is NOT NULL while the other sync fields are nullable, so every playlist row
    // records an attempt time.
    _columnsPlaylist.put("lastAttemptAt", new TableInfo.Column("lastAttemptAt", 
"INTEGER", true, 0, null, 1));
    _columnsPlaylist.put("docUri", new TableInfo.Column("docUri", "TEXT", false, 0, 
null, 1));
    _columnsPlaylist.put("unresolvedCount", new TableInfo.Column("unresolvedCount", 
"INTEGER", false, 0, null, 1));
    _columnsPlaylist.put("type", new TableInfo.Column("type", "TEXT", false, 0, 
null, 1));
    _columnsPlaylist.put("parentId", new TableInfo.Column("parentId", "TEXT", 
false, 0, null, 1));
    // Both sets are empty because the DDL gives playlist neither foreign keys nor secondary
    // indexes.
    final Set<TableInfo.ForeignKey> _foreignKeysPlaylist = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesPlaylist = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoPlaylist = new TableInfo("playlist", 
_columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
    final TableInfo _existingPlaylist = TableInfo.read(db, "playlist");
    if (!_infoPlaylist.equals(_existingPlaylist)) {
      return new 
ValidationResult(false, "playlist(app.calretor.data.local.Playlist).\n"
              + " Expected:\n" + _infoPlaylist + "\n"
              + " Found:\n" + _existingPlaylist);
    }
    final Map<String, TableInfo.Column> _columnsArtist = new LinkedHashMap<String, 
TableInfo.Column>();
    _columnsArtist.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 
1, null, 1));
    _columnsArtist.put("artistId", new TableInfo.Column("artistId", "TEXT", true, 
2, null, 1));
    _columnsArtist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 
1));
    _columnsArtist.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, 
null, 1));
    _columnsArtist.put("score", new TableInfo.Column("score", "REAL", true, 0, 
null, 1));
    _columnsArtist.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 
1));
    _columnsArtist.put("similarity", new TableInfo.Column("similarity", "REAL", 
false, 0, null, 1));
    _columnsArtist.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 
0, null, 1));
    _columnsArtist.put("topTracksFetchedAt", new 
TableInfo.Column("topTracksFetchedAt", "INTEGER", false, 0, null, 1));
    final Set<TableInfo.ForeignKey> _foreignKeysArtist = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesArtist = new LinkedHashSet<TableInfo.Index>();
    // The name, columns and ascending orders must match index_artist_sourceId_score exactly, since
    // indexes are compared along with columns.
    _indicesArtist.add(new TableInfo.Index("index_artist_sourceId_score", false, 
CollectionsKt.listOf(new String[]{"sourceId", "score"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
    final TableInfo _infoArtist = new TableInfo("artist", _columnsArtist, 
_foreignKeysArtist, _indicesArtist);
    final TableInfo _existingArtist = TableInfo.read(db, "artist");
    if (!_infoArtist.equals(_existingArtist)) {
      return new 
ValidationResult(false, "artist(app.calretor.data.local.Artist).\n"
              + " Expected:\n" + _infoArtist + "\n"
              + " Found:\n" + _existingArtist);
    }
    final Map<String, TableInfo.Column> _columnsTagAffinity = new 
LinkedHashMap<String, TableInfo.Column>();
    _columnsTagAffinity.put("sourceId", new TableInfo.Column("sourceId", "TEXT", 
true, 1, null, 1));
    _columnsTagAffinity.put("tag", new TableInfo.Column("tag", "TEXT", true, 2, 
null, 1));
    _columnsTagAffinity.put("weight", new TableInfo.Column("weight", "REAL", true, 
0, null, 1));
    _columnsTagAffinity.put("updatedAt", new TableInfo.Column("updatedAt", 
"INTEGER", true, 0, null, 1));
    // tag_affinity has only its composite key, so no foreign keys or indexes are expected.
    final Set<TableInfo.ForeignKey> _foreignKeysTagAffinity = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesTagAffinity = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoTagAffinity = new TableInfo("tag_affinity", 
_columnsTagAffinity, _foreignKeysTagAffinity, _indicesTagAffinity);
    final TableInfo _existingTagAffinity = TableInfo.read(db, "tag_affinity");
    if (!_infoTagAffinity.equals(_existingTagAffinity)) {
      return new 
ValidationResult(false, "tag_affinity(app.calretor.data.local.TagAffinity).\n"
              + " Expected:\n" + _infoTagAffinity + "\n"
              + " Found:\n" + _existingTagAffinity);
    }
    final Map<String, TableInfo.Column> _columnsTrainingPattern = new 
LinkedHashMap<String, TableInfo.Column>();
    _columnsTrainingPattern.put("id", new TableInfo.Column("id", "INTEGER", true, 
1, null, 1));
    _columnsTrainingPattern.put("name", new TableInfo.Column("name", "TEXT", true, 
0, null, 1));
    // enabled and sortOrder are both INTEGER NOT NULL, as declared in the DDL.
    _columnsTrainingPattern.put("enabled", new TableInfo.Column("enabled", 
"INTEGER", true, 0, null, 1));
    _columnsTrainingPattern.put("sortOrder", new TableInfo.Column("sortOrder", 
"INTEGER", true, 0, null, 1));
    final Set<TableInfo.ForeignKey> _foreignKeysTrainingPattern = new 
LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesTrainingPattern = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoTrainingPattern = new TableInfo("training_pattern", 
_columnsTrainingPattern, _foreignKeysTrainingPattern, _indicesTrainingPattern);
    final TableInfo _existingTrainingPattern = TableInfo.read(db, 
"training_pattern");
    if (!_infoTrainingPattern.equals(_existingTrainingPattern)) {
      return new 
ValidationResult(false, "training_pattern(app.calretor.data.local.TrainingPatternEntity).\n"
              + " Expected:\n" + _infoTrainingPattern + "\n"
              + " Found:\n" + _existingTrainingPattern);
    }
    final Map<String, TableInfo.Column> _columnsTrainingStage = new 
LinkedHashMap<String, TableInfo.Column>();
    // patternId and position hold key positions 1 and 2, following PRIMARY KEY(patternId,
    // position).
    _columnsTrainingStage.put("patternId", new TableInfo.Column("patternId", 
"INTEGER", true, 1, null, 1));
    _columnsTrainingStage.put("position", new TableInfo.Column("position", 
"INTEGER", true, 2, null, 1));
    _columnsTrainingStage.put("name", new TableInfo.Column("name", "TEXT", true, 0, 
null, 1));
    _columnsTrainingStage.put("durationSec", new TableInfo.Column("durationSec", 
"INTEGER", true, 0, null, 1));
    _columnsTrainingStage.put("targetKind", new TableInfo.Column("targetKind", 
"TEXT", true, 0, null, 1));
    _columnsTrainingStage.put("targetValue", new TableInfo.Column("targetValue", 
"INTEGER", false, 0, null, 1));
    _columnsTrainingStage.put("scope", new TableInfo.Column("scope", "TEXT", true, 
0, null, 1));
    _columnsTrainingStage.put("repeats", new TableInfo.Column("repeats", "INTEGER", 
true, 0, null, 1));
    _columnsTrainingStage.put("repeatWithPrevious", new 
TableInfo.Column("repeatWithPrevious", "INTEGER", true, 0, null, 1));
    final Set<TableInfo.ForeignKey> _foreignKeysTrainingStage = new 
LinkedHashSet<TableInfo.ForeignKey>();
    // Expects patternId to reference training_pattern(id) with ON DELETE CASCADE and ON UPDATE NO
    // ACTION.
    _foreignKeysTrainingStage.add(new TableInfo.ForeignKey("training_pattern", 
"CASCADE", "NO ACTION", CollectionsKt.listOf("patternId"), CollectionsKt.listOf("id")));
    // No index is expected on training_stage, because patternId is already served by the primary
    // key it leads.
    final Set<TableInfo.Index> _indicesTrainingStage = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoTrainingStage = new TableInfo("training_stage", 
_columnsTrainingStage, _foreignKeysTrainingStage, _indicesTrainingStage);
    final TableInfo _existingTrainingStage = TableInfo.read(db, 
"training_stage");
    if (!_infoTrainingStage.equals(_existingTrainingStage)) {
      return new 
ValidationResult(false, "training_stage(app.calretor.data.local.TrainingStageEntity).\n"
              + " Expected:\n" + _infoTrainingStage + "\n"
              + " Found:\n" + _existingTrainingStage);
    }
    // Reached only after all ten tables match, and the null message goes with the successful
    // result.
    return new ValidationResult(true, null);
  }
}
