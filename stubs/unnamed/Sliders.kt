// Stand-in for material3's Slider: a node holding its value, range and steps and its change handlers
// (SliderElement); a host moves it as a drag and release would (LayoutNode.slide). Nothing is drawn.
package unnamed

/** A slider's state on its node: the value shown, its range, its steps and what a drag and its release call. */
class SliderElement(
    @JvmField val value: Float,
    @JvmField val range: ClosedFloatingPointRange<Float>,
    @JvmField val steps: Int,
    @JvmField val onValueChange: (Float) -> Unit,
    @JvmField val onValueChangeFinished: Function0<*>?,
) : ModifierElement() {
    /** [to] within the range, on one of its steps when it has steps (e.g. 1..15 with 13 steps: whole numbers). */
    fun snap(to: Float): Float {
        val clamped = to.coerceIn(range)
        if (steps <= 0) return clamped
        val step = (range.endInclusive - range.start) / (steps + 1)
        return range.start + Math.round((clamped - range.start) / step) * step
    }

    override fun toString() = "slider($value in ${range.start}..${range.endInclusive})"
}

object Sliders {
    /** Slider(value, onValueChange, valueRange, steps, onValueChangeFinished). */
    @JvmStatic fun slider(value: Float, onValueChange: (Float) -> Unit, range: ClosedFloatingPointRange<Float>, steps: Int,
                          onValueChangeFinished: Function0<*>?, composer: Composer) =
        emitNode(composer, LayoutPolicy("Slider", null, null), SliderElement(value, range, steps, onValueChange, onValueChangeFinished)) {}
}

/** The slider at or below this node, if any. */
fun LayoutNode.slider(): SliderElement? {
    val own = modifier.foldIn(null) { found: Any?, element: Any? -> found ?: element as? SliderElement } as SliderElement?
    return own ?: children.firstNotNullOfOrNull { it.slider() }
}

/** Drags the slider at or below this node to [value] (snapped as the slider snaps it) and releases it; false without one. */
fun LayoutNode.slide(value: Float): Boolean {
    val slider = slider() ?: return false
    slider.onValueChange(slider.snap(value))
    slider.onValueChangeFinished?.invoke()
    return true
}
