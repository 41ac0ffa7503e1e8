package unnamed

import app.calretor.data.local.AppDatabase

/**
 * Runs [block] in an immediate transaction on a [Transactor]. When no outer transaction is
 * active, the invalidation tracker is synced before and refreshed after the transaction.
 */
class ActivePatternLoader(
    private val database: AppDatabase,
    private val block: suspend () -> Any?,
    private val kind: Byte,
) {

    suspend operator fun invoke(transactor: Transactor): Any? {
        val type = TransactionType.IMMEDIATE
        // Only the outermost call syncs and refreshes the tracker; nested calls leave that to the
        // outer transaction.
        if (!transactor.inTransaction()) {
            database.invalidationTracker().sync()
        }
        // Any nonzero kind maps to 1.
        val workKind = (if (kind.toInt() == 0) 0 else 1).toByte()
        val result = transactor.withTransaction(type, TransactionWork(null, block, workKind))
        if (!transactor.inTransaction()) {
            database.invalidationTracker().refreshAsync()
        }
        return result
    }
}
