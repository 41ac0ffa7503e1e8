// Stand-in for kotlinx.coroutines' flow { } builder under the name the compiled callers give it:
// u(block) is a flow whose collection runs the compiled body [block] with the collector.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ib0 {
    @JvmStatic fun u(block: Any?): Flow<Any?> = flow { runBlock(block, this) }
}
