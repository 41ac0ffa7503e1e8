package app.calretor

import android.app.Application
import androidx.room.Room
import app.calretor.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.DatabaseMigrations
import unnamed.SessionRecoverer

class CalretorApp : Application() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    lateinit var database: AppDatabase
    lateinit var recovery: Job

    override fun onCreate() {
        super.onCreate()
        database = Room.databaseBuilder(this, AppDatabase::class.java, "calretor.db")
            .addMigrations(DatabaseMigrations.firstMigration, DatabaseMigrations.secondMigration, DatabaseMigrations.thirdMigration)
            .addCallback(DatabaseMigrations.databaseCallback)
            .build()
        // Runs left open by a process that died are closed at their last sample.
        recovery = scope.launch { SessionRecoverer.recoverSessions(database.sessionDao(), null) }
    }
}
