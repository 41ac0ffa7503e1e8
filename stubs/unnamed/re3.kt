// Stand-in for compose-foundation-layout's size modifiers under the name re3 (SizeKt): a is
// fillMaxWidth, d height, e heightIn, h size and l width. They record layout data.
package unnamed

object re3 {
    @JvmField val a: gu0 = androidx.compose.foundation.layout.c.a

    /** Modifier.height(height). */
    @JvmStatic fun d(modifier: x52, height: Float): x52 = modifier.then(SizeElement(Float.NaN, height)).asX52()

    /** Modifier.heightIn(min, max) (NaN: no bound). */
    @JvmStatic fun e(modifier: x52, min: Float, max: Float): x52 = modifier.then(HeightInElement(min, max)).asX52()

    /** Modifier.size(size). */
    @JvmStatic fun h(modifier: x52, size: Float): x52 = modifier.then(SizeElement(size, size)).asX52()

    /** Modifier.width(width). */
    @JvmStatic fun l(modifier: x52, width: Float): x52 = modifier.then(SizeElement(width, Float.NaN)).asX52()
}

class HeightInElement(@JvmField val min: Float, @JvmField val max: Float) : ModifierElement() {
    override fun toString() = "heightIn(${if (min.isNaN()) "-" else min.toString()}, ${if (max.isNaN()) "-" else max.toString()})"
}
