package unnamed

import kotlin.math.floor

/** The BPM distribution's buckets: 5 BPM wide, each named by its lower edge. */
object BpmBuckets {
    /** The bucket [bpm] falls in, e.g. 127.9 in 125 and 130 in 130. */
    @JvmStatic fun bucketOf(bpm: Float) = floor(bpm / 5f).toInt() * 5

    /** The buckets of [bpms] shifted by [selector], counting those in [bounds]; none when [enabled] is off. */
    @JvmStatic fun bucketCounts(bpms: List<Float>, bounds: IntRange, enabled: Boolean, selector: BpmSelector): Map<Int, Int> {
        if (!enabled) return emptyMap()
        return bpms.map(selector::invoke).filter { it >= bounds.first && it <= bounds.last }.groupingBy(::bucketOf).eachCount()
    }
}

/** A tempo shift: 26 halves a BPM, 27 doubles it. */
class BpmSelector(@JvmField val kind: Byte) : (Float) -> Float {
    override fun invoke(bpm: Float) = if (kind.toInt() == 26) bpm / 2f else bpm * 2f
}

/**
 * One bucket of the distribution, [tick] up to [bin]: the tracks whose BPM falls in it ([evolved]),
 * those discarded, and those whose half ([selectionBaseline]) or double ([exportable]) tempo does.
 */
data class BpmTick(
    @JvmField val tick: Int,
    @JvmField val bin: Int,
    @JvmField val evolved: Int,
    @JvmField val discarded: Int,
    @JvmField val selectionBaseline: Int,
    @JvmField val exportable: Int,
)
