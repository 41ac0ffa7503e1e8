/*
 * Forwards a coroutine start to one of two target methods: mode 0 calls runPrimary and any other
 * mode calls runSecondary, each given this instance as its continuation. h builds a fresh instance
 * through s, which maps every non-zero mode to 1, and then runs u. The first u call marks the body
 * invoked and returns COROUTINE_SUSPENDED if the target suspends. A later resume only passes the
 * result to m54.H and finishes with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Coroutine body that calls [SuspendTarget.runPrimary] or [SuspendTarget.runSecondary],
 * chosen by [mode].
 */
class SuspendForwarder(
    @JvmField val target: SuspendTarget,
    continuation: q60<Any?>?,
    @JvmField val mode: Byte,
) : co3(2, continuation), n11<x70, q60<Any?>, Any?> {

    /** Set once the body has been started. */
    @JvmField
    var invoked = false

    override fun h(p1: x70, p2: q60<Any?>): Any? =
        (s(p2, p1) as SuspendForwarder).u(Unit)

    override fun s(continuation: q60<*>, value: Any?): q60<Unit> = when (mode) {
        (0).toByte() -> SuspendForwarder(target, continuation as q60<Any?>, 0)
        else -> SuspendForwarder(target, continuation as q60<Any?>, 1)
    }

    override fun u(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        return if (!invoked) {
            m54.H(result)
            invoked = true
            if (this.creating() === suspended) return suspended
            Unit
        } else {
            if (invoked) {
                m54.H(result)
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Unit
        }
    }

    private fun creating(): Any? {
        return when (mode) {
            (0).toByte() -> target.runPrimary(this)
            else -> target.runSecondary(this)
        }
    }
}
