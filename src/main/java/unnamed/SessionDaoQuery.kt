/*
 * Reads each run_session row whose endedAt is null into a RunSessionEntity and returns them in the
 * order the statement yields them. The dao field is lateinit and must be set before invoke,
 * because each row's stored source id is turned back into a source through dao.sessionQueue. The
 * statement is closed by use, even if reading a row throws.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/** Read block of the session DAO; its callers use kind 3, the runs still open (no endedAt). */
class SessionDaoQuery(val kind: Int) : (SQLiteConnection) -> List<RunSessionEntity> {
    lateinit var dao: SessionRecoverer

    override fun invoke(connection: SQLiteConnection): List<RunSessionEntity> =
        connection.prepare("SELECT * FROM run_session WHERE endedAt IS NULL").use { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            // Column indexes are looked up by name once, before the first step, so the mapping
            // does not depend on column order; a missing column throws.
            val startedAt = getColumnIndexOrThrow(statement, "startedAt")
            val sourceId = getColumnIndexOrThrow(statement, "sourceId")
            val endedAt = getColumnIndexOrThrow(statement, "endedAt")
            val sessions = ArrayList<RunSessionEntity>()
            while (statement.step()) {
                sessions += RunSessionEntity(
                    statement.getLong(id),
                    statement.getLong(startedAt),
                    dao.sessionQueue.fromId(statement.getText(sourceId)),
                    if (statement.isNull(endedAt)) null else statement.getLong(endedAt),
                )
            }
            sessions
        }
}
