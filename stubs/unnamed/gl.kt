// Stand-in for kotlinx.coroutines' delay under the name the compiled callers give it: C(millis,
// continuation) with the caller's continuation handed over; and, merged under the same name by R8,
// Compose's collectAsState (y), padding(start, top, end, bottom) (P), padding(horizontal, vertical)
// (N) and PaddingValues(horizontal, vertical) (k), each with its defaults mask.
package unnamed

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

object gl {
    @JvmStatic fun C(millis: Long, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { delay(millis) }

    @JvmStatic fun y(flow: Any?, composer: h21): n92 = FlowStates.collectAsState(flow as kotlinx.coroutines.flow.StateFlow<*>, composer as Composer)

    @JvmStatic fun P(modifier: x52, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): x52 =
        androidx.compose.foundation.layout.b.k(modifier, start, top, end, bottom, defaults).asX52()

    @JvmStatic fun N(modifier: x52, horizontal: Float, vertical: Float, defaults: Int): x52 =
        androidx.compose.foundation.layout.b.i(modifier, horizontal, vertical, defaults).asX52()

    /** PaddingValues(horizontal, vertical) (bit 0: no horizontal, bit 1: no vertical padding). */
    @JvmStatic fun k(horizontal: Float, defaults: Int): gk2 {
        val h = if (defaults and 1 != 0) 0f else horizontal
        return PaddingValues(h, 0f, h, 0f)
    }
}
