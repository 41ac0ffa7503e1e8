package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

/**
 * For every item received from [channel], launches a coroutine in the calling scope
 * for the newest item available at that moment.
 */
internal class LatestItemLauncher(
    private val channel: ReceiveChannel<Any?>,
    private val handler: ItemHandler,
    private val firstState: StateCell,
    private val secondState: StateCell,
) {
    /**
     * The loop ends only when the channel is closed. Launched handlers are not awaited, so runs
     * for successive items can overlap.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        for (item in channel) {
            // Skip ahead to a newer pending item if one is already waiting.
            val latest = channel.tryReceive().getOrNull() ?: item
            scope.launch {
                handler.handle(latest, firstState, secondState)
            }
        }
    }
}

/**
 * Runs [block] in [scope] each time [lifecycle] reaches [state] and cancels it when the
 * lifecycle falls below that state again. Returns once the lifecycle is destroyed.
 */
internal class RepeatOnLifecycleSlot(
    private val lifecycle: LifecycleHost,
    private val state: LifecycleState,
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend operator fun invoke() {
        // Returns at once without registering an observer, so block never runs.
        if (lifecycle.currentState == LifecycleState.DESTROYED) {
            return
        }
        var launchedJob: Job? = null
        var observer: LifecycleEventObserver? = null
        try {
            // Suspends until ON_DESTROY resumes it or the caller is cancelled. Either way the
            // finally block cancels the running block and removes the observer.
            suspendCancellableCoroutine<Unit> { cont ->
                val startWorkEvent = when (state.ordinal) {
                    2 -> Event.ON_CREATE
                    3 -> Event.ON_START
                    4 -> Event.ON_RESUME
                    else -> null
                }
                // An ordinal outside 2..4 leaves both events null, so block never launches and the
                // call only waits for ON_DESTROY.
                val cancelWorkEvent = when (state.ordinal) {
                    2 -> Event.ON_DESTROY
                    3 -> Event.ON_STOP
                    4 -> Event.ON_PAUSE
                    else -> null
                }
                val mutex = Mutex()
                observer = LifecycleEventObserver { _, event ->
                    if (event == startWorkEvent) {
                        launchedJob = scope.launch {
                            // Keeps a restarted block from running alongside the previous one.
                            mutex.withLock {
                                block()
                            }
                        }
                    } else if (event == cancelWorkEvent) {
                        launchedJob?.cancel()
                        // Cleared so that a cancel event arriving later without a new start has
                        // nothing to cancel.
                        launchedJob = null
                    }
                    if (event == Event.ON_DESTROY) {
                        cont.resume(Unit)
                    }
                }
                lifecycle.addObserver(observer!!)
            }
        } finally {
            launchedJob?.cancel()
            observer?.let {
                lifecycle.removeObserver(it)
            }
        }
    }
}
