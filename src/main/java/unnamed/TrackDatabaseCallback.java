/*
 * Defines and maintains the SQLite schema of the app database through the OpenDelegate callbacks:
 * createAllTables builds nine tables with their indexes and writes the identity hash,
 * dropAllTables removes those nine, and onValidateSchema compares each table as found against its
 * expected layout. onOpen turns on foreign keys and, unless the connection is query-only, prepares
 * the modification-log table and flags the shared invalidation tracker as pending. onPostMigrate
 * clears leftover FTS content-sync triggers. The owning AppDatabase_Impl supplies the permit whose
 * handler decides whether the log table is temporary.
 */
package unnamed;

import app.calretor.data.local.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

public final class TrackDatabaseCallback extends OpenDelegate {
    /**
     * Inside the overrides the parameter named database shadows this field, so the owning database
     * is reached as this.database, which only onOpen does.
     */
    public final AppDatabase_Impl database;

    public TrackDatabaseCallback(AppDatabase_Impl appDatabase_Impl) {
        // The first hash string is the same one createAllTables writes into room_master_table as
        // the identity hash.
        super(12, "9a1a342078dccd216f4678207175f77e", "3a7f9b9a7171c7e1e9df9d17c728e8ba");
        database = appDatabase_Impl;
    }

    /**
     * Uses only CREATE ... IF NOT EXISTS, so on a database that already has some of these tables
     * it adds just the missing ones and leaves an existing table unchanged even if its columns
     * differ.
     */
    @Override // unnamed.OpenDelegate
    public final void createAllTables(Database database) {
        // getClass is called only to throw NullPointerException early when database is null; every
        // other override opens the same way.
        database.getClass();
        // With the composite key (sourceId, trackId) the same trackId can appear once per source;
        // tempo is nullable REAL.
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `track` (`sourceId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `reccoBeatsId` TEXT, `isrc` TEXT, `name` TEXT NOT NULL, `artistName` TEXT NOT NULL, `artistId` TEXT, `albumArtUrl` TEXT, `tempo` REAL, `tempoSource` TEXT, `origin` TEXT NOT NULL, `fileUri` TEXT, `addedAt` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `trackId`))");
        // Both indexes lead with sourceId, so they serve queries that fix one source and then
        // range over tempo or match artistId.
        FloatPacker.execSql(database, "CREATE INDEX IF NOT EXISTS `index_track_sourceId_tempo` ON `track` (`sourceId`, `tempo`)");
        FloatPacker.execSql(database, "CREATE INDEX IF NOT EXISTS `index_track_sourceId_artistId` ON `track` (`sourceId`, `artistId`)");
        // The separate index on (sourceId, trackId) serves lookups by track, which this key cannot
        // because playlistId sits second in it.
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `playlist_track` (`sourceId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `playlistId`, `trackId`))");
        FloatPacker.execSql(database, "CREATE INDEX IF NOT EXISTS `index_playlist_track_sourceId_trackId` ON `playlist_track` (`sourceId`, `trackId`)");
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted session; endedAt is
        // nullable.
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `run_session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startedAt` INTEGER NOT NULL, `sourceId` TEXT NOT NULL, `endedAt` INTEGER)");
        // Deleting a run_session row cascades to its session_bpm rows only while foreign keys are
        // enabled, which onOpen does on every open.
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `session_bpm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `cadenceBpm` INTEGER NOT NULL, `trackTempo` REAL, `relation` TEXT NOT NULL, `trackName` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `run_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        FloatPacker.execSql(database, "CREATE INDEX IF NOT EXISTS `index_session_bpm_sessionId` ON `session_bpm` (`sessionId`)");
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `session_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `type` TEXT NOT NULL, `cadenceBpm` INTEGER, `details` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `run_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        FloatPacker.execSql(database, "CREATE INDEX IF NOT EXISTS `index_session_event_sessionId` ON `session_event` (`sessionId`)");
        // Apart from the key, only name and lastAttemptAt are NOT NULL, so every other playlist
        // column may hold null.
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `playlist` (`sourceId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `name` TEXT NOT NULL, `fingerprint` TEXT, `trackCount` INTEGER, `lastSyncedAt` INTEGER, `lastError` TEXT, `lastAttemptAt` INTEGER NOT NULL, `docUri` TEXT, `unresolvedCount` INTEGER, `type` TEXT, PRIMARY KEY(`sourceId`, `playlistId`))");
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `track_verdict` (`sourceId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `verdict` TEXT NOT NULL, `decidedAt` INTEGER NOT NULL, `trackName` TEXT, `artistName` TEXT, `collected` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `trackId`))");
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `artist` (`sourceId` TEXT NOT NULL, `artistId` TEXT NOT NULL, `name` TEXT NOT NULL, `origin` TEXT NOT NULL, `score` REAL NOT NULL, `tags` TEXT, `similarity` REAL, `addedAt` INTEGER NOT NULL, `topTracksFetchedAt` INTEGER, PRIMARY KEY(`sourceId`, `artistId`))");
        FloatPacker.execSql(database, "CREATE INDEX IF NOT EXISTS `index_artist_sourceId_score` ON `artist` (`sourceId`, `score`)");
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS `tag_affinity` (`sourceId` TEXT NOT NULL, `tag` TEXT NOT NULL, `weight` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `tag`))");
        // room_master_table is created here but is neither dropped by dropAllTables nor checked by
        // onValidateSchema.
        FloatPacker.execSql(database, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on key 42 overwrites the earlier identity row, so repeated runs still
        // leave one row for that key.
        FloatPacker.execSql(database, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a1a342078dccd216f4678207175f77e')");
    }

    /**
     * Drops the nine app tables and keeps room_master_table; IF EXISTS turns each statement into a
     * no-op when the table is already gone.
     */
    @Override // unnamed.OpenDelegate
    public final void dropAllTables(Database database) {
        database.getClass();
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `track`");
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `playlist_track`");
        // If foreign keys are on at this point, SQLite first deletes run_session's rows, which
        // cascades to session_bpm and session_event before they are dropped.
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `run_session`");
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `session_bpm`");
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `session_event`");
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `playlist`");
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `track_verdict`");
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `artist`");
        FloatPacker.execSql(database, "DROP TABLE IF EXISTS `tag_affinity`");
    }

    /**
     * Only the null check runs; no work follows table creation.
     */
    @Override // unnamed.OpenDelegate
    public final void onCreate(Database database) {
        database.getClass();
    }

    @Override // unnamed.OpenDelegate
    public final void onOpen(Database database) {
        database.getClass();
        FloatPacker.execSql(database, "PRAGMA foreign_keys = ON");
        // The permit comes from the owning database; its handler supplies both the enabled flag
        // for the log table and the invalidation tracker.
        Permit permit = this.database.getPermit();
        StepHandler stepHandler = permit.handler;
        stepHandler.getClass();
        Cursor2 query = database.query("PRAGMA query_only");
        boolean queryOnly;
        try {
            query.moveToNext();
            // Reads the first column of that single row as a boolean.
            queryOnly = query.readBoolean();
        } catch (Throwable th) {
            // On a read failure the cursor is closed with the error attached and the error
            // rethrown; on success it is closed just below with no error.
            CloseUtil.closeWithException(query, th);
            throw th;
        }
        CloseUtil.closeWithException(query, null);
        // A query-only connection would reject these writes, so the whole block, tracker flag
        // included, is skipped for it.
        if (!queryOnly) {
            FloatPacker.execSql(database, "PRAGMA temp_store = MEMORY");
            // recursive_triggers lets triggers fire on changes made by other triggers.
            FloatPacker.execSql(database, "PRAGMA recursive_triggers = 1");
            // Dropping before recreating means each open starts with an empty log, whose rows then
            // default to invalidated = 0.
            FloatPacker.execSql(database, "DROP TABLE IF EXISTS room_table_modification_log");
            // When stepHandler.enabled is false, removing TEMP turns the statement into CREATE
            // TABLE, making the log an ordinary table in the main schema instead of a
            // per-connection temporary one.
            String str = stepHandler.enabled ? "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)" : StringUtils.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", "");
            FloatPacker.execSql(database, str);
            // The pending flag is set while holding the tracker's own lock, so code that takes the
            // same lock sees a consistent value.
            InvalidationTracker invalidationTracker = (InvalidationTracker) stepHandler.tracker;
            ReentrantLock reentrantLock = invalidationTracker.lock;
            reentrantLock.lock();
            try {
                invalidationTracker.pending = true;
                reentrantLock.unlock();
            } catch (Throwable th) {
                reentrantLock.unlock();
                throw th;
            }
        }
        synchronized (permit.monitor) {
        }
    }

    /**
     * Only the null check runs before a migration.
     */
    @Override // unnamed.OpenDelegate
    public final void onPreMigrate(Database database) {
        database.getClass();
    }

    /**
     * After a migration, drops every trigger whose name starts with room_fts_content_sync_; no
     * other trigger is touched.
     */
    @Override // unnamed.OpenDelegate
    public final void onPostMigrate(Database database) {
        database.getClass();
        StringList createList = ListUtils.createList();
        // Names are gathered and the cursor closed before any DROP runs, so the schema is not
        // changed while sqlite_master is still being read.
        Cursor2 query = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (query.moveToNext()) {
                createList.add(query.getString(0));
            }
        } catch (Throwable th) {
            CloseUtil.closeWithException(query, th);
            throw th;
        }
        CloseUtil.closeWithException(query, null);
        // Iterates over a copy of the collected names; with no triggers the loop body never runs.
        ListIterator iterator = ListUtils.copyOf(createList).listIterator(0);
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            if (StringUtils.startsWith(str, "room_fts_content_sync_", false)) {
                // IF EXISTS makes the drop a no-op when the trigger is already gone.
                FloatPacker.execSql(database, "DROP TRIGGER IF EXISTS ".concat(str));
            }
        }
    }

    /**
     * Checks the nine tables in creation order and returns at the first mismatch, so a report
     * names only one table even when several differ.
     */
    @Override // unnamed.OpenDelegate
    public final IntSetBuilder onValidateSchema(Database database) {
        database.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // In each ColumnInfo the third argument mirrors NOT NULL and the fourth is the column's
        // 1-based place in the primary key, 0 for a non-key column; here sourceId is 1 and trackId
        // 2, matching PRIMARY KEY(sourceId, trackId).
        linkedHashMap.put("sourceId", new ColumnInfo("sourceId", "TEXT", true, 1, null, 1));
        linkedHashMap.put("trackId", new ColumnInfo("trackId", "TEXT", true, 2, null, 1));
        linkedHashMap.put("reccoBeatsId", new ColumnInfo("reccoBeatsId", "TEXT", false, 0, null, 1));
        linkedHashMap.put("isrc", new ColumnInfo("isrc", "TEXT", false, 0, null, 1));
        linkedHashMap.put("name", new ColumnInfo("name", "TEXT", true, 0, null, 1));
        linkedHashMap.put("artistName", new ColumnInfo("artistName", "TEXT", true, 0, null, 1));
        linkedHashMap.put("artistId", new ColumnInfo("artistId", "TEXT", false, 0, null, 1));
        linkedHashMap.put("albumArtUrl", new ColumnInfo("albumArtUrl", "TEXT", false, 0, null, 1));
        linkedHashMap.put("tempo", new ColumnInfo("tempo", "REAL", false, 0, null, 1));
        linkedHashMap.put("tempoSource", new ColumnInfo("tempoSource", "TEXT", false, 0, null, 1));
        linkedHashMap.put("origin", new ColumnInfo("origin", "TEXT", true, 0, null, 1));
        linkedHashMap.put("fileUri", new ColumnInfo("fileUri", "TEXT", false, 0, null, 1));
        linkedHashMap.put("addedAt", new ColumnInfo("addedAt", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("fetchedAt", new ColumnInfo("fetchedAt", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("lastPlayedAt", new ColumnInfo("lastPlayedAt", "INTEGER", true, 0, null, 1));
        // Of the two sets given to TableInfo, the first holds foreign keys and the second indexes,
        // as session_bpm shows below; track has no foreign keys, so the first stays empty.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        // Index columns and their ASC orders are parallel lists, one order per column.
        linkedHashSet2.add(new IndexInfo("index_track_sourceId_tempo", false, ListUtils.asList(new String[]{"sourceId", "tempo"}), ListUtils.asList(new String[]{"ASC", "ASC"})));
        linkedHashSet2.add(new IndexInfo("index_track_sourceId_artistId", false, ListUtils.asList(new String[]{"sourceId", "artistId"}), ListUtils.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo = new TableInfo("track", linkedHashMap, linkedHashSet, linkedHashSet2);
        // Reads the live table's columns, keys and indexes from this connection so they can be
        // compared with the expected TableInfo.
        TableInfo read = TableInfoReader.read(database, "track");
        if (!tableInfo.equals(read)) {
            // A failure result carries the expected and found descriptions in its message with
            // false as its flag.
            return new IntSetBuilder("track(app.calretor.data.local.Track).\n Expected:\n" + tableInfo + "\n Found:\n" + read, false);
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("sourceId", new ColumnInfo("sourceId", "TEXT", true, 1, null, 1));
        linkedHashMap2.put("playlistId", new ColumnInfo("playlistId", "TEXT", true, 2, null, 1));
        // trackId is key position 3 here, after sourceId and playlistId, matching the three-column
        // primary key.
        linkedHashMap2.put("trackId", new ColumnInfo("trackId", "TEXT", true, 3, null, 1));
        linkedHashMap2.put("position", new ColumnInfo("position", "INTEGER", true, 0, null, 1));
        LinkedHashSet linkedHashSet3 = new LinkedHashSet();
        LinkedHashSet linkedHashSet4 = new LinkedHashSet();
        linkedHashSet4.add(new IndexInfo("index_playlist_track_sourceId_trackId", false, ListUtils.asList(new String[]{"sourceId", "trackId"}), ListUtils.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo2 = new TableInfo("playlist_track", linkedHashMap2, linkedHashSet3, linkedHashSet4);
        TableInfo read2 = TableInfoReader.read(database, "playlist_track");
        if (!tableInfo2.equals(read2)) {
            return new IntSetBuilder("playlist_track(app.calretor.data.local.PlaylistTrack).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2, false);
        }
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        // For the AUTOINCREMENT id the key position is 1 and NOT NULL is true, as in the CREATE
        // statement.
        linkedHashMap3.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        linkedHashMap3.put("startedAt", new ColumnInfo("startedAt", "INTEGER", true, 0, null, 1));
        linkedHashMap3.put("sourceId", new ColumnInfo("sourceId", "TEXT", true, 0, null, 1));
        linkedHashMap3.put("endedAt", new ColumnInfo("endedAt", "INTEGER", false, 0, null, 1));
        LinkedHashSet linkedHashSet5 = new LinkedHashSet();
        LinkedHashSet linkedHashSet6 = new LinkedHashSet();
        TableInfo tableInfo3 = new TableInfo("run_session", linkedHashMap3, linkedHashSet5, linkedHashSet6);
        TableInfo read3 = TableInfoReader.read(database, "run_session");
        if (!tableInfo3.equals(read3)) {
            return new IntSetBuilder("run_session(app.calretor.data.local.RunSession).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3, false);
        }
        LinkedHashMap linkedHashMap4 = new LinkedHashMap();
        linkedHashMap4.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        linkedHashMap4.put("sessionId", new ColumnInfo("sessionId", "INTEGER", true, 0, null, 1));
        linkedHashMap4.put("timestampMs", new ColumnInfo("timestampMs", "INTEGER", true, 0, null, 1));
        linkedHashMap4.put("cadenceBpm", new ColumnInfo("cadenceBpm", "INTEGER", true, 0, null, 1));
        linkedHashMap4.put("trackTempo", new ColumnInfo("trackTempo", "REAL", false, 0, null, 1));
        linkedHashMap4.put("relation", new ColumnInfo("relation", "TEXT", true, 0, null, 1));
        linkedHashMap4.put("trackName", new ColumnInfo("trackName", "TEXT", false, 0, null, 1));
        LinkedHashSet linkedHashSet7 = new LinkedHashSet();
        // Arguments follow the CREATE clause: parent table, ON DELETE action CASCADE, ON UPDATE
        // action NO ACTION, then the child and parent column lists.
        linkedHashSet7.add(new ForeignKey("run_session", "CASCADE", "NO ACTION", ListUtils.listOf("sessionId"), ListUtils.listOf("id")));
        LinkedHashSet linkedHashSet8 = new LinkedHashSet();
        // Single-column indexes pass one-element lists built with listOf instead of asList over an
        // array.
        linkedHashSet8.add(new IndexInfo("index_session_bpm_sessionId", false, ListUtils.listOf("sessionId"), ListUtils.listOf("ASC")));
        TableInfo tableInfo4 = new TableInfo("session_bpm", linkedHashMap4, linkedHashSet7, linkedHashSet8);
        TableInfo read4 = TableInfoReader.read(database, "session_bpm");
        if (!tableInfo4.equals(read4)) {
            return new IntSetBuilder("session_bpm(app.calretor.data.local.SessionBpm).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4, false);
        }
        LinkedHashMap linkedHashMap5 = new LinkedHashMap();
        linkedHashMap5.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        linkedHashMap5.put("sessionId", new ColumnInfo("sessionId", "INTEGER", true, 0, null, 1));
        linkedHashMap5.put("timestampMs", new ColumnInfo("timestampMs", "INTEGER", true, 0, null, 1));
        linkedHashMap5.put("type", new ColumnInfo("type", "TEXT", true, 0, null, 1));
        // cadenceBpm is nullable here but NOT NULL in session_bpm, so the two ColumnInfo entries
        // differ in their third argument.
        linkedHashMap5.put("cadenceBpm", new ColumnInfo("cadenceBpm", "INTEGER", false, 0, null, 1));
        linkedHashMap5.put("details", new ColumnInfo("details", "TEXT", false, 0, null, 1));
        LinkedHashSet linkedHashSet9 = new LinkedHashSet();
        linkedHashSet9.add(new ForeignKey("run_session", "CASCADE", "NO ACTION", ListUtils.listOf("sessionId"), ListUtils.listOf("id")));
        LinkedHashSet linkedHashSet10 = new LinkedHashSet();
        linkedHashSet10.add(new IndexInfo("index_session_event_sessionId", false, ListUtils.listOf("sessionId"), ListUtils.listOf("ASC")));
        TableInfo tableInfo5 = new TableInfo("session_event", linkedHashMap5, linkedHashSet9, linkedHashSet10);
        TableInfo read5 = TableInfoReader.read(database, "session_event");
        if (!tableInfo5.equals(read5)) {
            return new IntSetBuilder("session_event(app.calretor.data.local.SessionEvent).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5, false);
        }
        LinkedHashMap linkedHashMap6 = new LinkedHashMap();
        linkedHashMap6.put("sourceId", new ColumnInfo("sourceId", "TEXT", true, 1, null, 1));
        linkedHashMap6.put("playlistId", new ColumnInfo("playlistId", "TEXT", true, 2, null, 1));
        linkedHashMap6.put("name", new ColumnInfo("name", "TEXT", true, 0, null, 1));
        linkedHashMap6.put("fingerprint", new ColumnInfo("fingerprint", "TEXT", false, 0, null, 1));
        linkedHashMap6.put("trackCount", new ColumnInfo("trackCount", "INTEGER", false, 0, null, 1));
        linkedHashMap6.put("lastSyncedAt", new ColumnInfo("lastSyncedAt", "INTEGER", false, 0, null, 1));
        linkedHashMap6.put("lastError", new ColumnInfo("lastError", "TEXT", false, 0, null, 1));
        linkedHashMap6.put("lastAttemptAt", new ColumnInfo("lastAttemptAt", "INTEGER", true, 0, null, 1));
        linkedHashMap6.put("docUri", new ColumnInfo("docUri", "TEXT", false, 0, null, 1));
        linkedHashMap6.put("unresolvedCount", new ColumnInfo("unresolvedCount", "INTEGER", false, 0, null, 1));
        // type is nullable TEXT here, unlike the NOT NULL type column of session_event.
        linkedHashMap6.put("type", new ColumnInfo("type", "TEXT", false, 0, null, 1));
        LinkedHashSet linkedHashSet11 = new LinkedHashSet();
        LinkedHashSet linkedHashSet12 = new LinkedHashSet();
        TableInfo tableInfo6 = new TableInfo("playlist", linkedHashMap6, linkedHashSet11, linkedHashSet12);
        TableInfo read6 = TableInfoReader.read(database, "playlist");
        if (!tableInfo6.equals(read6)) {
            return new IntSetBuilder("playlist(app.calretor.data.local.Playlist).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6, false);
        }
        LinkedHashMap linkedHashMap7 = new LinkedHashMap();
        linkedHashMap7.put("sourceId", new ColumnInfo("sourceId", "TEXT", true, 1, null, 1));
        linkedHashMap7.put("trackId", new ColumnInfo("trackId", "TEXT", true, 2, null, 1));
        linkedHashMap7.put("verdict", new ColumnInfo("verdict", "TEXT", true, 0, null, 1));
        linkedHashMap7.put("decidedAt", new ColumnInfo("decidedAt", "INTEGER", true, 0, null, 1));
        linkedHashMap7.put("trackName", new ColumnInfo("trackName", "TEXT", false, 0, null, 1));
        linkedHashMap7.put("artistName", new ColumnInfo("artistName", "TEXT", false, 0, null, 1));
        linkedHashMap7.put("collected", new ColumnInfo("collected", "INTEGER", true, 0, null, 1));
        LinkedHashSet linkedHashSet13 = new LinkedHashSet();
        LinkedHashSet linkedHashSet14 = new LinkedHashSet();
        TableInfo tableInfo7 = new TableInfo("track_verdict", linkedHashMap7, linkedHashSet13, linkedHashSet14);
        TableInfo read7 = TableInfoReader.read(database, "track_verdict");
        if (!tableInfo7.equals(read7)) {
            return new IntSetBuilder("track_verdict(app.calretor.data.local.TrackVerdict).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7, false);
        }
        LinkedHashMap linkedHashMap8 = new LinkedHashMap();
        linkedHashMap8.put("sourceId", new ColumnInfo("sourceId", "TEXT", true, 1, null, 1));
        linkedHashMap8.put("artistId", new ColumnInfo("artistId", "TEXT", true, 2, null, 1));
        linkedHashMap8.put("name", new ColumnInfo("name", "TEXT", true, 0, null, 1));
        linkedHashMap8.put("origin", new ColumnInfo("origin", "TEXT", true, 0, null, 1));
        // score is REAL NOT NULL, while similarity below is REAL and nullable.
        linkedHashMap8.put("score", new ColumnInfo("score", "REAL", true, 0, null, 1));
        linkedHashMap8.put("tags", new ColumnInfo("tags", "TEXT", false, 0, null, 1));
        linkedHashMap8.put("similarity", new ColumnInfo("similarity", "REAL", false, 0, null, 1));
        linkedHashMap8.put("addedAt", new ColumnInfo("addedAt", "INTEGER", true, 0, null, 1));
        linkedHashMap8.put("topTracksFetchedAt", new ColumnInfo("topTracksFetchedAt", "INTEGER", false, 0, null, 1));
        LinkedHashSet linkedHashSet15 = new LinkedHashSet();
        LinkedHashSet linkedHashSet16 = new LinkedHashSet();
        // Same name and column list as index_artist_sourceId_score in createAllTables.
        linkedHashSet16.add(new IndexInfo("index_artist_sourceId_score", false, ListUtils.asList(new String[]{"sourceId", "score"}), ListUtils.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo8 = new TableInfo("artist", linkedHashMap8, linkedHashSet15, linkedHashSet16);
        TableInfo read8 = TableInfoReader.read(database, "artist");
        if (!tableInfo8.equals(read8)) {
            return new IntSetBuilder("artist(app.calretor.data.local.Artist).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8, false);
        }
        LinkedHashMap linkedHashMap9 = new LinkedHashMap();
        linkedHashMap9.put("sourceId", new ColumnInfo("sourceId", "TEXT", true, 1, null, 1));
        linkedHashMap9.put("tag", new ColumnInfo("tag", "TEXT", true, 2, null, 1));
        linkedHashMap9.put("weight", new ColumnInfo("weight", "REAL", true, 0, null, 1));
        linkedHashMap9.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet linkedHashSet17 = new LinkedHashSet();
        LinkedHashSet linkedHashSet18 = new LinkedHashSet();
        TableInfo tableInfo9 = new TableInfo("tag_affinity", linkedHashMap9, linkedHashSet17, linkedHashSet18);
        TableInfo read9 = TableInfoReader.read(database, "tag_affinity");
        // tag_affinity is the last table checked; its key is (sourceId, tag), with no foreign keys
        // or indexes.
        if (!tableInfo9.equals(read9)) {
            return new IntSetBuilder("tag_affinity(app.calretor.data.local.TagAffinity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9, false);
        }
        // Reached only when all nine tables matched; the null message with a true flag forms the
        // success result.
        return new IntSetBuilder(null, true);
    }
}
