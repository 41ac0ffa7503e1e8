// Stand-ins for composables that UiActionHandler's cases 0, 21 and 22 call (ComposeMediaUtil.StatsPanel,
// DispatchHolder.render, SectionBody.render): their bodies are not in the first commit, and nothing in
// the build places those cases, so they compose nothing. ComposeMediaUtil also holds LazyColumn
// (ProgressBox, and lazyList as PlaylistBpmContent calls it) and ListItem (LabelledBox) under the names
// ComposeLambda gives them, viewModelScope, and the run chart's own code R8 outlined here (its x and y
// of a value, lines, value axis and time labels; SessionChart.kt).
package unnamed

import androidx.lifecycle.viewModelScope

object ComposeMediaUtil {
    @JvmStatic fun StatsPanel(changed: Int, composer: Composer) {}

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, ..., content) as ComposeLambda's
     * cases 1 and 4 call it (see lazyColumn in ComposeNames.kt): bit 0 of [defaults] leaves out the
     * modifier.
     */
    @JvmStatic fun ProgressBox(changed: Int, defaults: Int, modifier: Modifier?, state: Any?, composer: ly, flingBehavior: Any?, content: oq0,
                               verticalArrangement: Any?, horizontalAlignment: Any?, contentPadding: cz1?, reverseLayout: Boolean) {
        lazyColumn(modifier ?: EmptyModifier.EMPTY, contentPadding as PaddingValues?, content, composer as Composer)
    }

    /** ListItem(headlineContent, modifier, supportingContent, leadingContent, trailingContent, colors): a row of them. */
    @JvmStatic fun LabelledBox(headline: Function2<*, *, *>, modifier: Modifier?, supporting: Function2<*, *, *>?, leading: Function2<*, *, *>?,
                               trailing: Function2<*, *, *>?, colors: Any?, c: ly, changed: Int, defaults: Int) {
        val composer = c as Composer
        emitNode(composer, LayoutPolicy("ListItem", null, Alignment.CenterVertically), modifier ?: EmptyModifier.EMPTY) {
            leading?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
            emitNode(composer, LayoutPolicy("Column", null, null), RowItemModifiers.weighted()) {
                headline.unchecked<Function2<Any?, Any?, Any?>>().invoke(composer, 0)
                supporting?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
            }
            trailing?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
        }
    }

    /** ViewModel.viewModelScope. */
    @JvmStatic fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel) = viewModel.viewModelScope

    // The run chart's own code (SessionChart), outlined here: x and y of a value, its lines and axes.

    @JvmStatic fun computeXOffset(left: Float, start: Long, length: Long, width: Float, sample: SampleKeyed) =
        SessionChart.xOffset(left, start, length, width, sample)

    @JvmStatic fun lerpDelta(bottom: Float, min: Float, max: Float, height: Float, value: Float) = SessionChart.yFor(bottom, min, max, height, value)

    @JvmStatic fun drawLinePath(scope: DrawScope, points: List<*>, yFor: Action, color: Long, dashed: Boolean) =
        SessionChart.drawLine(scope, points, yFor, color, dashed)

    @JvmStatic fun drawYAxisTicks(scope: DrawScope, axisMax: Float, yFor: Action, left: Float, right: Float, measurer: TextMeasurer) =
        ChartData.drawValueAxis(scope, axisMax, { (yFor.invoke(it) as Number).toFloat() }, left, right, measurer)

    /** A time into the run as the chart's time axis labels it (m:ss). */
    @JvmStatic fun formatDuration(millis: Long) = km2.h(millis)

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, ..., content) as PlaylistBpmContent
     * calls it (see lazyColumn in ComposeNames.kt).
     */
    @JvmStatic fun lazyList(changed: Int, defaults: Int, state: Any?, flingBehavior: Any?, composer: Composer, horizontalAlignment: Any?,
                            content: Action, verticalArrangement: Any?, modifier: Modifier, contentPadding: PaddingValues, reverseLayout: Boolean) =
        lazyColumn(modifier, contentPadding, { scope: Any? -> content.invoke(scope) }, composer)
}

object SectionBody {
    @JvmStatic fun render(changed: Int, composer: Composer) {}
}
