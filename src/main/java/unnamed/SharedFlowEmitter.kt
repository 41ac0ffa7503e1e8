package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

public class SharedFlowEmitter : FlowCollector<Any?> {
    @JvmField
    var emitCount: Int = 0
    lateinit var flowSource: FlowSource

    public override suspend fun emit(value: Any?) {
        // Each value is sent wrapped together with the current emitCount.
        flowSource.send(IndexedItem(emitCount, value))
        // Give other coroutines a chance to run before the next value.
        yield()
    }
}
