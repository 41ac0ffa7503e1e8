// Stand-ins for the library pieces ScrollLauncher.java, LaunchWorker.kt and ChartStatsCalculator.kt
// name: MutableFloatState (TimerSource), ViewModel as the view models' base (ArrayStatsBase), a lazy
// list's state with its scroll and scrollToItem (ListScrollState, ScrollToIndex), and the owner of a
// coroutine context that LaunchWorker's other case runs a task in (TaskOwner, TaskRunner, IndexTask).
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A float state (a slider's value). */
class TimerSource(value: Float) : MutableState(value) {
    val floatValue: Float get() = value as Float
}

/** A view model (the base of ResultCache and ChartStatsCalculator). */
abstract class ArrayStatsBase : BaseViewModel()

/** LazyListState as far as LaunchWorker uses it: scrolls run one at a time, and scrolling to an item makes it the first visible one. */
class ListScrollState {
    private val mutex = Mutex()

    @JvmField val firstVisibleItemIndex = MutableState(0)

    /** Runs [block] once the scroll before it has finished (MutatorMutex, without priorities cancelling each other). */
    suspend fun scroll(priority: MutatePriority, block: suspend (ListScrollState) -> Unit) = mutex.withLock { block(this) }
}

/** scrollToItem(index)'s scroll: the item at [index] becomes the first visible one. */
class ScrollToIndex(private val state: ListScrollState, private val index: Int, completion: Continuation<*>?) : suspend (ListScrollState) -> Unit {
    override suspend fun invoke(scope: ListScrollState) {
        state.firstVisibleItemIndex.value = index
    }
}

/** What runs tasks in its runner's context. */
interface TaskOwner {
    val runner: TaskRunner
}

interface TaskRunner {
    val context: CoroutineContext
}

/** The task LaunchWorker's other case runs for [index] (a settings slider's int): the settings its context carries store it. */
class IndexTask(private val index: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.coroutineContext[SettingsTarget]!!.storeThreshold(index)
    }
}
