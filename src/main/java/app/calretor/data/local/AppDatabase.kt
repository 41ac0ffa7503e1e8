package app.calretor.data.local

import androidx.room.RoomDatabase
import unnamed.PlaylistDao
import unnamed.TrackDao

/** The app's Room database, "calretor.db"; Room builds [AppDatabase_Impl] for it by name. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun trackDao(): TrackDao

    abstract fun playlistDao(): PlaylistDao
}
