// Stand-in for kotlinx.coroutines' awaitClose under the name the compiled callers give it:
// h(producer, block, continuation) suspends until the callbackFlow's channel closes, then runs block.
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

object rn1 {
    @JvmStatic fun h(producer: ProducerScope<*>?, block: Function0<*>, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { producer!!.awaitClose { block() } }
}
