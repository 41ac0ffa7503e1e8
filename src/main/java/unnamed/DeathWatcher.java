/*
 * Handles the death of a remote binder by posting a task to the host's handler, so the follow-up
 * work runs on that handler's thread. Each watcher stores the peer's package name, uid and pid, a
 * tracker built from them, a map of pending entries, and a listener. The posted task gets this
 * watcher as its target.
 */
package unnamed;

import android.os.Handler;
import android.os.IBinder;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class DeathWatcher implements IBinder.DeathRecipient {
    public final SessionHost host;
    public final HashMap pending;
    public final String packageName;
    public final int uid;
    public final int pid;
    public final ConnectionInfo tracker;
    public final ConnectionListener listener;

    public DeathWatcher(SessionHost host, String str, int uid, int pid, ConnectionListener listener) {
        this.host = host;
        this.pending = new HashMap<>();
        this.packageName = str;
        this.uid = uid;
        this.pid = pid;
        this.tracker = new ConnectionInfo(uid, pid, str);
        this.listener = listener;
    }

    @Override
    public final void binderDied() {
        Handler handler = this.host.handler;
        TaskRunnable task = new TaskRunnable((byte) 2);
        task.target = this;
        // The fence keeps the write of the task's target ordered before the post, so the handler
        // thread cannot see the task without its target.
        VarHandle.storeStoreFence();
        handler.post(task);
    }
}
