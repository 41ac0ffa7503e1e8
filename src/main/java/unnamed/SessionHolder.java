/*
 * Gives each thread its own loop context. The first request on a thread creates one bound to that
 * thread, and later requests return the same object.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class SessionHolder {
    public static final ThreadLocal current = new ThreadLocal();

    public static LoopContext current() {
        ThreadLocal threadLocal = current;
        LoopContext loop = (LoopContext) threadLocal.get();
        if (loop != null) {
            return loop;
        }
        Thread currentThread = Thread.currentThread();
        ThreadLoop created = new ThreadLoop();
        created.thread = currentThread;
        // Orders the write of the thread field before the object is published through the
        // thread-local.
        VarHandle.storeStoreFence();
        threadLocal.set(created);
        return created;
    }
}
