package unnamed

import androidx.sqlite.SQLiteConnection

/** Write block of the session DAO; its callers use kind 5, which inserts [record] into session_event. */
class RecordInsert(val kind: Int) : (SQLiteConnection) -> Unit {
    lateinit var dao: SessionRecoverer
    lateinit var record: SessionEventEntity

    override fun invoke(connection: SQLiteConnection) = dao.recoveredSamples.insert(connection, record)
}
