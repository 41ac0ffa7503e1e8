/*
 * Records one session event (start and end times, type, optional code and session id) by running
 * an insert task through Room's suspending helper as a write transaction.
 */
package unnamed

import android.util.Log
import androidx.room.util.performSuspending

import app.calretor.data.local.AppDatabase

class LogSessionAction(
    private val recorder: SessionRecorder,
    private val startTime: Long,
    private val endTime: Long,
    private val details: SessionEventType,
    private val code: Int?,
    private val sessionId: String?
) : suspend (ServiceScope) -> Unit {

    override suspend fun invoke(scope: ServiceScope) {
        try {
            val dao = recorder.store
            val entry = SessionEventEntity(0L, startTime, endTime, details, code, sessionId)
            val database: AppDatabase = dao.database
            val task = RecordInsert(5)
            task.dao = dao
            task.record = entry
            performSuspending(database, false, true, task)
        } catch (e: Exception) {
            Log.w("SessionRecorder", "Could not log $details", e)
        }
    }
}
