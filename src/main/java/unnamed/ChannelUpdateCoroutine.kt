package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Applies the transform of [hub] to a single upstream [value].
 */
internal class ChannelUpdateCoroutine(
    private val hub: TransformLatestFlow,
    private val gate: FlowCollector<Any?>,
    private val value: Any?,
) {

    suspend operator fun invoke() {
        hub.transform(gate, value)
    }
}

/**
 * Collects the upstream of [hub], running the transform for each value in [scope]
 * and dropping the run started for the previous value.
 */
internal class ChannelCollectCoroutine(
    private val hub: TransformLatestFlow,
    private val gate: FlowCollector<Any?>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        var previous: Job? = null
        // The last launched run is not cancelled when the upstream completes.
        hub.upstream.collect { value ->
            previous?.let {
                it.cancel()
                it.join()
            }
            previous = scope.launch {
                ChannelUpdateCoroutine(hub, gate, value)()
            }
        }
    }
}
