/*
 * Memoizes a delegate supplier with double-checked locking on the volatile initialized flag, so
 * the delegate runs once and later calls return the stored value without locking.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public transient Object lock;
    public ValueSupplier delegate;
    /**
     * Written after value, so a thread that reads true here also sees the stored value without
     * taking the lock.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    @Override
    public final Object get() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    // If the delegate throws, initialized stays false and the next get retries.
                    Object result = delegate.get();
                    value = result;
                    initialized = true;
                    return result;
                }
            }
        }
        return value;
    }

    /**
     * Restores the transient lock. Because initialized and value are also transient, a
     * deserialized copy calls the delegate again on its first get.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        lock = new Object();
    }

    @Override
    public final String toString() {
        Object shown;
        StringBuilder builder = new StringBuilder("Suppliers.memoize(");
        if (initialized) {
            shown = "<supplier that returned " + value + ">";
        } else {
            shown = delegate;
        }
        builder.append(shown);
        builder.append(")");
        return builder.toString();
    }
}
