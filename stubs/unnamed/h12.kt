// Stand-in for kotlinx.coroutines' launch under the name the compiled callers give it: L(scope,
// context, block, defaults mask) starts the compiled suspend lambda [block] (a Function2 of the
// scope and a continuation) in [scope] and gives its Job; and, merged under the same name by R8,
// Compose's toggleable modifier (h0).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object h12 {
    @JvmStatic fun L(scope: CoroutineScope?, context: CoroutineContext?, block: Any?, mask: Int): Job =
        scope!!.launch(context ?: EmptyCoroutineContext) { runBlock(block, this) }

    /** Modifier.toggleable(value, role, onValueChange): a toggleable element. */
    @JvmStatic fun h0(modifier: x52, value: Boolean, role: o03?, onValueChange: z01): x52 =
        modifier.then(ToggleableElement(value, true) { onValueChange.b(it) }).asX52()
}
