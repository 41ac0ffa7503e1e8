/*
 * Turns a subscriber count into sharing signals. A positive count starts sharing at once;
 * otherwise it waits the stop delay, then stops and resets the replay cache, either together or
 * after the replay expiration.
 */
package unnamed

class StartStopWithDelay(
    private val options: SharingOptions,
) : suspend (ValueCollector<SharingSignal>, Int) -> Unit {

    override suspend fun invoke(
        collector: ValueCollector<SharingSignal>,
        count: Int,
    ): Unit {
        val replayExpiration = options.replayExpiration
        when {
            count > 0 -> collector.emit(SharingSignal.START)

            else -> {
                DelayHelper.delay(options.stopDelay)
                when {
                    // A non-positive expiration skips the plain STOP and resets at once.
                    replayExpiration <= 0L -> collector.emit(SharingSignal.STOP_AND_RESET_REPLAY_CACHE)

                    else -> {
                        collector.emit(SharingSignal.STOP)
                        DelayHelper.delay(replayExpiration)
                        collector.emit(SharingSignal.STOP_AND_RESET_REPLAY_CACHE)
                    }
                }
            }
        }
    }
}
