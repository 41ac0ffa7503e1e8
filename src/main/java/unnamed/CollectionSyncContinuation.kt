/*
 * Builds, for each upstream value, the inner flow that a flat-map forwards to its collector, in
 * one of two variants. g is the entry point: it makes a fresh instance with the same source and
 * owner, stores the collector and the value on it, and starts u. On the first u call, variant 0
 * turns a set into a flow of tracks, and variant 1 maps a TrackSource's flow through
 * TrackTransform. Both then pass the collector and the flow to md1.v, with this instance as the
 * continuation. A later u call, after a suspension, only runs m54.H on the result and returns
 * Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Merged flat-map bodies: every new upstream value is replaced by the flow chosen by [variant].
class CollectionSyncContinuation(
    @JvmField val variant: Byte,
    completion: q60?,
    @JvmField val source: Any?,
    @JvmField val owner: Any?
) : co3(3, completion), o11 {

    /**
     * Set to true just before md1.v is called, so the resume call skips building the flow again.
     */
    @JvmField var resumed = false
    @JvmField var collector: dw0? = null
    @JvmField var value: Any? = null

    /**
     * Each call builds a new instance bound to the given completion and leaves this one unchanged.
     * Variant 0 needs source and owner to be a TrackRepository and a SyncSession; any other
     * variant needs a MappedFlow and a TrackContext, or the casts throw.
     */
    override fun g(o: Any?, p: Any?, o1: Any?): Any? {
        val unit = Unit
        val collector = o as dw0
        val completion = o1 as q60
        when (variant.toInt()) {
            0 -> {
                val next = CollectionSyncContinuation(0, completion, source as TrackRepository, owner as SyncSession)
                next.collector = collector
                next.value = p
                return next.u(unit)
            }
            else -> {
                val next = CollectionSyncContinuation(1, completion, source as MappedFlow, owner as TrackContext)
                next.collector = collector
                next.value = p
                return next.u(unit)
            }
        }
    }

    override fun u(o: Any?): Any? {
        var out: Any? = null
        when (variant.toInt()) {
            0 -> {
                val collector = this.collector
                val value = this.value
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return out
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val set = value as Set<*>
                    val flow: cw0
                    if (set.isEmpty()) {
                        // An empty selection emits a single empty result.
                        val single = bt0()
                        single.i = mo0.i
                        flow = single
                    } else {
                        // For a non-empty set, fz.Q0 of the set is passed together with the source
                        // id from the session's repo config.
                        flow = (source as TrackRepository).observeTracks((owner as SyncSession).repo.config.sourceId, fz.Q0(set))
                    }
                    // Collector and value are cleared before md1.v, so the frame does not hold
                    // them while it is suspended.
                    this.collector = null
                    this.value = null
                    this.resumed = true
                    // If md1.v suspends, the marker goes up to the caller and the next u call
                    // takes the resumed branch. Otherwise the body finishes at once with Unit.
                    if (md1.v(collector, flow, this) == suspended) {
                        return suspended
                    }
                }
                out = Unit
                return out
            }
            else -> {
                val collector = this.collector
                val value = this.value
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return out
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val trackSource = value as TrackSource
                    val tracks = trackSource.observe(source as MappedFlow)
                    val transform = TrackTransform(owner as TrackContext, trackSource, null)
                    // The MappedFlow gets the track flow as its upstream and the TrackTransform as
                    // its transform, and variant 1 forwards it in place of the raw tracks.
                    val mapped = MappedFlow(13)
                    mapped.upstream = tracks
                    mapped.transform = transform
                    this.collector = null
                    this.value = null
                    this.resumed = true
                    if (md1.v(collector, mapped, this) == suspended) {
                        return suspended
                    }
                }
                out = Unit
                return out
            }
        }
    }
}
