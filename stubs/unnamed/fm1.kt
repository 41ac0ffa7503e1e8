// Stand-in for Room's withTransaction (performInTransactionSuspending) under the name the compiled
// callers give it: g(database, block, continuation) runs the compiled suspend block in a transaction.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import kotlin.coroutines.Continuation

object fm1 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun g(database: RoomDatabase, block: Any?, continuation: Continuation<Any?>): Any? = callSuspending(continuation) {
        performInTransactionSuspending(database) { awaitCall { (block as Function1<Any?, Any?>).invoke(it) } }
    }
}
