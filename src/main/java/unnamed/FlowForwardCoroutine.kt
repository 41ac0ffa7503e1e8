package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Re-emits everything from the stream of the given [FlowHost]. */
class FlowForwardCoroutine {
    suspend fun invokeSuspend(collector: FlowCollector<Any?>, o: Any?) {
        // o must be a FlowHost, otherwise the cast throws.
        val stream = (o as FlowHost).stream()
        // Suspends until the stream completes.
        collector.emitAll(stream)
    }
}
