/*
 * A suspend block to launch in a CoroutineScope, whose action is chosen by kind. Kind 0 scrolls
 * the target's list state to index at default mutate priority. Any other kind runs an IndexTask
 * for index in the coroutine context of the target's runner, suspending until that task returns.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class LaunchWorker(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /** As the compiled callers construct it, with the (unused) completion before the kind. */
    constructor(target: Any?, index: Int, completion: Continuation<*>?, kind: Int) : this(target, index, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val listState = (target as ScrollTarget).listState
                listState.scroll(MutatePriority.Default, ScrollToIndex(listState, index, null))
            }
            else -> {
                val runner = (target as TaskOwner).runner
                withContext(runner.context, IndexTask(index, null))
            }
        }
    }
}
