// Stand-in for kotlinx.coroutines' coroutineScope under the name the compiled callers give it:
// o(block, continuation) runs the compiled suspend lambda [block] with the new scope.
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

object hw1 {
    @JvmStatic fun o(block: Any?, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { coroutineScope { runBlock(block, this) } }
}
