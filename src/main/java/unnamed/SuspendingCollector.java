/*
 * Passes each value with its continuation to handler.a. It returns the suspension marker unchanged
 * when the handler suspends, and otherwise a93.a, dropping the handler's own result.
 */
package unnamed;

public final class SuspendingCollector
        implements wm0 {
    public fl2 handler;

    @Override
    public final Object k(Object value, e10 continuation) {
        Object result = this.handler.a(continuation, value);
        if (result == p20.COROUTINE_SUSPENDED) {
            return result;
        }
        return a93.a;
    }
}
