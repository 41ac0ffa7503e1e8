/*
 * Runs a database action inside an immediate transaction and returns its result unchanged. The
 * change tracker's triggers are synced before it and the tracker is refreshed after it, but only
 * when the connection was not already inside a transaction.
 */
package unnamed

import app.calretor.data.local.AppDatabase

class CacheTrimmer(
    private val database: AppDatabase,
    private val block: DbAction,
    private val switchId: Int,
) : suspend (DbConnection) -> Any? {

    override suspend fun invoke(connection: DbConnection): Any? {
        // Both branches differ only in the last TransactionBlock argument: switchId 0 passes 0,
        // and any other value, such as 3 or -1, passes 1.
        when (switchId) {
            0 -> {
                val mode = TransactionMode.IMMEDIATE
                // Sync change triggers before opening an outermost transaction
                if (!connection.isInTransaction()) {
                    database.changeTracker().triggers.sync()
                }
                val result = connection.runTransaction(mode, TransactionBlock(null, block, 0))
                // This is checked again after the transaction returns, so a call nested inside an
                // existing transaction neither syncs nor refreshes.
                if (!connection.isInTransaction()) {
                    database.changeTracker().refresh()
                }
                return result
            }
            else -> {
                val mode = TransactionMode.IMMEDIATE
                // Sync change triggers before opening an outermost transaction
                if (!connection.isInTransaction()) {
                    database.changeTracker().triggers.sync()
                }
                val result = connection.runTransaction(mode, TransactionBlock(null, block, 1))
                if (!connection.isInTransaction()) {
                    database.changeTracker().refresh()
                }
                return result
            }
        }
    }
}
