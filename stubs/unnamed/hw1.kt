// Stand-in for kotlinx.coroutines' coroutineScope under the name the compiled callers give it:
// o(block, continuation) runs the compiled suspend lambda [block] with the new scope; and, merged under
// the same name by R8, a BPM's text (R).
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

object hw1 {
    @JvmStatic fun o(block: Any?, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { coroutineScope { runBlock(block, this) } }

    /** A number as the screens show a BPM: whole numbers without decimals, others with one. */
    @JvmStatic fun R(value: Float): String =
        if (value == Math.rint(value.toDouble()).toFloat()) value.toInt().toString() else String.format(java.util.Locale.ROOT, "%.1f", value)
}
