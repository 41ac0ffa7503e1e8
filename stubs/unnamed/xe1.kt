// Stand-in for compose-foundation-layout and material3 pieces under the name the compiled screens
// give their holder: Arrangement.Start (a_2) and Top (c_2), Arrangement.spacedBy (g0), Checkbox (a),
// Kotlin's Float.roundToInt (d0), and ComposableSingletons lambdas (g: "Cancel"; m, n, o: the session
// detail's fixed items).
package unnamed

import kotlin.math.roundToInt

object xe1 {
    @JvmField val a_2: HorizontalArrangement = Results.e
    @JvmField val c_2: kd = Results.e
    @JvmField val g = fx(1734559042, ComposableLambda(17), false)

    /** The session detail's fixed items: the samples table's header (m), "No events recorded" (n) and a divider (o). */
    @JvmField val m = fx(13, ComposableLambda(13), false)
    @JvmField val n = fx(14, ComposableLambda(14), false)
    @JvmField val o = fx(15, ComposableLambda(15), false)

    @JvmStatic fun g0(space: Float): nd = Spacing(space)

    @JvmStatic fun d0(value: Float): Int = value.roundToInt()

    /** Checkbox: a toggleable node showing whether it is [checked]; without [onCheckedChange] it only shows it. */
    @JvmStatic fun a(checked: Boolean, onCheckedChange: oq0?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
                     composer: ly, changed: Int) {
        val toggle = ToggleableElement(checked, onCheckedChange != null) { onCheckedChange?.b(it) }
        emitNode(composer as Composer, LayoutPolicy("Checkbox", null, null), (modifier ?: EmptyModifier.EMPTY).then(toggle)) {}
    }
}
