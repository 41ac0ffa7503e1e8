/*
 * Completion that wakes the recorded waiting thread with LockSupport.unpark. It skips the wake
 * when Strings2.equal reports that signal is running on that same thread.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadWaiter extends CoroutineBase {
  public Thread waiter;

  @Override
  public final void signal(Object value) {
    Thread current = Thread.currentThread();
    Thread waiter = this.waiter;
    if (!Strings2.equal(current, waiter)) {
      LockSupport.unpark(waiter);
    }
  }

  public ThreadWaiter(TaskContext context, boolean active) {
    super(context, active);
  }
}
