/*
 * Gesture listener that turns flings into direction callbacks according to the shared op state.
 * When b is false, mode 1 reacts only to mostly horizontal flings and mode 2 only to mostly
 * vertical ones. In either case it passes 1 or 2 through rx0.a to the b7 callback. The other
 * gesture callbacks do nothing or return true.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingListener implements GestureDetector.OnGestureListener {
    public op state;

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        op gesture = this.state;
        b7 callback = (b7) gesture.c;
        if (!gesture.b) {
            int i = gesture.a;
            if (i != 1) {
                // Vertical mode needs |f2| > |f|; positive f2 (downward in screen coordinates)
                // maps to 1, otherwise 2. For example, f=100 and f2=-900 send 2.
                if (i == 2 && Math.abs(f2) > Math.abs(f)) {
                    callback.b(rx0.a(f2 > 0.0f ? 1 : 2));
                }
            } else if (Math.abs(f) > Math.abs(f2)) {
                callback.b(rx0.a(f > 0.0f ? 1 : 2));
                return true;
            }
        }
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
