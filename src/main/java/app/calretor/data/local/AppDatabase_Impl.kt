/*
 * A concrete Room database over ten tables. Its open delegate declares schema version 15 with a
 * fixed identity hash, turns on foreign keys for each opened connection and then starts
 * invalidation tracking. The same table list feeds both the invalidation tracker and
 * clearAllTables. Each DAO is created lazily, once per database instance, and the DAO getters
 * return that same object.
 */
package app.calretor.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import unnamed.PlaylistDao
import unnamed.SchemaDelegate
import unnamed.SessionRecoverer
import unnamed.TrackDao
import unnamed.TrainingDao_Impl

/** What Room's compiler would generate for [AppDatabase]: the schema of [SchemaDelegate]. */
class AppDatabase_Impl : AppDatabase() {
    /**
     * The same identity hash is passed for both hash arguments.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        // Version 12 is TrackDatabaseCallback's schema; the three migrations lead from it to this one.
        object : SchemaDelegate(15, IDENTITY_HASH, IDENTITY_HASH) {
            override fun onOpen(db: SQLiteConnection) {
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SQLiteConnection) {}

            override fun onPostMigrate(db: SQLiteConnection) {}
        }

    /**
     * No shadow tables or views are mapped. The flows CalretorApp builds on "track",
     * "playlist_track", "training_pattern" and "training_stage" rely on those names being in
     * TABLES.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, emptyMap(), emptyMap(), *TABLES)

    /**
     * true tells Room that foreign keys are in use while it deletes every listed table's rows.
     */
    override fun clearAllTables() = performClear(true, *TABLES)

    /**
     * Lazy, so each DAO is built on first request and then reused.
     */
    private val _sessionDao by lazy { SessionRecoverer(this) }

    override fun sessionDao(): SessionRecoverer = _sessionDao

    private val _trainingDao by lazy { TrainingDao_Impl(this) }

    override fun trainingDao(): TrainingDao_Impl = _trainingDao

    private val _trackDao by lazy { TrackDao(this) }

    override fun trackDao(): TrackDao = _trackDao

    private val _playlistDao by lazy { PlaylistDao(this) }

    override fun playlistDao(): PlaylistDao = _playlistDao

    private companion object {
        const val IDENTITY_HASH = "1e6235e516de55e6808e7db66296469d"
        val TABLES = arrayOf(
            "track", "playlist_track", "run_session", "session_bpm", "session_event", "playlist",
            "artist", "tag_affinity", "training_pattern", "training_stage",
        )
    }
}
