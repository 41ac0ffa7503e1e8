// Stand-in for compose-foundation's background and clickable modifiers under the name the compiled
// callers give their holder, class a (b = background(color, shape), e = clickable with a defaults
// mask). They only record layout data and the click handler.
package androidx.compose.foundation

import unnamed.BackgroundElement
import unnamed.ClickableElement
import unnamed.Modifier
import unnamed.UiChain
import unnamed.UiModifier
import unnamed.asCo1
import unnamed.co1
import unnamed.nq0

object a {
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Any?): UiModifier = UiChain(modifier, BackgroundElement(color, shape.toString()))

    /** clickable(enabled, onClickLabel, role, onClick): bit 0 of the defaults mask leaves enabled at its default, true. */
    @JvmStatic fun e(modifier: co1, enabled: Boolean, onClick: nq0, defaults: Int): co1 =
        modifier.then(ClickableElement(defaults and 1 != 0 || enabled, onClick)).asCo1()
}
