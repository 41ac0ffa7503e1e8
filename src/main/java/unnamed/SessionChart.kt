package unnamed

import android.content.res.Resources
import kotlin.math.ceil

/** How well the playing track's step rate fits the runner's cadence: within the BPM threshold, up to 5 beyond it, or not. */
enum class TempoFit { Good, Fair, None }

/** The run chart's band colours: a sample's fit, or no reading. */
object BarTint {
    @JvmField val good = StatusColors.matched
    @JvmField val fair = StatusColors.close
    @JvmField val mismatch = StatusColors.alert
    @JvmField val noData = StatusColors.idle
}

/** The run chart's line, axis, label and marker colours. */
object ChartStyle {
    @JvmField val cadenceColor = Palette.foreground
    @JvmField val tempoColor = StatusColors.searching
    @JvmField val axisColor = Palette.axisLine
    @JvmField val labelColor = Palette.labelText
    @JvmField val markerColor = Palette.foreground
}

/** A point of one of the run chart's lines: its x, and its value (null where the line has a gap). */
class DataPoint(@JvmField val x: Float, @JvmField val y: Float?)

object BarGeometry {
    /** The packed Size of a band [width] wide and [height] high. */
    @JvmStatic fun widthOf(width: Float, height: Float) = packFloats(width, height)
}

/**
 * A run's chart (the chart's own code, which R8 outlined into ComposeMediaUtil): the samples spread
 * over the run's time right of the value axis, values from 0 to the axis maximum over the plot's
 * height, and its lines. The chart itself is a Canvas whose draw lambda is BpmChartDraw.
 */
object SessionChart {
    /** The x of [sample]: [left] plus its share of the window ([start], [length] ms) of [width]. */
    @JvmStatic fun xOffset(left: Float, start: Long, length: Long, width: Float, sample: SampleKeyed): Float =
        if (length <= 0L) left else left + (sample.c - start).toFloat() / length * width

    /** The y of [value]: [bottom] less its share of [min] to [max] of [height]. */
    @JvmStatic fun yFor(bottom: Float, min: Float, max: Float, height: Float, value: Float): Float =
        bottom - (value - min) / (max - min) * height

    /** A line through [points], broken where a value is missing; dashed when [dashed]. */
    @JvmStatic fun drawLine(scope: DrawScope, points: List<*>, yFor: Action, color: Long, dashed: Boolean) {
        val path = PathFactory.create()
        var drawing = false
        for (point in points) {
            val value = (point as DataPoint).y
            if (value == null) {
                drawing = false
                continue
            }
            val y = (yFor.invoke(value) as Number).toFloat()
            if (drawing) path.lineTo(point.x, y) else path.moveTo(point.x, y)
            drawing = true
        }
        DrawScope.drawPath(scope, path, color, StrokeStyle(scope.toPx(2f), 0f, 0, 0, if (dashed) floatArrayOf(8f, 8f) else null, 14), 0)
    }

    /** The value axis' maximum: the largest cadence or tempo rounded up to a multiple of 20, at least 20. */
    @JvmStatic fun axisMax(samples: List<*>): Float {
        var largest = 0f
        for (sample in samples) {
            sample as SampleKeyed
            largest = maxOf(largest, sample.d.toFloat(), sample.e ?: 0f, sample.a() ?: 0f)
        }
        return maxOf(1f, ceil(largest / 20f)) * 20f
    }

    /**
     * The chart of a run's [state]: a Canvas drawing its samples against the run's time, tinted by how
     * well the track fitted the cadence (the state's BPM threshold), and the selected sample's values
     * under it (a drag over the chart selects one; the stand-in delivers no input).
     */
    @JvmStatic fun chart(state: SessionDetailState, composer: Composer) {
        val samples = state.samples
        val start = state.session?.startedAt ?: (samples.firstOrNull() as SampleKeyed?)?.c ?: 0L
        val end = (samples.lastOrNull() as SampleKeyed?)?.c ?: start
        var selected = composer.rememberedValue()
        if (selected === Composer.Empty) selected = MutableState(null).also { composer.updateRememberedValue(it) }
        selected as MutableState
        val axisMax = axisMax(samples)
        val draw = BpmChartDraw()
        draw.points = samples
        draw.tolerance = state.bpmThreshold
        draw.topPadding = axisMax
        draw.labelStyle = TextMeasurer(Resources.getSystem().displayMetrics.density)
        draw.windowStart = start
        draw.windowLength = end - start
        draw.scrollOffset = axisMax
        draw.selectedIndexState = selected
        val canvas = DrawElement()
        canvas.onDraw = draw
        emitNode(composer, LayoutPolicy("Canvas", null, null), canvas) {}
        val sample = (selected.value as Int?)?.let { samples.getOrNull(it) } as SampleKeyed?
        if (sample != null) d83.q(sample, start, composer, 0)
    }
}
