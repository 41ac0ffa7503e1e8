/*
 * Scrolls the Android view hosting a composition so a child's rectangle becomes visible: the
 * provided bounds are shifted by the child's position in the root and passed to
 * requestRectangleOnScreen, then Unit is returned without suspending.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class BringIntoViewHandler implements BringIntoViewParent {
    public CompositionLocalConsumerModifierNode node;

    @Override
    public final Object bringChildIntoView(LayoutCoordinates layoutCoordinates, Function0 boundsProvider, SuspendContinuation continuation) {
        // The node field must be assigned before this runs, because the host View is read through
        // it.
        View view = (View) CompositionLocalConsumerModifierNodeKt.currentValueOf(this.node, AndroidCompositionLocals_androidKt.f);
        long position = Results.positionInRoot(layoutCoordinates);
        Rect2 bounds = (Rect2) boundsProvider.invoke();
        Rect2 translated = bounds != null ? bounds.translate(position) : null;
        // Null bounds mean nothing is requested.
        if (translated != null) {
            // Each int cast truncates toward zero, so a left edge of 10.7 becomes 10.
            view.requestRectangleOnScreen(new Rect((int) translated.left, (int) translated.top, (int) translated.right, (int) translated.bottom), false);
        }
        return Unit.INSTANCE;
    }
}
