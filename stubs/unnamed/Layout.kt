// Stand-in for Compose's layout data: Modifier.Element and CombinedModifier (also ChainedModifier,
// ModifierOps, UiModifier, LayoutModifier, SizeModifiers as other callers name them), padding and size
// elements, clickable and toggleable elements, measure policies of Column and Row
// (columnMeasurePolicy/rowMeasurePolicy as ColumnPolicies/RowPolicies), Arrangement.spacedBy
// (Spacing), Alignment, PaddingValues, RowScope and Spacer. They record layout data on the nodes;
// nothing is measured.
package unnamed

import kotlin.math.roundToInt

/** One element of a modifier chain. */
abstract class ModifierElement : x52 {
    override fun foldIn(initial: Any?, operation: Function2<*, *, *>): Any? {
        return operation.unchecked<Function2<Any?, Any?, Any?>>().invoke(initial, this)
    }

    override fun then(other: Modifier): Modifier = if (other === EmptyModifier.EMPTY) this else CombinedModifier(this, other)

    override fun all(predicate: Function1<*, *>): Boolean {
        return predicate.unchecked<Function1<Any?, Any?>>().invoke(this) as Boolean
    }
}

open class CombinedModifier(private val outer: Modifier, private val inner: Modifier) : x52 {
    override fun foldIn(initial: Any?, operation: Function2<*, *, *>): Any? = inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun then(other: Modifier): Modifier = if (other === EmptyModifier.EMPTY) this else CombinedModifier(this, other)

    override fun all(predicate: Function1<*, *>): Boolean = outer.all(predicate) && inner.all(predicate)
}

class PaddingElement(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : ModifierElement() {
    override fun toString() = "padding($start, $top, $end, $bottom)"
}

class SizeElement(@JvmField val width: Float, @JvmField val height: Float) : ModifierElement() {
    override fun toString() = "size(${if (width.isNaN()) "-" else width.toString()}, ${if (height.isNaN()) "-" else height.toString()})"
}

class ClickableElement(@JvmField val enabled: Boolean, @JvmField val onClick: Function0<*>) : ModifierElement()

class ToggleableElement(@JvmField val value: Boolean, @JvmField val enabled: Boolean, @JvmField val onValueChange: Function1<Boolean, *>) : ModifierElement()

/** Padding given by a container (Scaffold's content padding). */
open class PaddingValues(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : cz1, ContentPadding, gk2 {
    override fun startPadding(direction: LayoutDirection) = if (direction == LayoutDirection.Ltr) start else end

    override fun endPadding(direction: LayoutDirection) = if (direction == LayoutDirection.Ltr) end else start

    override fun topPadding() = top

    override fun bottomPadding() = bottom
}

class Spacing(@JvmField val space: Float) : nd, hx2 {
    override fun toString() = "spacedBy($space)"

    /** Arrangement.spacedBy's spacing (in dp). */
    override fun getMinimumAlpha() = space

    /** Places the children one after another with [space] between them, from the end in right-to-left layouts. */
    override fun arrangeHorizontal(density: Density, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        val gap = Math.round(space * density.getDensity())
        var position = 0
        for (index in sizes.indices) {
            outPositions[index] = if (layoutDirection == LayoutDirection.Ltr) position else totalSize - position - sizes[index]
            position += sizes[index] + gap
        }
    }

    override fun arrangeVertical(density: Density, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        val gap = Math.round(space * density.getDensity())
        var position = 0
        for (index in sizes.indices) {
            outPositions[index] = position
            position += sizes[index] + gap
        }
    }
}

open class RowAlignment(@JvmField val bias: Float) : yj {
    override fun toString() = "vertical($bias)"
}

open class ColumnAlignment(@JvmField val bias: Float) : HorizontalAlignment, xj, SizeSpec, AlignmentSpec {
    /** BiasAlignment.Horizontal: the bias from -1 (start) to 1 (end), mirrored right to left. */
    override fun align(size: Int, space: Int, direction: LayoutDirection): Int {
        val resolved = if (direction == LayoutDirection.Ltr) bias else -bias
        return ((space - size) / 2f * (1 + resolved)).roundToInt()
    }

    override fun toString() = "horizontal($bias)"
}

object Alignment {
    @JvmField val CenterVertically = RowAlignment(0f)
    @JvmField val CenterHorizontally = ColumnAlignment(0f)
}

object Arrangement {
    @JvmStatic fun spacedBy(space: Float) = Spacing(space)
}

/** Layout data of a node: which layout it is, its spacing and its cross-axis alignment. */
open class LayoutPolicy(@JvmField val name: String, @JvmField val spacing: Spacing?, @JvmField val alignment: Any?) : if1, MeasurePolicy {
    override fun toString() = listOfNotNull(spacing, alignment).joinToString(", ", "(", ")")
}

object ColumnPolicies {
    @JvmStatic fun column(spacing: Spacing, alignment: ColumnAlignment, composer: Composer) = LayoutPolicy("Column", spacing, alignment)

    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment). */
    @JvmStatic fun columnPolicy(spacing: Spacing, alignment: ColumnAlignment, composer: Composer, changed: Int) = ColumnMeasurePolicy(spacing, alignment)
}

object RowPolicies {
    @JvmStatic fun row(spacing: Spacing, alignment: RowAlignment, composer: Composer) = LayoutPolicy("Row", spacing, alignment)

    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment). */
    @JvmStatic fun rowPolicy(spacing: Spacing, alignment: RowAlignment, composer: Composer, changed: Int) = RowMeasurePolicy(spacing, alignment)
}

/** The receiver of a Row's (and a Button's) content. */
object RowScope : ee2, ContentInsets

object RowItemModifiers {
    /** Modifier.weight(1f) in a Row. */
    @JvmStatic fun weighted(): Modifier = androidx.compose.foundation.layout.LayoutWeightElement(1f, true)
}

object Spacers {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) {
        emitNode(composer, LayoutPolicy("Spacer", null, null), modifier) {}
    }
}

/** Modifier.background(color, shape). */
class BackgroundElement(@JvmField val color: Long, @JvmField val shape: String) : ModifierElement() {
    override fun toString() = "background($shape)"
}

/** Modifier.size(width, height). */
object Sizes {
    @JvmStatic fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.then(SizeElement(width, height))
}

/** Box, Column and Row as inline layouts: a node of the layout's policy whose children the content emits. */
object Layouts {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, content: () -> Unit) {
        emitNode(composer, LayoutPolicy("Box", null, null), modifier, content)
    }

    @JvmStatic fun column(modifier: Modifier, spacing: Spacing, alignment: ColumnAlignment, composer: Composer, content: () -> Unit) {
        emitNode(composer, ColumnPolicies.column(spacing, alignment, composer), modifier, content)
    }

    @JvmStatic fun row(modifier: Modifier, spacing: Spacing, alignment: RowAlignment, composer: Composer, content: () -> Unit) {
        emitNode(composer, RowPolicies.row(spacing, alignment, composer), modifier, content)
    }

    /** Modifier.padding(paddingValues), left to right. */
    @JvmStatic fun paddedBy(modifier: Modifier, padding: ContentPadding): Modifier = modifier.then(
        PaddingElement(padding.startPadding(LayoutDirection.Ltr), padding.topPadding(), padding.endPadding(LayoutDirection.Ltr), padding.bottomPadding()))

    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.then(PaddingElement(start, top, end, bottom))

    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        androidx.compose.foundation.layout.b.k(modifier, start, top, end, bottom, defaults)
}

/** CombinedModifier as other compiled callers name it. */
class ChainedModifier(outer: Modifier, inner: Modifier) : CombinedModifier(outer, inner)

/** The Modifier companion (the empty modifier) as other compiled callers name it. */
interface UiModifier : Modifier {
    companion object {
        @JvmField val BASE: UiModifier = object : UiModifier, Modifier by EmptyModifier.EMPTY {
            override fun toString() = "Modifier"
        }
    }
}

/** A layout modifier element (fillMaxWidth's FillElement). */
interface LayoutModifier : Modifier

object SizeModifiers {
    /** Modifier.fillMaxWidth(). */
    @JvmField val FILL_WIDTH: LayoutModifier = androidx.compose.foundation.layout.c.a

    /** Modifier.fillMaxSize(). */
    @JvmField val fillMax: LayoutModifier = androidx.compose.foundation.layout.c.c
}

object ModifierOps {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.then(PaddingElement(all, all, all, all))

    /** padding(horizontal, vertical) with a defaults mask (bit 0: no horizontal padding). */
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier {
        val h = if (defaults and 1 != 0) 0f else horizontal
        val v = if (defaults and 2 != 0) 0f else vertical
        return modifier.then(PaddingElement(h, v, h, v))
    }

    @JvmStatic fun combine(outer: Modifier, inner: Modifier) = ChainedModifier(outer, inner)
}
