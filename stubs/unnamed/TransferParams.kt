// Stand-in for Compose's colorspace TransferParameters under the name the compiled callers give it:
// a is the exponent (gamma); b and c the scale and offset of the curved part; d the slope of the linear
// part below the threshold e; f and g the offsets of the curved and linear parts (0 without them).
package unnamed

class TransferParams(
    @JvmField val a: Double,
    @JvmField val b: Double,
    @JvmField val c: Double,
    @JvmField val d: Double,
    @JvmField val e: Double,
    @JvmField val f: Double = 0.0,
    @JvmField val g: Double = 0.0,
)
