// Stand-in for compose-foundation-layout's padding and size modifiers as the compiled callers
// name them: class b (PaddingKt: g = padding(all), f = padding(PaddingValues), i = padding(horizontal,
// vertical), k = padding(start, top, end, bottom)), class c (SizeKt:
// a = fillMaxWidth, c = fillMaxSize, c(modifier, height) = height), FillElement and
// LayoutWeightElement. They only record layout data.
package androidx.compose.foundation.layout

import unnamed.Modifier
import unnamed.asCo1
import unnamed.co1
import unnamed.cz1
import unnamed.ModifierElement
import unnamed.PaddingElement
import unnamed.PaddingValues
import unnamed.SizeElement

class FillElement(@JvmField val horizontal: Boolean, @JvmField val vertical: Boolean, @JvmField val fraction: Float) : ModifierElement(), unnamed.LayoutModifier,
    unnamed.gu0, unnamed.BaseModifier {
    override fun toString() = when {
        horizontal && vertical -> "fillMaxSize"
        horizontal -> "fillMaxWidth"
        else -> "fillMaxHeight"
    }
}

open class LayoutWeightElement(@JvmField val weight: Float, @JvmField val fill: Boolean) : ModifierElement() {
    override fun toString() = "weight($weight)"
}

object b {
    @JvmStatic fun g(modifier: Modifier, all: Float): co1 = modifier.then(PaddingElement(all, all, all, all)).asCo1()

    @JvmStatic fun f(modifier: Modifier, padding: PaddingValues): Modifier =
        modifier.then(PaddingElement(padding.start, padding.top, padding.end, padding.bottom))

    /** padding(PaddingValues) for a padding typed cz1 (whose one implementation is PaddingValues). */
    @JvmStatic fun f(modifier: Modifier, padding: cz1): co1 = f(modifier, padding as PaddingValues).asCo1()

    /** padding(PaddingValues) for a padding typed ContentPadding. */
    @JvmStatic fun f(modifier: Modifier, padding: unnamed.ContentPadding): Modifier = f(modifier, padding as PaddingValues)

    /** padding(horizontal, vertical) with a defaults mask (bit 0: no horizontal, bit 1: no vertical padding). */
    @JvmStatic fun i(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): co1 {
        val h = if (defaults and 1 != 0) 0f else horizontal
        val v = if (defaults and 2 != 0) 0f else vertical
        return modifier.then(PaddingElement(h, v, h, v)).asCo1()
    }

    /** padding(start, top, end, bottom) with a defaults mask (bit n: side n is 0). */
    @JvmStatic fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): co1 =
        modifier.then(PaddingElement(if (defaults and 1 != 0) 0f else start, if (defaults and 2 != 0) 0f else top,
            if (defaults and 4 != 0) 0f else end, if (defaults and 8 != 0) 0f else bottom)).asCo1()
}

object c {
    @JvmField val a = FillElement(true, false, 1f)
    @JvmField val c = FillElement(true, true, 1f)

    @JvmStatic fun c(modifier: Modifier, height: Float): Modifier = modifier.then(SizeElement(Float.NaN, height))
}
