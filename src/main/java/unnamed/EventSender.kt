package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** Forwards everything from [channel] to the collector through a collector chosen by [kind]. */
class EventSender(
    private val kind: Byte,
) : Flow<Any?> {
    lateinit var channel: SharedFlow<Any?>

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kinds 0, 1 and 2 select 16, 17 and 18; every other kind selects 21.
        val forwarder = when (kind.toInt()) {
            0 -> ForwardingCollector(16)
            1 -> ForwardingCollector(17)
            2 -> ForwardingCollector(18)
            else -> ForwardingCollector(21)
        }
        forwarder.target = collector
        // channel must be assigned before collecting. A SharedFlow collect never completes
        // normally.
        channel.collect(forwarder)
    }
}
