/*
 * Builds a version-12 database by hand, with one track row, then opens it with Room through the
 * three migrations and the callback. The test then checks that the row keeps its values, that the
 * new columns are null for it, and that the version ends at 15. Room validates the tables after
 * migrating, so build() fails if a migrated table differs from the expected schema.
 */
package app.calretor.data.local

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.calretor.CalretorApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DatabaseMigrations

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Fails at build() if Room finds no migration path from version 12 or rejects a migrated
     * table.
     */
    @Test
    fun migratesASchema12DatabaseKeepingItsRows() {
        // The app's start opened the current schema: replace it with an old install's database.
        (context as CalretorApp).run { runBlocking { recovery.join() }; database.close() }
        // The app's start opened the current database. Recovery is joined and the database closed
        // before its file is deleted, so the old schema is built on an empty file.
        context.deleteDatabase("calretor.db")
        // This is the path Room opens for the name calretor.db. The raw SQLite API writes the old
        // tables there, and use closes that handle before Room opens the file.
        val file = context.getDatabasePath("calretor.db")
        // Schema 12, as TrackDatabaseCallback creates it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            listOf(
                "CREATE TABLE `track` (`sourceId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `reccoBeatsId` TEXT, `isrc` TEXT, `name` TEXT NOT NULL, `artistName` TEXT NOT NULL, `artistId` TEXT, `albumArtUrl` TEXT, `tempo` REAL, `tempoSource` TEXT, `origin` TEXT NOT NULL, `fileUri` TEXT, `addedAt` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `trackId`))",
                "CREATE INDEX `index_track_sourceId_tempo` ON `track` (`sourceId`, `tempo`)",
                "CREATE INDEX `index_track_sourceId_artistId` ON `track` (`sourceId`, `artistId`)",
                "CREATE TABLE `playlist_track` (`sourceId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `playlistId`, `trackId`))",
                "CREATE INDEX `index_playlist_track_sourceId_trackId` ON `playlist_track` (`sourceId`, `trackId`)",
                "CREATE TABLE `run_session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startedAt` INTEGER NOT NULL, `sourceId` TEXT NOT NULL, `endedAt` INTEGER)",
                "CREATE TABLE `session_bpm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `cadenceBpm` INTEGER NOT NULL, `trackTempo` REAL, `relation` TEXT NOT NULL, `trackName` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `run_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE INDEX `index_session_bpm_sessionId` ON `session_bpm` (`sessionId`)",
                "CREATE TABLE `session_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `type` TEXT NOT NULL, `cadenceBpm` INTEGER, `details` TEXT, FOREIGN KEY(`sessionId`) REFERENCES `run_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE INDEX `index_session_event_sessionId` ON `session_event` (`sessionId`)",
                "CREATE TABLE `playlist` (`sourceId` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `name` TEXT NOT NULL, `fingerprint` TEXT, `trackCount` INTEGER, `lastSyncedAt` INTEGER, `lastError` TEXT, `lastAttemptAt` INTEGER NOT NULL, `docUri` TEXT, `unresolvedCount` INTEGER, `type` TEXT, PRIMARY KEY(`sourceId`, `playlistId`))",
                "CREATE TABLE `track_verdict` (`sourceId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `verdict` TEXT NOT NULL, `decidedAt` INTEGER NOT NULL, `trackName` TEXT, `artistName` TEXT, `collected` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `trackId`))",
                "CREATE TABLE `artist` (`sourceId` TEXT NOT NULL, `artistId` TEXT NOT NULL, `name` TEXT NOT NULL, `origin` TEXT NOT NULL, `score` REAL NOT NULL, `tags` TEXT, `similarity` REAL, `addedAt` INTEGER NOT NULL, `topTracksFetchedAt` INTEGER, PRIMARY KEY(`sourceId`, `artistId`))",
                "CREATE INDEX `index_artist_sourceId_score` ON `artist` (`sourceId`, `score`)",
                "CREATE TABLE `tag_affinity` (`sourceId` TEXT NOT NULL, `tag` TEXT NOT NULL, `weight` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `tag`))",
                "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                "INSERT INTO room_master_table (id,identity_hash) VALUES(42, '9a1a342078dccd216f4678207175f77e')",
                "INSERT INTO `track` VALUES ('LOCAL_FILE', 't1', NULL, NULL, 'Song', 'Artist', NULL, NULL, 171.0, NULL, 'PLAYLIST', 'content://t1', 1, 2, 3)",
            ).forEach(db::execSQL)
            // Sets SQLite's user_version, which Room reads as the version to migrate from.
            db.version = 12
        }
        // Room validates each table against SchemaDelegate after migrating, and throws on a mismatch.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "calretor.db")
            .addMigrations(DatabaseMigrations.firstMigration, DatabaseMigrations.secondMigration, DatabaseMigrations.thirdMigration)
            .addCallback(DatabaseMigrations.databaseCallback)
            .build()
        // introMs and fileSize are absent from the old track table, so this query throws unless
        // the migrations added them.
        db.openHelper.writableDatabase.query("SELECT name, tempo, introMs, fileSize FROM track").use {
            it.moveToFirst()
            assertEquals("Song", it.getString(0))
            // The 171.0 inserted under the old schema is read back exactly, since the delta is
            // 0.0.
            assertEquals(171.0, it.getDouble(1), 0.0)
            // The added columns are null for a row that existed before the migration.
            assertEquals(true, it.isNull(2) && it.isNull(3))
        }
        // After the migrations from version 12, the open database reports version 15.
        assertEquals(15, db.openHelper.writableDatabase.version)
        db.close()
    }
}
