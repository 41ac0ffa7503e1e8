package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

/**
 * Event loop: waits for a start event, then feeds every following delta event to the
 * drag scope until a stop or cancel event arrives, and reports how the sequence ended.
 */
@Suppress("ClassName")
class `PlaybackSuspendLambda`(
    private val repository: RecommendedTrackQuery
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            var event = repository.events.receive()
            val start = event
            // Events that arrive before a start event are dropped.
            if (start !is StartEvent) continue

            repository.handleStart(scope, start)
            try {
                // Applies deltas until the sequence is stopped or cancelled
                val dragBlock: suspend EventScope.() -> Unit = {
                    while (event !is StopEvent && event !is CancelEvent) {
                        (event as? DeltaEvent)?.let { deltaEvent ->
                            node.dragScope.dragBy(
                                if (node.orientation == Orientation.Vertical) {
                                    deltaEvent.delta.y
                                } else {
                                    deltaEvent.delta.x
                                }
                            )
                        }
                        // The next event is written back to the captured variable, so after drag
                        // returns it holds the stop or cancel event that ended the loop.
                        event = repository.events.receive()
                    }
                }
                repository.state.drag { dragBlock(repository.eventScope) }

                when (val end = event) {
                    is StopEvent -> repository.handleStop(scope, end)
                    is CancelEvent -> repository.handleCancel(scope)
                }
            } catch (e: CancellationException) {
                // Cancellation is reported like a cancel event; if the scope itself was cancelled,
                // the outer loop then ends.
                repository.handleCancel(scope)
            }
        }
    }
}
