// Stand-in for kotlinx.coroutines' delay under the name the compiled callers give it: C(millis,
// continuation) with the caller's continuation handed over.
package unnamed

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

object gl {
    @JvmStatic fun C(millis: Long, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { delay(millis) }
}
