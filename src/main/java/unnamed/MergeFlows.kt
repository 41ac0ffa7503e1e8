/*
 * Combines several sources into one array of their latest values. Each source runs in its own
 * launched child that sends indexed items into one shared channel. This loop fills the slots and,
 * once every source has delivered, hands the array to the collector after each batch.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class MergeFlows(
    private val flows: Array<out FlowSource<Any?>>,
    private val collector: suspend (ValueCollector<Any?>, Array<Any?>) -> Unit,
    private val scope: ValueCollector<Any?>,
) : suspend (ServiceScope) -> Unit {

    override suspend fun invoke(launchScope: ServiceScope) {
        val NULL: Any = FlowSymbols.NULL
        val size = flows.size
        if (size == 0) return
        val latest = arrayOfNulls<Any>(size)
        // The NULL marker separates slots not yet filled from sources that emitted a real null.
        latest.fill(element = NULL)
        val channel = ChannelBuffer.create(size, 6, null)
        val counter = AtomicInteger(size)
        var i = 0
        while (i < size) {
            Futures.launch(launchScope, null, null, ChannelSlot(flows, i, counter, channel, null), 3)
            i++
        }
        // Round in which each source last delivered a value; a second value from the same source ends the batch.
        val lastRound = ByteArray(size)
        var remaining = size
        var round: Byte = 0
        while (true) {
            round = (round + 1).toByte()
            var unwrapped: Any? = channel.receiveResult().holder
            if (unwrapped is ClosedMarker) {
                unwrapped = null
            }
            // A closed channel result ends the merge.
            var slot = (unwrapped ?: return) as IndexedItem
            while (true) {
                val index = slot.index
                val previous = latest[index]
                latest[index] = slot.value
                if (previous === NULL) {
                    remaining--
                }
                // Example with two sources and A0, B0, A1 queued: A0 and B0 fill round one, then
                // A1 overwrites slot 0 and ends the batch, so the collector sees A1 and B0.
                if (lastRound[index] == round) break
                lastRound[index] = round
                var next: Any? = channel.pollResult().holder
                if (next is ClosedMarker) {
                    next = null
                }
                slot = (next ?: break) as IndexedItem
            }
            if (remaining == 0) {
                collector.invoke(scope, latest)
            }
        }
    }
}
