/*
 * On resume, posts a DelayedTask to the main looper after 500 ms, then unregisters itself from
 * host.
 */
package unnamed;

import android.os.Looper;

public final class ResumeHook implements LifecycleCallbacks {
    public ObservableLifecycle host;

    @Override
    public final void onResume(LifecycleSource type) {
        Handlers.forLooper(Looper.getMainLooper()).postDelayed(new DelayedTask((byte) 0), 500L);
        host.removeObserver(this);
    }
}
