package unnamed

import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import kotlinx.coroutines.launch

/** The run history's view model: the finished and open runs, newest first, as the database changes. */
class BpmStatsViewModel : ServiceBase() {
    lateinit var dbMaintenance: SessionRecoverer
    /** The runs ([SessionRow]s, DaoQuery 13). */
    lateinit var stats: DatabaseHolder

    /** Deletes every run, with its samples and events (DaoQuery 14). */
    fun clearHistory() {
        viewModelScope.launch { performSuspending(dbMaintenance.database, false, true, DaoQuery(14)) }
    }
}

/** A run as the history lists it: its times, how many cadence samples it has and their average and highest cadence. */
class SessionRow {
    @JvmField var id = 0L
    @JvmField var startedAt = 0L
    @JvmField var endedAt: Long? = null
    @JvmField var sampleCount = 0
    @JvmField var avgCadence: Float? = null
    @JvmField var maxCadence: Int? = null

    override fun toString() = "SessionRow(id=$id, startedAt=$startedAt, endedAt=$endedAt, sampleCount=$sampleCount, avgCadence=$avgCadence, maxCadence=$maxCadence)"
}
