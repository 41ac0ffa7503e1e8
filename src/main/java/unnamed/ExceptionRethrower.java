/*
 * Collector whose emit ignores its value and throws the stored exception, whether that exception
 * is checked or not.
 */
package unnamed;

public final class ExceptionRethrower implements ValueCollector {
    public Throwable exception;

    @Override
    public final Object emit(Object value, SuspendContinuation continuation) {
        try {
            throw this.exception;
        } catch (Throwable t) {
            throw ExceptionRethrower.rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // Type erasure makes this cast unchecked, so checked throwables get through without a
        // throws clause.
        throw (T) t;
    }
}
