/*
 * Emits sharing commands: a positive interval starts sharing at once. Otherwise it waits
 * ticker.period, emits STOP, and then suspends for Long.MAX_VALUE before the reset command.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class PeriodicTicker(val ticker: WhileSubscribedPolicy) {

	suspend operator fun invoke(
		collector: FlowCollector<SharingCommand>,
		interval: Int
	) = when {
		interval > 0 -> {
			collector.emit(SharingCommand.START)
		}
		else -> {
			delay(ticker.period)
			collector.emit(SharingCommand.STOP)
			delay(Long.MAX_VALUE)
			collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
		}
	}

}
