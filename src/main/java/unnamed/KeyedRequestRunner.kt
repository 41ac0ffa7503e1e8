/*
 * A mutex makes requests run one at a time. Each request is published in result as an
 * ActiveRequest that carries the continuation the answering side must resume. Both gate and result
 * must be assigned before the first call.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class KeyedRequestRunner {

	suspend fun request(id0: String, id1: String? = null): Any? {
		// A second id makes the request Indefinite, and only the first id makes it Short.
		val type = when {
			id1 != null -> RequestDuration.Indefinite
			else -> RequestDuration.Short
		}
		return runRequest(RequestVisuals(id0, id1, type))
	}

	// Publishes the request and suspends until it is answered; the published value is cleared afterwards.
	suspend fun runRequest(request: RequestVisuals): Any? = gate.withLock {
		try {
			suspendCancellableCoroutine<Any?> { cont ->
				result.value = ActiveRequest(request, cont)
			}
		} finally {
			result.value = null
		}
	}

	lateinit var gate: Mutex
	lateinit var result: MutableStateFlow<ActiveRequest?>

}
