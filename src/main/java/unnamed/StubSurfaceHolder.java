/*
 * SurfaceHolder backed by a Surface and frame rectangle set from outside, holding at most one
 * callback. Resizing updates the frame and notifies that callback; canvas locking is unsupported
 * and the remaining setters do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class StubSurfaceHolder implements SurfaceHolder {
    public Callback callback;
    public Surface surface;
    public Rect surfaceFrame;

    @Override // android.view.SurfaceHolder
    public final void addCallback(Callback callback) {
        // Adding replaces any earlier callback, since only one is kept.
        this.callback = callback;
    }

    @Override // android.view.SurfaceHolder
    public final Surface getSurface() {
        return this.surface;
    }

    @Override // android.view.SurfaceHolder
    public final Rect getSurfaceFrame() {
        return this.surfaceFrame;
    }

    @Override // android.view.SurfaceHolder
    public final boolean isCreating() {
        // Reports false in every state.
        return false;
    }

    @Override // android.view.SurfaceHolder
    public final Canvas lockCanvas() {
        // Both lockCanvas overloads throw, so nothing can be drawn through this holder.
        throw new UnsupportedOperationException();
    }

    @Override // android.view.SurfaceHolder
    public final void removeCallback(Callback callback) {
        // Only the registered callback is cleared; removing another one has no effect.
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override // android.view.SurfaceHolder
    public final void setFixedSize(int w, int h) {
        // surfaceFrame must be set before this call. For 640 by 480 the frame becomes (0, 0, 640,
        // 480) and the callback gets surfaceChanged with format 1.
        this.surfaceFrame.set(0, 0, w, h);
        Callback callback = this.callback;
        if (callback != null) {
            callback.surfaceChanged(this, 1, w, h);
        }
    }

    @Override // android.view.SurfaceHolder
    public final void setFormat(int format) {
    }

    @Override // android.view.SurfaceHolder
    public final void setKeepScreenOn(boolean screenOn) {
    }

    @Override // android.view.SurfaceHolder
    public final void setSizeFromLayout() {
    }

    @Override // android.view.SurfaceHolder
    public final void setType(int type) {
    }

    @Override // android.view.SurfaceHolder
    public final void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override // android.view.SurfaceHolder
    public final Canvas lockCanvas(Rect dirty) {
        throw new UnsupportedOperationException();
    }
}
