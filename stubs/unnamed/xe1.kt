// Stand-in for compose-foundation-layout and material3 pieces under the name the compiled screens
// give their holder: Arrangement.Start (a_2) and Top (c_2), Arrangement.spacedBy (g0), Checkbox (a),
// Kotlin's Float.roundToInt (d0), and a ComposableSingletons label (g: "Cancel").
package unnamed

import kotlin.math.roundToInt

object xe1 {
    @JvmField val a_2: HorizontalArrangement = Results.e
    @JvmField val c_2: kd = Results.e
    @JvmField val g = fx(1734559042, ComposableLambda(17), false)

    @JvmStatic fun g0(space: Float): nd = Spacing(space)

    @JvmStatic fun d0(value: Float): Int = value.roundToInt()

    /** Checkbox: a toggleable node showing whether it is [checked]; without [onCheckedChange] it only shows it. */
    @JvmStatic fun a(checked: Boolean, onCheckedChange: oq0?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
                     composer: ly, changed: Int) {
        val toggle = ToggleableElement(checked, onCheckedChange != null) { onCheckedChange?.b(it) }
        emitNode(composer as Composer, LayoutPolicy("Checkbox", null, null), (modifier ?: EmptyModifier.EMPTY).then(toggle)) {}
    }
}
