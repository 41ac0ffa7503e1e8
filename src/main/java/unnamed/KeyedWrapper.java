/*
 * Wraps a KeyFunction so that equality follows the key. It equals any object that is both a
 * Collector and a DelegateHolder whose key() equals this key, and it hashes as the key does.
 */
package unnamed;

public final class KeyedWrapper implements Collector, DelegateHolder {
    public final KeyFunction key;

    public KeyedWrapper(KeyFunction key) {
        this.key = key;
    }

    @Override
    public final FunctionRef key() {
        return key;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Collector && other instanceof DelegateHolder) {
            FunctionRef otherKey = ((DelegateHolder) other).key();
            return key.equals(otherKey);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
