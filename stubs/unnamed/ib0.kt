// Stand-in for kotlinx.coroutines' flow { } builder under the name the compiled callers give it:
// u(block) is a flow whose collection runs the compiled body [block] with the collector; and, merged
// under the same name by R8, Kotlin's listOf (L) and Compose's materialize (O). The first commit also
// extends ib0 (BufferedFrame, a buffer holding a ByteBuffer), so ib0 is an open base with no members of
// its own.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class ib0 {
    companion object {
        @JvmStatic fun u(block: Any?): Flow<Any?> = flow { runBlock(block, this) }

        /** listOf(vararg elements). */
        @JvmStatic fun <T> L(elements: Array<T>): List<T> = elements.asList()

        /** Composer.materialize(modifier): the stand-in's modifiers need no resolving. */
        @JvmStatic fun O(composer: h21, modifier: x52): x52 = modifier
    }
}
