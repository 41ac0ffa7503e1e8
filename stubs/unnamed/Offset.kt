// Stand-in for Compose's Offset as the compiled callers name it: the members of the value class
// over an Offset packed into a long (x in the high 32 bits, y in the low, as float bits), as statics.
package unnamed

class Offset private constructor() {
    companion object {
        @JvmStatic fun getX(offset: Long) = unpackX(offset)

        @JvmStatic fun getY(offset: Long) = unpackY(offset)

        /** Offset.getDistance(): its length. */
        @JvmStatic fun distance(offset: Long) = PackedOffset.distance(offset)

        @JvmStatic fun minus(offset: Long, by: Long) = PackedOffset.minus(offset, by)

        /** Offset times a factor (the factor first, as the compiled operator takes it). */
        @JvmStatic fun times(factor: Float, offset: Long) = PolygonOps.scale(factor, offset)
    }
}
