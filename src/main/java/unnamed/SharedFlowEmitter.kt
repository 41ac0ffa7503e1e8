package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

public class SharedFlowEmitter : FlowCollector<Any?> {
    @JvmField
    var flowIndex: Int = 0
    lateinit var flowSource: FlowSource

    public override suspend fun emit(value: Any?) {
        // Each value is sent with the index of its flow, the slot of the merge that it fills.
        flowSource.send(IndexedItem(flowIndex, value))
        // Give other coroutines a chance to run before the next value.
        yield()
    }
}
