// Stand-ins for Kotlin stdlib and kotlinx.coroutines members under the names the compiled callers
// give them: flowOf(value) (bt0, its value mo0.i an empty list), Iterable.toList (fz.Q0), error()
// (Failures.illegalState) and map's flow (MappedFlow).
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** flowOf(i): emits [i] once. */
class bt0 : Flow<Any?> {
    @JvmField var i: Any? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(i)
}

object mo0 {
    @JvmField val i: List<Any?> = EmptyList
}

object fz {
    @JvmStatic fun Q0(items: Iterable<*>): List<Any?> = items.toList()
}

object Failures {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** upstream.map(transform). */
class MappedFlow(@JvmField val kind: Int) : Flow<Any?> {
    @JvmField var upstream: Flow<*>? = null
    @JvmField var transform: (suspend (Any?) -> Any?)? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream!!.collect { collector.emit(transform!!(it)) }
}
