/*
 * Holds a view, an input state and a scope whose context becomes this helper's own. runSuspend
 * builds a session factory and body from a request and runs them in a child scope through
 * ExclusiveSessionBlock with pendingResult.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewSuspendHelper : CoroutineScope {

	/**
	 * The Nothing return type means this call never completes normally and ends only by throwing,
	 * including cancellation.
	 */
	suspend fun runSuspend(request: SessionRequest): Nothing {
		val sessionRef = pendingResult
		val factory = SessionFactory(request, this)
		val body = SessionBody(this)
		// Runs the new session in its own scope, replacing whatever the reference held before.
		coroutineScope {
			ExclusiveSessionBlock(factory, sessionRef, body).invoke(this)
		}
	}

	@JvmField
	var view: View? = null
	@JvmField
	var state: ViewInputState? = null
	@JvmField
	var scope: CoroutineScope? = null
	@JvmField
	var pendingResult: AtomicReference<Any?>? = null

	/**
	 * Reading the context throws if scope was never set.
	 */
	override val coroutineContext: CoroutineContext
		get() = scope!!.coroutineContext

}
