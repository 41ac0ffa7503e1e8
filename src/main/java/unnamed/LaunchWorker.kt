package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LaunchWorker(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val listState = (target as ScrollTarget).listState
                // The scroll is queued with Default priority, so a scroll mutation of higher
                // priority can cancel it.
                listState.scroll(MutatePriority.Default, ScrollToIndex(listState, index, null))
            }
            else -> {
                val runner = (target as TaskOwner).runner
                // IndexTask runs in the runner's context, and invoke suspends until it finishes.
                withContext(runner.context, IndexTask(index, null))
            }
        }
    }
}
