// Stand-in for composables the compiled screens reach under the name d83 (R8 merged them into one
// holder): material3's TopAppBar (m), a chart legend entry (p: a swatch of a colour and its label),
// the selected cadence sample of a run's chart (q), the chart's drag-to-index step (M) and
// androidx.lifecycle's viewModelScope (L). p and q restart through TimedAction, as their compiled
// restart lambda.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

object d83 {
    /** TopAppBar(title, modifier, navigationIcon, actions, ...): the navigation icon, then the title. */
    @JvmStatic fun m(title: Function2<*, *, *>?, modifier: Modifier?, navigationIcon: Function2<*, *, *>?, actions: Any?, windowInsets: Any?,
                     colors: Any?, c: ly, changed: Int, defaults: Int) {
        val composer = c as Composer
        emitNode(composer, LayoutPolicy("TopAppBar", null, Alignment.CenterVertically), modifier ?: EmptyModifier.EMPTY) {
            navigationIcon?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
            title?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
        }
    }

    /** A legend entry: a square swatch of [color] and its [label]. */
    @JvmStatic fun p(color: Long, label: String, c: ly, changed: Int) {
        val composer = (c as Composer).startRestartGroup(-1349573452)
        if (LegendParts.skips(composer, color, label, changed)) composer.skipToGroupEnd() else LegendParts.entry(color, label, "square", composer)
        composer.endRestartGroup()?.updateScope(TimedAction(0).also { it.value = color; it.target = label })
    }

    /** The selected sample of a run's chart: its time into the run, its cadence and its track's tempo. */
    @JvmStatic fun q(sample: SampleKeyed, baseTime: Long, c: ly, changed: Int) {
        val composer = (c as Composer).startRestartGroup(1086395571)
        var dirty = changed
        if (changed and 6 == 0) dirty = dirty or if (composer.changed(sample)) 4 else 2
        if (changed and 48 == 0) dirty = dirty or if (composer.changed(baseTime)) 32 else 16
        if (dirty and 19 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val track = sample.e?.let { " \u00b7 track ${it.roundToInt()} BPM" } ?: ""
            plainText("${km2.h(sample.c - baseTime)} \u00b7 ${sample.d} spm$track", composer)
        }
        composer.endRestartGroup()?.updateScope(TimedAction(2).also { it.value = baseTime; it.target = sample })
    }

    /**
     * The index of the sample under a drag at [x] over a chart [width] pixels wide whose data starts
     * after an axis [axisWidth] pixels wide: the nearest of [count] samples spread over the data area.
     */
    @JvmStatic fun M(x: Float, width: Int, axisWidth: Int, count: Int): Int {
        if (count <= 1 || width <= axisWidth) return 0
        val fraction = ((x - axisWidth) / (width - axisWidth)).coerceIn(0f, 1f)
        return (fraction * (count - 1)).roundToInt()
    }

    @JvmStatic fun L(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
