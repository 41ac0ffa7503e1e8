// Stand-in for kotlinx.coroutines' launch (BuildersKt.launch$default) under the name Futures: bit 0
// of the defaults mask gives the context its default (none added), bit 1 the start (DEFAULT).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object Futures {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Job =
        scope.launch(if (defaults and 1 != 0) EmptyCoroutineContext else context!!, if (defaults and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block.unchecked<suspend CoroutineScope.() -> Unit>())
}
