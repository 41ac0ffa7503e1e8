/*
 * A flow collector whose use of its four untyped slots depends on variant. Variant 0 swaps the
 * child it launched for the previous value for a new one launched in the x70 scope through h12.L.
 * Variant 1 takes a Boolean and calls pg.C0 or pg.O. Variant 2 counts item types up and down in
 * three ex2 counters and mirrors whether each is positive into an rc0's x, y and z. Each slot must
 * hold the type its variant casts to before l is first called, or the casts throw.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateTrackingCollector(
    @JvmField val variant: Byte
) : dw0 {

    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null

    override fun l(value: Any?, continuation: q60?): Any? {
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                // Cancels and joins the previous child before launching one for the new value.
                val job = first as gx2
                val frame: tv
                // On a resume, the continuation is a tv whose o has the sign bit set. That bit is
                // cleared and the tv is reused as the frame; otherwise the caller's continuation
                // is wrapped in a new tv.
                if (continuation is tv && (continuation.o and Int.MIN_VALUE) != 0) {
                    continuation.o -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = tv(this, continuation)
                }
                var current = value
                val result = frame.m
                val suspended = COROUTINE_SUSPENDED
                val label = frame.o
                // Label 1 means the frame is resuming after previous.B suspended. Any other
                // non-zero label ends with the error.
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    current = frame.l
                    m54.H(result)
                } else {
                    m54.H(result)
                    val previous = job.i as dg1?
                    if (previous != null) {
                        previous.a(dx("Child of the scoped flow was cancelled"))
                        // The value and label 1 are saved before B, so the resume restores current
                        // from frame.l and goes on to the launch.
                        frame.l = current
                        frame.o = 1
                        if (previous.B(frame) == suspended) {
                            return suspended
                        }
                    }
                }
                val scope = second as x70
                // The new child's handle replaces the old one in job.i, so the next value cancels
                // this child.
                job.i = h12.L(scope, null, sv(third as vv, fourth as dw0, current, null), 1)
                return unit
            }
            1 -> {
                val enabled = value as Boolean
                val state = third as ct3
                val target = first as ql1
                // The C0 path needs both enabled and target.b(); a false value always goes to
                // pg.O.
                if (enabled && target.b()) {
                    pg.C0(second as st3, target, state.l(), fourth as n81, state.b)
                } else {
                    pg.O(target)
                }
                return unit
            }
            else -> {
                val item = value as tc1
                val thirdCounter = third as ex2
                val secondCounter = second as ex2
                val firstCounter = first as ex2
                // et2 raises the first counter, and ft2 and dt2 both lower it. w51/x51 and tx0/ux0
                // do the same for the second and third counters. For example, et2, et2, ft2 leaves
                // the first counter at 1, so x stays true. Other item types change no counter.
                if (item is et2) {
                    firstCounter.i++
                } else if (item is ft2) {
                    firstCounter.i--
                } else if (item is dt2) {
                    firstCounter.i--
                } else if (item is w51) {
                    secondCounter.i++
                } else if (item is x51) {
                    secondCounter.i--
                } else if (item is tx0) {
                    thirdCounter.i++
                } else if (item is ux0) {
                    thirdCounter.i--
                }
                val firstActive = firstCounter.i > 0
                val secondActive = secondCounter.i > 0
                val thirdActive = thirdCounter.i > 0
                val target = fourth as rc0
                var changed = false
                if (target.x != firstActive) {
                    target.x = firstActive
                    changed = true
                }
                if (target.y != secondActive) {
                    target.y = secondActive
                    changed = true
                }
                if (target.z != thirdActive) {
                    target.z = thirdActive
                    changed = true
                }
                // ts.t is called at most once per item, and only if at least one flag flipped.
                if (changed) {
                    ts.t(target)
                }
                return unit
            }
        }
    }
}
