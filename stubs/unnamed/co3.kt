// Adapter for Kotlin's SuspendLambda as the compiled callers extend it: their u is invokeSuspend
// (given the result as SuspendLambda holds it: the value, or the failure m54.H throws), and a resume
// runs it again, handing its outcome to the completion once it does not suspend.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class co3(arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            u(result.fold({ it }, m54::failure))
        } catch (failure: Throwable) {
            return completion!!.resumeWith(Result.failure(failure))
        }
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }

    abstract fun u(o: Any?): Any?

    /** create(value, completion): a fresh instance bound to [completion]; the lambdas that are invoked override it. */
    open fun s(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
