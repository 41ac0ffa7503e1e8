package unnamed

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The migrations from schema 12 (TrackDatabaseCallback's tables) to SchemaDelegate's, and the
 * database callback, that the database builder adds.
 */
object DatabaseMigrations {
    // Intro marks: where each track's intro ends.
    @JvmField
    val firstMigration = migration(12, 13, "ALTER TABLE `track` ADD COLUMN `introMs` INTEGER")

    // Training patterns, and the heart rate beside each cadence sample.
    @JvmField
    val secondMigration = migration(
        13, 14,
        "CREATE TABLE IF NOT EXISTS `training_pattern` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `training_stage` (`patternId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `durationSec` INTEGER NOT NULL, `targetKind` TEXT NOT NULL, `targetValue` INTEGER, `scope` TEXT NOT NULL, `repeats` INTEGER NOT NULL, `repeatWithPrevious` INTEGER NOT NULL, PRIMARY KEY(`patternId`, `position`), FOREIGN KEY(`patternId`) REFERENCES `training_pattern`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "ALTER TABLE `session_bpm` ADD COLUMN `heartRateBpm` INTEGER",
    )

    // Local files: their size (backups find tracks again by it) and nested folder playlists; triage
    // verdicts now live in the triaged playlists.
    @JvmField
    val thirdMigration = migration(
        14, 15,
        "ALTER TABLE `track` ADD COLUMN `fileSize` INTEGER",
        "ALTER TABLE `playlist` ADD COLUMN `parentId` TEXT",
        "DROP TABLE IF EXISTS `track_verdict`",
    )

    @JvmField
    val databaseCallback = object : RoomDatabase.Callback() {}

    private fun migration(from: Int, to: Int, vararg statements: String) = object : Migration(from, to) {
        override fun migrate(connection: SQLiteConnection) {
            statements.forEach { connection.execSQL(it) }
        }
    }
}
