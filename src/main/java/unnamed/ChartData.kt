package unnamed

/**
 * One bar of the BPM chart: the BPM range from [start] to [end] and its stacked segments, bottom
 * first, each a (count, colour) pair.
 */
class Bucket(@JvmField val start: Int, @JvmField val end: Int, @JvmField val segments: List<ValuePair>)

/** A run's cadence range under the chart: from [start] to [end], its average at [point]. */
class Marker(@JvmField val start: Int, @JvmField val end: Int, @JvmField val point: Float)

/** The y of a value on the chart's value axis (kind 4): [baseline] less the value's share of [axisMax] in [plotHeight]. */
class AxisLabelLambda(private val baseline: Float, private val axisMax: Float, private val plotHeight: Float, kind: Byte) : (Float) -> Float {
    override fun invoke(value: Float) = baseline - value / axisMax * plotHeight
}

/**
 * The BPM chart's scale: the tick steps, the labels' spacing, a bucket's segments and the value axis.
 * An instance is the gauge's duration arc: a training's [segments] in order and the time reached ([goalMs]).
 */
class ChartData {
    companion object {
        /** The steps between BPM ticks, smallest first; the chart takes the first whose labels do not overlap. */
        @JvmField val stepOptions: List<Int> = listOf(5, 10, 20, 25, 50)

        /** The least space between two tick labels (dp). */
        @JvmField val labelSpacing = 8f

        @JvmStatic fun segmentsOf(bucket: Bucket): List<ValuePair> = bucket.segments

        /** The value axis: five steps up to [axisMax], each a grid line from [left] to [right] and its label left of it. */
        @JvmStatic fun drawValueAxis(scope: DrawScope, axisMax: Float, valueY: (Float) -> Float, left: Float, right: Float, measurer: TextMeasurer) {
            val style = TextStyleSpec(Palette.labelText, Utils.sp(10), null, 0L, 3, 0L, 16744444)
            for (step in 0..5) {
                val value = axisMax * step / 5
                val y = valueY(value)
                DrawScope.drawLine(scope, Palette.axisLine, packFloats(left, y), packFloats(right, y), 1f, 0, null, 0f, 496)
                val label = TextMeasurer.measure(measurer, value.toInt().toString(), style)
                val width = (label.size shr 32).toFloat()
                val height = label.size.toInt().toFloat()
                ArcUtils.drawText(scope, label, packFloats(left - width - scope.toPx(4f), y - height / 2))
            }
        }
    }

    @JvmField var segments: List<ChartSegment> = emptyList()
    @JvmField var goalMs: Long? = null
}

/** A stage of the duration arc: its length, and its colour's share of white (null: the arc's fallback colour). */
class ChartSegment(@JvmField val durationMs: Long, @JvmField val colorFraction: Float?)
