// Stand-ins for Kotlin's coroutine machinery as the compiled suspend lambdas call it: a suspending
// call with the continuation handed over explicitly (callSuspending; its result or
// COROUTINE_SUSPENDED), SuspendLambda under the names SuspendLambdaBase (invokeSuspend, create) and
// the marker SuspendMarker, Function2 as TwoArgFunction, and the Java-style accessors (getValue,
// setValue) the compiled Kotlin bodies call on states and state flows.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs [block] as a suspending call of the caller that hands over [continuation]: its result, or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
fun callSuspending(continuation: Any?, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** Calls a compiled suspend function [call] (one that takes the continuation last) from a suspending body. */
suspend fun awaitCall(call: (Continuation<Any?>) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn { call(it) }

/** Runs a compiled suspend lambda (a Function2 of receiver and continuation) from a suspending body. */
@Suppress("UNCHECKED_CAST")
suspend fun runBlock(block: Any?, receiver: Any?): Any? = awaitCall { (block as Function2<Any?, Any?, Any?>).invoke(receiver, it) }

/** Kotlin's SuspendLambda as the compiled callers extend it: invokeSuspend and create. */
abstract class SuspendLambdaBase(arity: Int, completion: Continuation<Any?>?) : co3(arity, completion) {
    abstract fun invokeSuspend(result: Any?): Any?

    abstract fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?>

    final override fun u(o: Any?): Any? = invokeSuspend(o)

    final override fun s(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = create(completion!!, value)
}

/** A suspend lambda of one argument as compiled: invoke(argument, continuation). */
interface TwoArgFunction : Function2<Any?, Any?, Any?>

object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** State.getValue() as compiled Kotlin calls it. */
fun StateFlow<*>.getValue(): Any? = value

fun ReadableState.getValue(): Any? = value

/** MutableState.setValue(value) as compiled Kotlin calls it. */
fun MutableState.setValue(value: Any?) {
    this.value = value
}

@Suppress("UNCHECKED_CAST")
fun MutableStateFlow<*>.setValue(value: Any?) {
    (this as MutableStateFlow<Any?>).value = value
}

