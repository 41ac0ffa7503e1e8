// Stand-in for kotlinx.coroutines' flow { } builder under the name the compiled callers give it:
// u(block) is a flow whose collection runs the compiled body [block] with the collector; and, merged
// under the same name by R8, Kotlin's listOf (L) and Compose's materialize (O).
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ib0 {
    @JvmStatic fun u(block: Any?): Flow<Any?> = flow { runBlock(block, this) }

    /** listOf(vararg elements). */
    @JvmStatic fun <T> L(elements: Array<T>): List<T> = elements.asList()

    /** Composer.materialize(modifier): the stand-in's modifiers need no resolving. */
    @JvmStatic fun O(composer: h21, modifier: x52): x52 = modifier
}
