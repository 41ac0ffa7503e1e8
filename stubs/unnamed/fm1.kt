// Stand-in for Room's withTransaction (performInTransactionSuspending) under the name the compiled
// callers give it: g(database, block, continuation) runs the compiled suspend block in a transaction;
// and, merged under the same name by R8, Compose's stringResource (w, x with format arguments).
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import kotlin.coroutines.Continuation

object fm1 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun g(database: RoomDatabase, block: Any?, continuation: Continuation<Any?>): Any? = callSuspending(continuation) {
        performInTransactionSuspending(database) { awaitCall { (block as Function1<Any?, Any?>).invoke(it) } }
    }

    /** stringResource(id). */
    @JvmStatic fun w(id: Int, composer: h21): String = ResourceText.string(id, composer as UiComposer)

    /** stringResource(id, formatArgs). */
    @JvmStatic fun x(id: Int, formatArgs: Array<Any?>, composer: h21): String =
        ((composer as Composer).consume(AndroidLocals.LocalContext) as android.content.Context).resources.getString(id, *formatArgs)
}
