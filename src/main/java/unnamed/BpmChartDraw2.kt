package unnamed

import android.content.res.Resources
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * The BPM distribution's list (kind 0, PlaylistBpmContent's LazyColumn content): the playlist filter
 * (ComposeLambda 0 over [uiState] and the view model [onRetry]), the chart, then two sections, each behind its
 * toggle: the recent runs' cadence ranges (shown while [filterState]) and the counts of tracks per BPM
 * range (shown while [sortState]).
 */
class BpmChartDraw2(@JvmField val kind: Int) : Action {
    @JvmField var uiState: MutableStateBase? = null
    @JvmField var onRetry: SearchViewModel? = null
    @JvmField var filterState: MutableStateHolder? = null
    @JvmField var sortState: MutableStateHolder? = null

    override fun invoke(scope: Any?): Any? {
        val list = scope as q61
        val state = uiState!!.value as BpmDistributionUiState
        val filter = ComposeLambda(0)
        filter.stateSource = uiState as xt2
        filter.captured = onRetry
        list.item("filter", filter)
        // The chart needs a bucket (none while no selected track has a BPM).
        if (!state.buckets.isNullOrEmpty()) list.item("chart") { _: Any?, c: Any?, _: Any? -> DistributionChart.chart(state, c as Composer) }
        val runs: List<*> = state.sessionRanges ?: emptyList<Any?>()
        section(list, 0, runs, filterState!!)
        if (filterState!!.value == true && runs.isNotEmpty()) {
            list.item("runs-header", ComposableLambda(1))
            val key = DaoQuery(1)
            for (range in runs) {
                range as SessionCadenceRange
                list.item(key.invoke(range)) { _: Any?, c: Any?, _: Any? ->
                    val date = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(range.startedAt))
                    row(c as Composer, date, range.minCadence.toString(), range.avgCadence.roundToInt().toString(), range.maxCadence.toString())
                }
            }
        }
        val buckets: List<*> = state.buckets ?: emptyList<Any?>()
        section(list, 1, buckets, sortState!!)
        if (sortState!!.value == true) {
            for (bucket in buckets) {
                bucket as BpmTick
                list.item("bpm-${bucket.tick}") { _: Any?, c: Any?, _: Any? ->
                    row(c as Composer, "${bucket.tick}\u2013${bucket.bin}", bucket.evolved.toString())
                }
            }
        }
        return Unit
    }

    /** A section's toggle (SectionContentLambda [kind] over [items]), flipping [shown]. */
    private fun section(list: q61, kind: Int, items: List<*>, shown: MutableStateHolder) {
        list.item("section-$kind") { _: Any?, c: Any?, _: Any? ->
            SectionToggle.button(kind, shown.value == true, items, { shown.value = shown.value != true }, c as Composer)
        }
    }

    /** A table row: one cell (StatsTableCells) for each text. */
    private fun row(composer: Composer, vararg cells: String) {
        emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), EmptyModifier.EMPTY) {
            for (cell in cells) StatsTableCells.ShowTextWithStyle(cell, false, composer, 0, 0)
        }
    }
}

/**
 * The distribution's chart, a Canvas that StateMachineLambda 3 draws: a bar of each bucket, its tracks
 * stacked under those whose half and double tempo fall in it (while the settings match them), and
 * under the bars a row of each recent run's cadence range (min to max, a dot at its average).
 */
object DistributionChart {
    /** The bars of [state]'s buckets: each its BPM range and its segments, bottom first, each a (count, colour) pair. */
    @JvmStatic fun buckets(state: BpmDistributionUiState, trackColor: Long): List<Bucket> = state.buckets.map { tick ->
        tick as BpmTick
        val segments = arrayListOf(ValuePair(tick.evolved, ColorOps.of(trackColor)))
        if (state.showDiscoveries) segments.add(ValuePair(tick.discarded, ColorOps.of(StatusColors.idle)))
        if (state.showHalfTempo) segments.add(ValuePair(tick.selectionBaseline, ColorOps.of(StatusColors.searching)))
        if (state.showDoubleTempo) segments.add(ValuePair(tick.exportable, ColorOps.of(StatusColors.matched)))
        Bucket(tick.tick, tick.bin, segments)
    }

    /** A marker of each run's range in [ranges] (SessionCadenceRange), newest first. */
    @JvmStatic fun markers(ranges: List<*>): List<Marker> =
        ranges.map { (it as SessionCadenceRange).let { range -> Marker(range.minCadence, range.maxCadence, range.avgCadence) } }

    /** The chart: 220 dp of bars, axis and ticks, and 20 dp for each run's range below. */
    @JvmStatic fun chart(state: BpmDistributionUiState, composer: Composer) {
        val accent = (composer.consume(PaletteLocals.current) as Palette).accent
        val markers = markers(state.sessionRanges)
        val draw = StateMachineLambda(3)
        draw.p0 = buckets(state, accent)
        draw.p1 = TextMeasurer(Resources.getSystem().displayMetrics.density)
        draw.p2 = markers
        val canvas = DrawElement()
        canvas.onDraw = draw
        val size = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.a, 220f + 20f * markers.size)
        emitNode(composer, LayoutPolicy("Canvas", null, null), size.then(canvas)) {}
    }
}
