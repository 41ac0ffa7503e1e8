package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Creates, drops and checks the ten tables of this schema. The create statements and the
 * expectations in onValidateSchema must change together, or validation reports a mismatch.
 */
public abstract class SchemaDelegate {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public SchemaDelegate(
            int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /**
     * IF EXISTS lets this run when some tables are missing. room_master_table is not dropped here.
     */
    public void dropAllTables(final SqlDatabase db) {
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `track`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `playlist_track`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `run_session`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `session_bpm`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `session_event`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `playlist`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `artist`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `tag_affinity`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `training_pattern`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `training_stage`");
    }

    /**
     * Empty hook; subclasses may override it, as with onOpen.
     */
    public void onCreate(final SqlDatabase db) {}

    /**
     * IF NOT EXISTS lets a repeat run leave existing tables and their rows in place.
     */
    public void createAllTables(final SqlDatabase db) {
        // Rows are keyed by sourceId plus trackId, so the same trackId may appear once per source.
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `track` (`sourceId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `reccoBeatsId` TEXT, `isrc` TEXT, `name` TEXT NOT NULL, `artistName` TEXT NOT NULL, `artistId` TEXT, `albumArtUrl` TEXT, `tempo` REAL, `tempoSource` TEXT, `introMs` INTEGER, `origin` TEXT NOT NULL, `fileUri` TEXT, `fileSize` INTEGER, `addedAt` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `trackId`))");
        // Both indexes lead with sourceId. Their names, columns and order must match the
        // IndexSchema entries in onValidateSchema.
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_track_sourceId_tempo` ON `track` (`sourceId`, `tempo`)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_track_sourceId_artistId` ON `track` (`sourceId`, `artistId`)");
        // trackId is part of the key, so a track appears at most once per playlist per source.
        // position is not in the key, so two rows may share a position.
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `playlist_track` (`sourceId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `playlistId`, `trackId`))");
        SqlExecutor.execute(db,
                "CREATE INDEX IF NOT EXISTS `index_playlist_track_sourceId_trackId` ON `playlist_track` (`sourceId`, `trackId`)");
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted sessions.
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `run_session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startedAt` INTEGER NOT NULL, `sourceId` TEXT NOT NULL, `endedAt` INTEGER)");
        // ON DELETE CASCADE removes a session's samples along with it. SQLite applies this only
        // when foreign key enforcement is on for the connection.
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `session_bpm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `cadenceBpm` INTEGER NOT NULL, `heartRateBpm` INTEGER, `trackTempo` REAL, `relation` TEXT NOT NULL, `trackName` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `run_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_session_bpm_sessionId` ON `session_bpm` (`sessionId`)");
        // Same cascade as session_bpm: events go with their run_session row.
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `session_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `type` TEXT NOT NULL, `cadenceBpm` INTEGER, `details` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `run_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_session_event_sessionId` ON `session_event` (`sessionId`)");
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `playlist` (`sourceId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `name` TEXT NOT NULL, `fingerprint` TEXT, `trackCount` INTEGER, `lastSyncedAt` INTEGER, `lastError` TEXT, `lastAttemptAt` INTEGER NOT NULL, `docUri` TEXT, `unresolvedCount` INTEGER, `type` TEXT, `parentId` TEXT, PRIMARY KEY(`sourceId`, `playlistId`))");
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `artist` (`sourceId` TEXT NOT NULL, `artistId` TEXT NOT NULL, `name` TEXT NOT NULL, `origin` TEXT NOT NULL, `score` REAL NOT NULL, `tags` TEXT, `similarity` REAL, `addedAt` INTEGER NOT NULL, `topTracksFetchedAt` INTEGER, PRIMARY KEY(`sourceId`, `artistId`))");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_artist_sourceId_score` ON `artist` (`sourceId`, `score`)");
        // One weight per tag per source, since both columns form the key.
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `tag_affinity` (`sourceId` TEXT NOT NULL, `tag` TEXT NOT NULL, `weight` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `tag`))");
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `training_pattern` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL)");
        // Stages are keyed by pattern and position, so each position holds one stage per pattern.
        // Deleting a pattern cascades to its stages.
        SqlExecutor.execute(db,
                "CREATE TABLE IF NOT EXISTS `training_stage` (`patternId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `durationSec` INTEGER NOT NULL, `targetKind` TEXT NOT NULL, `targetValue` INTEGER, `scope` TEXT NOT NULL, `repeats` INTEGER NOT NULL, `repeatWithPrevious` INTEGER NOT NULL, PRIMARY KEY(`patternId`, `position`), FOREIGN KEY(`patternId`) REFERENCES `training_pattern`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds a single row. INSERT OR REPLACE on the fixed id 42 overwrites it rather than
        // adding another row on each run.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SqlExecutor.execute(db,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e6235e516de55e6808e7db66296469d')");
    }

    public void onOpen(final SqlDatabase db) {}

    /**
     * Always throws. A subclass that migrates must override both migration hooks.
     */
    public void onPreMigrate(final SqlDatabase db) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPostMigrate(final SqlDatabase db) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Checks tables in creation order and returns at the first mismatch, naming the table, its
     * entity class, and the expected and found schema. Only when all ten match is the result
     * valid.
     */
    public ValidationResult onValidateSchema(final SqlDatabase db) {
    final Map<String, ColumnSchema> _columnsTrack = new 
LinkedHashMap<String, ColumnSchema>();
    // The third argument follows NOT NULL. The fourth is the column's place in the primary key, 0
    // outside it: sourceId is 1 and trackId 2, as in PRIMARY KEY(`sourceId`, `trackId`).
    _columnsTrack.put("sourceId", new ColumnSchema("sourceId", "TEXT", true, 
1, null, 1));
    _columnsTrack.put("trackId", new ColumnSchema("trackId", "TEXT", true, 2, 
null, 1));
    _columnsTrack.put("reccoBeatsId", new ColumnSchema("reccoBeatsId", "TEXT", 
false, 0, null, 1));
    _columnsTrack.put("isrc", new ColumnSchema("isrc", "TEXT", false, 0, null, 
1));
    _columnsTrack.put("name", new ColumnSchema("name", "TEXT", true, 0, null, 
1));
    _columnsTrack.put("artistName", new ColumnSchema("artistName", "TEXT", 
true, 0, null, 1));
    _columnsTrack.put("artistId", new ColumnSchema("artistId", "TEXT", false, 
0, null, 1));
    _columnsTrack.put("albumArtUrl", new ColumnSchema("albumArtUrl", "TEXT", 
false, 0, null, 1));
    _columnsTrack.put("tempo", new ColumnSchema("tempo", "REAL", false, 0, 
null, 1));
    _columnsTrack.put("tempoSource", new ColumnSchema("tempoSource", "TEXT", 
false, 0, null, 1));
    _columnsTrack.put("introMs", new ColumnSchema("introMs", "INTEGER", false, 
0, null, 1));
    _columnsTrack.put("origin", new ColumnSchema("origin", "TEXT", true, 0, 
null, 1));
    _columnsTrack.put("fileUri", new ColumnSchema("fileUri", "TEXT", false, 0, 
null, 1));
    _columnsTrack.put("fileSize", new ColumnSchema("fileSize", "INTEGER", 
false, 0, null, 1));
    _columnsTrack.put("addedAt", new ColumnSchema("addedAt", "INTEGER", true, 
0, null, 1));
    _columnsTrack.put("fetchedAt", new ColumnSchema("fetchedAt", "INTEGER", 
true, 0, null, 1));
    _columnsTrack.put("lastPlayedAt", new ColumnSchema("lastPlayedAt", 
"INTEGER", true, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysTrack = new LinkedHashSet<ForeignKeySchema>();
    final Set<IndexSchema> _indicesTrack = new LinkedHashSet<IndexSchema>();
    // false marks a non-unique index, matching CREATE INDEX without UNIQUE. The column order and
    // the ASC per column must match the created index.
    _indicesTrack.add(new IndexSchema("index_track_sourceId_tempo", false, 
CollectionHelpers.listOfAll(new String[]{"sourceId", "tempo"}), CollectionHelpers.listOfAll(new String[]{"ASC", "ASC"})));
    _indicesTrack.add(new IndexSchema("index_track_sourceId_artistId", false, 
CollectionHelpers.listOfAll(new String[]{"sourceId", "artistId"}), CollectionHelpers.listOfAll(new String[]{"ASC", "ASC"})));
    final TableSchema _infoTrack = new TableSchema("track", _columnsTrack, 
_foreignKeysTrack, _indicesTrack);
    final TableSchema _existingTrack = SchemaReader.readTable(db, "track");
    if (!_infoTrack.equals(_existingTrack)) {
      return new 
ValidationResult("track(app.calretor.data.local.Track).\n"
              + " Expected:\n" + _infoTrack + "\n"
              + " Found:\n" + _existingTrack, false);
    }
    final Map<String, ColumnSchema> _columnsPlaylistTrack = new 
LinkedHashMap<String, ColumnSchema>();
    _columnsPlaylistTrack.put("sourceId", new ColumnSchema("sourceId", "TEXT", 
true, 1, null, 1));
    _columnsPlaylistTrack.put("playlistId", new ColumnSchema("playlistId", 
"TEXT", true, 2, null, 1));
    _columnsPlaylistTrack.put("trackId", new ColumnSchema("trackId", "TEXT", 
true, 3, null, 1));
    _columnsPlaylistTrack.put("position", new ColumnSchema("position", 
"INTEGER", true, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysPlaylistTrack = new 
LinkedHashSet<ForeignKeySchema>();
    final Set<IndexSchema> _indicesPlaylistTrack = new LinkedHashSet<IndexSchema>();
    _indicesPlaylistTrack.add(new IndexSchema("index_playlist_track_sourceId_trackId", 
false, CollectionHelpers.listOfAll(new String[]{"sourceId", "trackId"}), CollectionHelpers.listOfAll(new String[]{"ASC", "ASC"})));
    final TableSchema _infoPlaylistTrack = new TableSchema("playlist_track", 
_columnsPlaylistTrack, _foreignKeysPlaylistTrack, _indicesPlaylistTrack);
    final TableSchema _existingPlaylistTrack = SchemaReader.readTable(db, 
"playlist_track");
    if (!_infoPlaylistTrack.equals(_existingPlaylistTrack)) {
      return new 
ValidationResult("playlist_track(app.calretor.data.local.PlaylistTrack).\n"
              + " Expected:\n" + _infoPlaylistTrack + "\n"
              + " Found:\n" + _existingPlaylistTrack, false);
    }
    final Map<String, ColumnSchema> _columnsRunSession = new 
LinkedHashMap<String, ColumnSchema>();
    // id is key column 1 because INTEGER PRIMARY KEY AUTOINCREMENT makes it the sole key.
    _columnsRunSession.put("id", new ColumnSchema("id", "INTEGER", true, 1, 
null, 1));
    _columnsRunSession.put("startedAt", new ColumnSchema("startedAt", 
"INTEGER", true, 0, null, 1));
    _columnsRunSession.put("sourceId", new ColumnSchema("sourceId", "TEXT", 
true, 0, null, 1));
    _columnsRunSession.put("endedAt", new ColumnSchema("endedAt", "INTEGER", 
false, 0, null, 1));
    // run_session declares no foreign keys or indexes, so both sets stay empty. Adding either to
    // the DDL needs an entry here too.
    final Set<ForeignKeySchema> _foreignKeysRunSession = new LinkedHashSet<ForeignKeySchema>();
    final Set<IndexSchema> _indicesRunSession = new LinkedHashSet<IndexSchema>();
    final TableSchema _infoRunSession = new TableSchema("run_session", 
_columnsRunSession, _foreignKeysRunSession, _indicesRunSession);
    final TableSchema _existingRunSession = SchemaReader.readTable(db, "run_session");
    if (!_infoRunSession.equals(_existingRunSession)) {
      return new 
ValidationResult("run_session(app.calretor.data.local.RunSession).\n"
              + " Expected:\n" + _infoRunSession + "\n"
              + " Found:\n" + _existingRunSession, false);
    }
    final Map<String, ColumnSchema> _columnsSessionBpm = new 
LinkedHashMap<String, ColumnSchema>();
    _columnsSessionBpm.put("id", new ColumnSchema("id", "INTEGER", true, 1, 
null, 1));
    _columnsSessionBpm.put("sessionId", new ColumnSchema("sessionId", 
"INTEGER", true, 0, null, 1));
    _columnsSessionBpm.put("timestampMs", new ColumnSchema("timestampMs", 
"INTEGER", true, 0, null, 1));
    _columnsSessionBpm.put("cadenceBpm", new ColumnSchema("cadenceBpm", 
"INTEGER", true, 0, null, 1));
    _columnsSessionBpm.put("heartRateBpm", new ColumnSchema("heartRateBpm", 
"INTEGER", false, 0, null, 1));
    _columnsSessionBpm.put("trackTempo", new ColumnSchema("trackTempo", "REAL", 
false, 0, null, 1));
    _columnsSessionBpm.put("relation", new ColumnSchema("relation", "TEXT", 
true, 0, null, 1));
    _columnsSessionBpm.put("trackName", new ColumnSchema("trackName", "TEXT", 
false, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysSessionBpm = new LinkedHashSet<ForeignKeySchema>();
    // Arguments give the parent table, then the delete action, then the update action. That is the
    // reverse of the DDL's ON UPDATE ... ON DELETE order.
    _foreignKeysSessionBpm.add(new ForeignKeySchema("run_session", "CASCADE", 
"NO ACTION", CollectionHelpers.listOfOne("sessionId"), CollectionHelpers.listOfOne("id")));
    final Set<IndexSchema> _indicesSessionBpm = new LinkedHashSet<IndexSchema>();
    // A single-column index uses listOfOne for both its column and its order.
    _indicesSessionBpm.add(new IndexSchema("index_session_bpm_sessionId", false, 
CollectionHelpers.listOfOne("sessionId"), CollectionHelpers.listOfOne("ASC")));
    final TableSchema _infoSessionBpm = new TableSchema("session_bpm", 
_columnsSessionBpm, _foreignKeysSessionBpm, _indicesSessionBpm);
    final TableSchema _existingSessionBpm = SchemaReader.readTable(db, "session_bpm");
    if (!_infoSessionBpm.equals(_existingSessionBpm)) {
      return new 
ValidationResult("session_bpm(app.calretor.data.local.SessionBpm).\n"
              + " Expected:\n" + _infoSessionBpm + "\n"
              + " Found:\n" + _existingSessionBpm, false);
    }
    final Map<String, ColumnSchema> _columnsSessionEvent = new 
LinkedHashMap<String, ColumnSchema>();
    _columnsSessionEvent.put("id", new ColumnSchema("id", "INTEGER", true, 1, 
null, 1));
    _columnsSessionEvent.put("sessionId", new ColumnSchema("sessionId", 
"INTEGER", true, 0, null, 1));
    _columnsSessionEvent.put("timestampMs", new ColumnSchema("timestampMs", 
"INTEGER", true, 0, null, 1));
    _columnsSessionEvent.put("type", new ColumnSchema("type", "TEXT", true, 0, 
null, 1));
    _columnsSessionEvent.put("cadenceBpm", new ColumnSchema("cadenceBpm", 
"INTEGER", false, 0, null, 1));
    _columnsSessionEvent.put("details", new ColumnSchema("details", "TEXT", 
false, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysSessionEvent = new LinkedHashSet<ForeignKeySchema>();
    _foreignKeysSessionEvent.add(new ForeignKeySchema("run_session", "CASCADE", 
"NO ACTION", CollectionHelpers.listOfOne("sessionId"), CollectionHelpers.listOfOne("id")));
    final Set<IndexSchema> _indicesSessionEvent = new LinkedHashSet<IndexSchema>();
    _indicesSessionEvent.add(new IndexSchema("index_session_event_sessionId", false, 
CollectionHelpers.listOfOne("sessionId"), CollectionHelpers.listOfOne("ASC")));
    final TableSchema _infoSessionEvent = new TableSchema("session_event", 
_columnsSessionEvent, _foreignKeysSessionEvent, _indicesSessionEvent);
    final TableSchema _existingSessionEvent = SchemaReader.readTable(db, 
"session_event");
    if (!_infoSessionEvent.equals(_existingSessionEvent)) {
      return new 
ValidationResult("session_event(app.calretor.data.local.SessionEvent).\n"
              + " Expected:\n" + _infoSessionEvent + "\n"
              + " Found:\n" + _existingSessionEvent, false);
    }
    final Map<String, ColumnSchema> _columnsPlaylist = new 
LinkedHashMap<String, ColumnSchema>();
    _columnsPlaylist.put("sourceId", new ColumnSchema("sourceId", "TEXT", true, 
1, null, 1));
    _columnsPlaylist.put("playlistId", new ColumnSchema("playlistId", "TEXT", 
true, 2, null, 1));
    _columnsPlaylist.put("name", new ColumnSchema("name", "TEXT", true, 0, 
null, 1));
    _columnsPlaylist.put("fingerprint", new ColumnSchema("fingerprint", "TEXT", 
false, 0, null, 1));
    _columnsPlaylist.put("trackCount", new ColumnSchema("trackCount", 
"INTEGER", false, 0, null, 1));
    _columnsPlaylist.put("lastSyncedAt", new ColumnSchema("lastSyncedAt", 
"INTEGER", false, 0, null, 1));
    _columnsPlaylist.put("lastError", new ColumnSchema("lastError", "TEXT", 
false, 0, null, 1));
    _columnsPlaylist.put("lastAttemptAt", new ColumnSchema("lastAttemptAt", 
"INTEGER", true, 0, null, 1));
    _columnsPlaylist.put("docUri", new ColumnSchema("docUri", "TEXT", false, 0, 
null, 1));
    _columnsPlaylist.put("unresolvedCount", new ColumnSchema("unresolvedCount", 
"INTEGER", false, 0, null, 1));
    _columnsPlaylist.put("type", new ColumnSchema("type", "TEXT", false, 0, 
null, 1));
    _columnsPlaylist.put("parentId", new ColumnSchema("parentId", "TEXT", 
false, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysPlaylist = new LinkedHashSet<ForeignKeySchema>();
    final Set<IndexSchema> _indicesPlaylist = new LinkedHashSet<IndexSchema>();
    final TableSchema _infoPlaylist = new TableSchema("playlist", 
_columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
    final TableSchema _existingPlaylist = SchemaReader.readTable(db, "playlist");
    if (!_infoPlaylist.equals(_existingPlaylist)) {
      return new 
ValidationResult("playlist(app.calretor.data.local.Playlist).\n"
              + " Expected:\n" + _infoPlaylist + "\n"
              + " Found:\n" + _existingPlaylist, false);
    }
    final Map<String, ColumnSchema> _columnsArtist = new LinkedHashMap<String, 
ColumnSchema>();
    _columnsArtist.put("sourceId", new ColumnSchema("sourceId", "TEXT", true, 
1, null, 1));
    _columnsArtist.put("artistId", new ColumnSchema("artistId", "TEXT", true, 
2, null, 1));
    _columnsArtist.put("name", new ColumnSchema("name", "TEXT", true, 0, null, 
1));
    _columnsArtist.put("origin", new ColumnSchema("origin", "TEXT", true, 0, 
null, 1));
    _columnsArtist.put("score", new ColumnSchema("score", "REAL", true, 0, 
null, 1));
    _columnsArtist.put("tags", new ColumnSchema("tags", "TEXT", false, 0, null, 
1));
    _columnsArtist.put("similarity", new ColumnSchema("similarity", "REAL", 
false, 0, null, 1));
    _columnsArtist.put("addedAt", new ColumnSchema("addedAt", "INTEGER", true, 
0, null, 1));
    _columnsArtist.put("topTracksFetchedAt", new 
ColumnSchema("topTracksFetchedAt", "INTEGER", false, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysArtist = new LinkedHashSet<ForeignKeySchema>();
    final Set<IndexSchema> _indicesArtist = new LinkedHashSet<IndexSchema>();
    _indicesArtist.add(new IndexSchema("index_artist_sourceId_score", false, 
CollectionHelpers.listOfAll(new String[]{"sourceId", "score"}), CollectionHelpers.listOfAll(new String[]{"ASC", "ASC"})));
    final TableSchema _infoArtist = new TableSchema("artist", _columnsArtist, 
_foreignKeysArtist, _indicesArtist);
    final TableSchema _existingArtist = SchemaReader.readTable(db, "artist");
    if (!_infoArtist.equals(_existingArtist)) {
      return new 
ValidationResult("artist(app.calretor.data.local.Artist).\n"
              + " Expected:\n" + _infoArtist + "\n"
              + " Found:\n" + _existingArtist, false);
    }
    final Map<String, ColumnSchema> _columnsTagAffinity = new 
LinkedHashMap<String, ColumnSchema>();
    _columnsTagAffinity.put("sourceId", new ColumnSchema("sourceId", "TEXT", 
true, 1, null, 1));
    _columnsTagAffinity.put("tag", new ColumnSchema("tag", "TEXT", true, 2, 
null, 1));
    _columnsTagAffinity.put("weight", new ColumnSchema("weight", "REAL", true, 
0, null, 1));
    _columnsTagAffinity.put("updatedAt", new ColumnSchema("updatedAt", 
"INTEGER", true, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysTagAffinity = new LinkedHashSet<ForeignKeySchema>();
    final Set<IndexSchema> _indicesTagAffinity = new LinkedHashSet<IndexSchema>();
    final TableSchema _infoTagAffinity = new TableSchema("tag_affinity", 
_columnsTagAffinity, _foreignKeysTagAffinity, _indicesTagAffinity);
    final TableSchema _existingTagAffinity = SchemaReader.readTable(db, "tag_affinity");
    if (!_infoTagAffinity.equals(_existingTagAffinity)) {
      return new 
ValidationResult("tag_affinity(app.calretor.data.local.TagAffinity).\n"
              + " Expected:\n" + _infoTagAffinity + "\n"
              + " Found:\n" + _existingTagAffinity, false);
    }
    final Map<String, ColumnSchema> _columnsTrainingPattern = new 
LinkedHashMap<String, ColumnSchema>();
    _columnsTrainingPattern.put("id", new ColumnSchema("id", "INTEGER", true, 
1, null, 1));
    _columnsTrainingPattern.put("name", new ColumnSchema("name", "TEXT", true, 
0, null, 1));
    _columnsTrainingPattern.put("enabled", new ColumnSchema("enabled", 
"INTEGER", true, 0, null, 1));
    _columnsTrainingPattern.put("sortOrder", new ColumnSchema("sortOrder", 
"INTEGER", true, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysTrainingPattern = new 
LinkedHashSet<ForeignKeySchema>();
    final Set<IndexSchema> _indicesTrainingPattern = new LinkedHashSet<IndexSchema>();
    final TableSchema _infoTrainingPattern = new TableSchema("training_pattern", 
_columnsTrainingPattern, _foreignKeysTrainingPattern, _indicesTrainingPattern);
    final TableSchema _existingTrainingPattern = SchemaReader.readTable(db, 
"training_pattern");
    if (!_infoTrainingPattern.equals(_existingTrainingPattern)) {
      return new 
ValidationResult("training_pattern(app.calretor.data.local.TrainingPatternEntity).\n"
              + " Expected:\n" + _infoTrainingPattern + "\n"
              + " Found:\n" + _existingTrainingPattern, false);
    }
    final Map<String, ColumnSchema> _columnsTrainingStage = new 
LinkedHashMap<String, ColumnSchema>();
    _columnsTrainingStage.put("patternId", new ColumnSchema("patternId", 
"INTEGER", true, 1, null, 1));
    // position is key column 2 after patternId, matching PRIMARY KEY(`patternId`, `position`).
    _columnsTrainingStage.put("position", new ColumnSchema("position", 
"INTEGER", true, 2, null, 1));
    _columnsTrainingStage.put("name", new ColumnSchema("name", "TEXT", true, 0, 
null, 1));
    _columnsTrainingStage.put("durationSec", new ColumnSchema("durationSec", 
"INTEGER", true, 0, null, 1));
    _columnsTrainingStage.put("targetKind", new ColumnSchema("targetKind", 
"TEXT", true, 0, null, 1));
    _columnsTrainingStage.put("targetValue", new ColumnSchema("targetValue", 
"INTEGER", false, 0, null, 1));
    _columnsTrainingStage.put("scope", new ColumnSchema("scope", "TEXT", true, 
0, null, 1));
    _columnsTrainingStage.put("repeats", new ColumnSchema("repeats", "INTEGER", 
true, 0, null, 1));
    _columnsTrainingStage.put("repeatWithPrevious", new 
ColumnSchema("repeatWithPrevious", "INTEGER", true, 0, null, 1));
    final Set<ForeignKeySchema> _foreignKeysTrainingStage = new 
LinkedHashSet<ForeignKeySchema>();
    // Mirrors the DDL: deleting a training_pattern row removes its stages.
    _foreignKeysTrainingStage.add(new ForeignKeySchema("training_pattern", 
"CASCADE", "NO ACTION", CollectionHelpers.listOfOne("patternId"), CollectionHelpers.listOfOne("id")));
    final Set<IndexSchema> _indicesTrainingStage = new LinkedHashSet<IndexSchema>();
    final TableSchema _infoTrainingStage = new TableSchema("training_stage", 
_columnsTrainingStage, _foreignKeysTrainingStage, _indicesTrainingStage);
    final TableSchema _existingTrainingStage = SchemaReader.readTable(db, 
"training_stage");
    if (!_infoTrainingStage.equals(_existingTrainingStage)) {
      return new 
ValidationResult("training_stage(app.calretor.data.local.TrainingStageEntity).\n"
              + " Expected:\n" + _infoTrainingStage + "\n"
              + " Found:\n" + _existingTrainingStage, false);
    }
    // Reached only when every table matched; the message is null.
    return new ValidationResult(null, true);
  }
}
