package unnamed

import kotlin.math.cos
import kotlin.math.sin

/**
 * The gauge's sizes (dp) and colours. Its scale runs from 80 BPM at 135° to 220 BPM at 405° (clockwise
 * from the x axis, y down), a 270° sweep around the centre of its [defaultSize] square.
 */
object GaugeDefaults {
    /** The gauge's default width and height. */
    @JvmField val defaultSize = 240f

    /** The gap left between two segments of the training's duration arc. */
    @JvmField val SEGMENT_GAP = 3f

    /** The goal dot's centre and the lines on the range's end markers. */
    @JvmField val GOAL_CENTER_COLOR = ColorMath.fromArgb(0xFF1B1B1FL)
    @JvmField val MARKER_LINE_COLOR = ColorMath.fromArgb(0x99000000L)

    /** The radius of the track that the ticks, the range and the duration arc follow. */
    @JvmStatic fun trackRadius() = defaultSize / 2f - 16f

    /** The band (and the range's fill) reaches 8 either side of the track. */
    @JvmStatic fun bandStartRadius() = trackRadius() - 8f

    @JvmStatic fun bandEndRadius() = trackRadius() + 8f

    /** The range's end markers reach 12 either side of the track. */
    @JvmStatic fun markerStartRadius() = trackRadius() - 12f

    @JvmStatic fun markerEndRadius() = trackRadius() + 12f

    /** The angle (degrees) of [bpm] on the scale. */
    @JvmStatic fun angleOf(bpm: Float) = (bpm - 80f) / 140f * 270f + 135f

    /** The point at [angle] (degrees) and [radius] (px) from the centre, moved [offset] px across the radius (clockwise). */
    @JvmStatic fun pointForAngle(scope: DrawScope, angle: Float, radius: Float, offset: Float): Long {
        val radians = Math.toRadians(angle.toDouble())
        val x = cos(radians).toFloat()
        val y = sin(radians).toFloat()
        val center = scope.getCenter()
        return packFloats(unpackX(center) + x * radius - y * offset, unpackY(center) + y * radius + x * offset)
    }

    /** The point of [bpm] on the scale at [radius] (px) from the centre. */
    @JvmStatic fun pointForBpm(scope: DrawScope, bpm: Float, radius: Float) = pointForAngle(scope, angleOf(bpm), radius, 0f)

    /** A radial gradient around the centre out to [radius] (dp), its [stops] given at radii (dp) with their colours. */
    @JvmStatic fun radialBrush(scope: DrawScope, radius: Float, stops: Array<ColorStopPair>) =
        RadialGradient(stops.map { ColorStopPair(it.first / radius, it.second) }, scope.getCenter(), scope.toPx(radius))
}

/** Which side the gauge's sweep indicator points from: Start mirrors it. */
enum class SpeedoOrientation { Start, End }
