package unnamed

/**
 * Coroutine that collects the holder's repository into a forwarder of the given
 * kind that targets [task]. The collection does not return.
 */
class DispatchCoroutine(
    private val dispatcher: ProcessorHolder,
    private val task: ResultTarget,
    private val forwarderKind: Int,
) {

    suspend operator fun invoke(scope: ServiceScope) {
        val repository = dispatcher.repository
        EventForwarder(forwarderKind).apply {
            target = task
            // The target is set before collecting, so every forwarded event has one; collect
            // suspends here indefinitely.
            repository.collect(this)
        }
    }
}
