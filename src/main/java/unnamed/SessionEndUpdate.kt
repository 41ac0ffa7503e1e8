package unnamed

import androidx.sqlite.SQLiteConnection

/** Write block of the session DAO: closes the run [sessionId] at [endMs]. */
class SessionEndUpdate : (SQLiteConnection) -> Unit {
    var endMs = 0L
    var sessionId = 0L

    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE run_session SET endedAt = ? WHERE id = ?").use {
            it.bindLong(1, endMs)
            it.bindLong(2, sessionId)
            it.step()
        }
    }
}
