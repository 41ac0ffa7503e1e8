// Stand-in for androidx.lifecycle's viewModelScope under another name the compiled callers give it;
// and, merged under the same name by R8, Compose's arrangements Start (b), SpaceBetween (f) and
// spacedBy (Z), material3's Button (b), OutlinedButton (d) and FilledTonalButton (i), and a track's
// header (h).
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object u3 {
    @JvmStatic fun G(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** Arrangement.Start (no space between the children). */
    @JvmField val b: hx2 = Spacing(0f)

    /** Arrangement.SpaceBetween. */
    @JvmField val f: hx2 = SpaceBetween

    /** Arrangement.spacedBy(space). */
    @JvmStatic fun Z(space: Float): hx2 = Spacing(space)

    /** material3 Button(onClick, modifier, enabled, shape, colors, ...) with its defaults mask (bit 2: enabled is true). */
    @JvmStatic fun b(onClick: x01, modifier: x52?, enabled: Boolean, shape: Any?, colors: zs?, elevation: Any?, border: Any?, contentPadding: Any?,
                     content: c20, composer: h21, changed: Int, defaults: Int) =
        button("Button", onClick, modifier, defaults and 4 != 0 || enabled, content, composer)

    /** material3 OutlinedButton(onClick, modifier, enabled, shape, colors, border, contentPadding, content). */
    @JvmStatic fun d(onClick: x01, modifier: x52?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, contentPadding: gk2?,
                     content: c20, composer: h21, changed: Int, defaults: Int) =
        button("OutlinedButton", onClick, modifier, defaults and 4 != 0 || enabled, content, composer)

    /** material3 FilledTonalButton(onClick, modifier, enabled, shape, colors, border, contentPadding, content). */
    @JvmStatic fun i(onClick: x01, modifier: x52?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, contentPadding: gk2?,
                     content: c20, composer: h21, changed: Int, defaults: Int) =
        button("FilledTonalButton", onClick, modifier, defaults and 4 != 0 || enabled, content, composer)

    /** A track's header: its title, the line under it and a third one (each when given) beside its [artwork]. */
    @JvmStatic fun h(title: String?, subtitle: String?, extra: String?, artwork: o9?, modifier: x52?, composer: h21, changed: Int, defaults: Int) {
        val c = composer as Composer
        emitNode(c, LayoutPolicy("Column", null, null), modifier ?: EmptyModifier.EMPTY) {
            listOf(title, subtitle, extra).forEachIndexed { index, line ->
                c.startReplaceGroup(if (line == null) index * 2 else index * 2 + 1)
                if (line != null) plainText(line, c)
                c.endGroup(false)
            }
        }
    }

    private fun button(name: String, onClick: x01, modifier: x52?, enabled: Boolean, content: c20, composer: h21) {
        val c = composer as Composer
        emitNode(c, LayoutPolicy(name, null, null), (modifier ?: EmptyModifier.EMPTY).then(ClickableElement(enabled) { onClick.a() })) {
            content.unchecked<Function3<Any?, Any?, Any?, Any?>>().invoke(RowScope, c, 0)
        }
    }
}
