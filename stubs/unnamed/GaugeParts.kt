// Stand-in for the Compose pieces the gauge's drawing (GaugeRenderer) names: a colour stop of a
// gradient (Pair<Float, Color>, as ColorStopPair with ColorStop boxing its offset), Brush.radialGradient
// (RadialGradient), Color.White (ColorConstants.NEUTRAL), lerp(Float, Float, Float) (Interpolation) and
// Offset.plus (OffsetMath). The brush only holds what it was made of: nothing is drawn.
package unnamed

/** A gradient's colour stop: its offset (0 to 1) and colour. */
class ColorStopPair(@JvmField val first: Float, @JvmField val second: ColorOps)

object ColorStop {
    @JvmStatic fun of(offset: Float) = offset
}

/** Brush.radialGradient(colorStops, center, radius). */
class RadialGradient(@JvmField val colorStops: List<ColorStopPair>, @JvmField val center: Long, @JvmField val radius: Float) : BrushSpec()

object ColorConstants {
    /** Color.White. */
    @JvmField val NEUTRAL = Checks.colorOf(0xFFFFFFFFL)
}

object Interpolation {
    @JvmStatic fun lerp(start: Float, stop: Float, fraction: Float) = start + (stop - start) * fraction
}

object OffsetMath {
    /** Offset plus Offset. */
    @JvmStatic fun plus(offset: Long, by: Long) = PolygonOps.shift(offset, by)
}
