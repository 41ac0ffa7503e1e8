// Stand-in for compose-ui's Modifier.graphicsLayer under the name the compiled callers give its
// holder, class a (b: its R8-trimmed form taking the rotation); it records the rotation only.
package androidx.compose.ui.graphics

import unnamed.LayerElement
import unnamed.Modifier
import unnamed.UiChain
import unnamed.UiModifier

object a {
    @JvmStatic fun b(modifier: Modifier, scaleX: Float, scaleY: Float, rotationZ: Float, shape: Any?, clip: Boolean, defaults: Int): UiModifier =
        UiChain(modifier, LayerElement(rotationZ))
}
