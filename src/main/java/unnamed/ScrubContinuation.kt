/*
 * A suspending step over a b73 state, a target value and a d14 transition, in two variants. b is
 * the entry point: it copies state, target and transition into a new instance bound to the
 * completion and starts u. Variant 0 wraps the three in an ml and passes it to hw1.o. Variant 1
 * resets the state, moves current to target, derives a marker from where target already stood, and
 * gives that marker to transition.j. Only marker -3 then suspends on state.G; in every case
 * transition.i ends the step.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScrubContinuation(
    @JvmField val state: b73,
    @JvmField val target: Any?,
    @JvmField val transition: d14,
    completion: q60?,
    @JvmField val variant: Byte
) : co3(1, completion), z01 {

    /**
     * Set just before the suspending call, so the resume call only handles the result.
     */
    @JvmField var resumed = false

    /**
     * o must be a q60. Each call builds a fresh instance, so this one is never run itself.
     */
    override fun b(o: Any?): Any? {
        val unit = Unit
        val completion = o as q60
        when (variant.toInt()) {
            0 -> {
                val transition = this.transition
                return ScrubContinuation(state, target, transition, completion, 0).u(unit)
            }
            else -> {
                val transition = this.transition
                return ScrubContinuation(state, target, transition, completion, 1).u(unit)
            }
        }
    }

    override fun u(o: Any?): Any? {
        var out: Any? = Unit
        val state = this.state
        val target = this.target
        val transition = this.transition
        when (variant.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        m54.H(o)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        out = null
                    }
                } else {
                    m54.H(o)
                    val block = ml(state, target, transition, null)
                    // Marked resumed before hw1.o, so a resume of this frame does not build and
                    // pass a second ml.
                    this.resumed = true
                    if (hw1.o(block, this) == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            else -> {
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
                    state.x()
                    val current = state.b
                    // m is set to Long.MIN_VALUE, and D(0) is called both before and after current
                    // is updated.
                    state.m = Long.MIN_VALUE
                    state.D(0.0f)
                    // Marker passed on to the transition; only -3 waits for the follow-up step.
                    val marker: Float
                    // The checks run before current.value is overwritten, so they compare against
                    // the old values. For example, a target equal to state.c.value gives -4, one
                    // equal only to the old current value gives -5, and any other target gives -3.
                    if (target == state.c.value) {
                        marker = -4.0f
                    } else if (target == current.value) {
                        marker = -5.0f
                    } else {
                        marker = -3.0f
                    }
                    transition.q(target)
                    transition.n(0L)
                    current.value = target
                    state.D(0.0f)
                    state.r(target)
                    transition.j(marker)
                    // Only the -3 case suspends on state.G; -4 and -5 go straight to transition.i.
                    if (marker == -3.0f) {
                        this.resumed = true
                        if (state.G(this) == suspended) {
                            return suspended
                        }
                    }
                }
                // Reached both on the direct path and after the resume from state.G, so
                // transition.i runs once when the step completes.
                transition.i()
                return out
            }
        }
    }
}
