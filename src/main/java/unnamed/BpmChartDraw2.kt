package unnamed

import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * The BPM distribution's list (kind 0, PlaylistBpmContent's LazyColumn content): the playlist filter
 * (ComposeLambda 0 over [uiState] and the view model [onRetry]), then two sections, each behind its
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
