/*
 * Wraps a sparse boolean array so that several keys can be tested at once and keys can be read by
 * index. Equality and hashing are delegated to the array.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseFlagSet {
    public SparseBooleanArray flags;

    public final boolean containsAny(int... iArr) {
        // Returns true at the first key whose flag is set. Keys that are absent read as false, so
        // an empty argument list also gives false.
        for (int i : iArr) {
            if (flags.get(i)) {
                return true;
            }
        }
        return false;
    }

    public final int keyAt(int i) {
        SparseBooleanArray array = flags;
        // Checks the index against the current size before keyAt is called.
        Preconditions.checkIndex(i, array.size());
        return array.keyAt(i);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparseFlagSet)) {
            return false;
        }
        SparseFlagSet that = (SparseFlagSet) obj;
        areEqual = flags.equals(that.flags);
        return areEqual;
    }

    @Override
    public final int hashCode() {
        return flags.hashCode();
    }
}
