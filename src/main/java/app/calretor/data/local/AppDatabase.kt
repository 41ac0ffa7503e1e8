package app.calretor.data.local

import androidx.room.RoomDatabase
import unnamed.PlaylistDao
import unnamed.SessionRecoverer
import unnamed.TrackDao
import unnamed.TrainingDao_Impl

/** The app's Room database, "calretor.db"; Room builds [AppDatabase_Impl] for it by name. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionRecoverer

    abstract fun trainingDao(): TrainingDao_Impl

    abstract fun trackDao(): TrackDao

    abstract fun playlistDao(): PlaylistDao
}
