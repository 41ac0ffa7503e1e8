/*
 * A suspending step that runs xo1.i from the owner's current value to the end that anchors.c gives
 * for target. m stores scope, anchors and target on a fresh instance and starts u. u passes speed,
 * spec and a v5 block to xo1.i; the block holds the scope and a dx2 that starts at the start
 * value. A NaN end skips xo1.i and completes with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class VolumeFadeContinuation(
    @JvmField val owner: wl0,
    @JvmField val speed: Float,
    @JvmField val spec: ae,
    completion: q60?
) : co3(4, completion), p11 {

    @JvmField var resumed = false
    @JvmField var scope: n6? = null
    @JvmField var anchors: tc0? = null
    @JvmField var target: xl0? = null

    override fun m(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as n6
        val anchors = o1 as tc0
        val target = o2 as xl0
        val completion = o3 as q60
        val speed = this.speed
        val spec = this.spec
        val next = VolumeFadeContinuation(owner, speed, spec, completion)
        next.scope = scope
        next.anchors = anchors
        next.target = target
        return next.u(Unit)
    }

    override fun u(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val resumed = this.resumed
        if (resumed) {
            if (!resumed) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            m54.H(o)
        } else {
            m54.H(o)
            val scope = this.scope
            val end = this.anchors!!.c(target)
            if (!end.isNaN()) {
                val current = dx2()
                val owner = this.owner
                // A NaN start position is treated as 0.
                val start = if (owner.b.j.g().isNaN()) 0.0f else owner.b.j.g()
                current.i = start
                val block = v5(1)
                block.j = scope
                block.k = current
                // scope and anchors are cleared and resumed is set before xo1.i, so the resume
                // call only runs m54.H on the result.
                this.scope = null
                this.anchors = null
                this.resumed = true
                if (xo1.i(start, end, speed, spec, block, this) == suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
