/*
 * Runs as a three-argument suspend lambda that starts a FrameUpdate for a press. It receives a
 * PressScope, an Offset and a continuation. invoke copies the scope and packed offset into a fresh
 * instance and starts its state machine. In state 0 work is done only if owner is enabled and has
 * a source. state is set to 1 before the call, so a resume after suspension lands in branch 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Arity 3 in SuspendLambda matches the three parameters of invoke.
 */
class FrameTicker(
    @JvmField val owner: TickerOwner,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    var state: Int = 0

    @JvmField
    var lastValue: PressScope? = null

    /**
     * Holds the packed offset taken from the second argument, not a time value.
     */
    @JvmField
    var timestamp: Long = 0L

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as PressScope?
        val position = (p2 as Offset).packed
        val completion = p3 as Continuation<Any?>?
        val ticker = FrameTicker(owner, completion)
        ticker.lastValue = scope
        ticker.timestamp = position
        return ticker.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.throwOnFailure()
                val pressScope = lastValue
                val position = timestamp
                if (owner.enabled) {
                    state = 1
                    val source = owner.source
                    if (source != null) {
                        val pressState = owner.pressState
                        val pressOptions = owner.pressOptions
                        // Owner's press state and options are read at this moment and passed along
                        // with the scope and position.
                        val outcome = Futures.runScoped(FrameUpdate(pressScope, position, source, pressState, pressOptions, null), this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                }
                // Reached when disabled, when source is null or when FrameUpdate finished without
                // suspending.
                return Unit
            }

            1 -> {
                result.throwOnFailure()
                // Resumed after FrameUpdate suspended; a failed result is rethrown here.
                return Unit
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
