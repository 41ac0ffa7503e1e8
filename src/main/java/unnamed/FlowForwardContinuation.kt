/*
 * Runs a suspending block with a producer that pairs a shared n92 state with a value taken from
 * the caller's scope. h is the entry point: s creates a fresh instance bound to the completion and
 * stores the x70 scope on it, then h starts u on that instance. On the first u call, the instance
 * builds an rt2 from the state and scope.g(), marks itself resumed, and calls block.h with itself
 * as the continuation. A later call only runs m54.H on the result. The three variant values run
 * identical code; variant is only copied into each new instance.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Runs [block] with a producer scope built from [state] and the caller's coroutine context.
class FlowForwardContinuation(
    @JvmField val block: n11,
    @JvmField val state: n92,
    completion: q60?,
    @JvmField val variant: Byte
) : co3(2, completion), n11 {

    /**
     * False until block.h is about to run. On the resume call it sends u to the branch that only
     * handles the result.
     */
    @JvmField var resumed = false
    /**
     * The x70 given to h. It is read once, on the first u call, to build the producer.
     */
    @JvmField var scope: Any? = null

    /**
     * o must be an x70 and o1 a q60, or the casts throw. The receiving instance only supplies
     * block, state and variant.
     */
    override fun h(o: Any?, o1: Any?): Any? {
        val unit = Unit
        val scope = o as x70
        val completion = o1 as q60
        when (variant.toInt()) {
            0 -> return (s(completion, scope) as FlowForwardContinuation).u(unit)
            1 -> return (s(completion, scope) as FlowForwardContinuation).u(unit)
            else -> return (s(completion, scope) as FlowForwardContinuation).u(unit)
        }
    }

    /**
     * Copies block, state and variant into a new instance and attaches o as its scope. h needs
     * this to get a frame it can run.
     */
    override fun s(q: q60?, o: Any?): q60 {
        when (variant.toInt()) {
            0 -> {
                val state = this.state
                val next = FlowForwardContinuation(block, state, q, 0)
                next.scope = o
                return next
            }
            1 -> {
                val state = this.state
                val next = FlowForwardContinuation(block, state, q, 1)
                next.scope = o
                return next
            }
            else -> {
                val state = this.state
                val next = FlowForwardContinuation(block, state, q, 2)
                next.scope = o
                return next
            }
        }
    }

    override fun u(o: Any?): Any? {
        // out stays Unit when block.h returns without suspending.
        var out: Any? = Unit
        val state = this.state
        val block = this.block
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
                    val scope = this.scope as x70
                    // A new rt2 is made on each first run, pairing the shared state with the
                    // scope's g() value.
                    val producer = rt2(state, scope.g())
                    // Set before block.h so that, if block suspends and later resumes this frame,
                    // u does not call block a second time.
                    this.resumed = true
                    if (block.h(producer, this) == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            1 -> {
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
                    val scope = this.scope as x70
                    val producer = rt2(state, scope.g())
                    this.resumed = true
                    if (block.h(producer, this) == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            else -> {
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
                    val scope = this.scope as x70
                    val producer = rt2(state, scope.g())
                    this.resumed = true
                    if (block.h(producer, this) == suspended) {
                        out = suspended
                    }
                }
                return out
            }
        }
    }
}
