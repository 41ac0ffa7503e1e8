/*
 * A read-only list over an enum array that assumes each element sits at the index equal to its
 * ordinal. contains, indexOf and lastIndexOf look only at the slot for the object's ordinal and
 * require that exact instance, so each answers in constant time. get checks the index against the
 * array length and passes the index and size to Check.fail when it is out of range.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntriesList extends v0 implements RandomAccess, Serializable {
    public Enum[] entries;
    @Override
    public final int b() {
        return entries.length;
    }
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            Enum element = (Enum) obj;
            Enum[] enums = entries;

            // An identity match rejects a constant from a different enum that shares the ordinal.
            // A non-Enum or null object gives false.
            if ((element.ordinal() >= 0 && element.ordinal() < enums.length ? enums[element.ordinal()] : null) == element) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final Object get(int i) {
        Enum[] enumArr = entries;
        int length = enumArr.length;
        if (i >= 0 && i < length) {
            return enumArr[i];
        }
        Check.fail(Formats.format(i, length, "index: ", ", size: "));
        return null;
    }
    @Override
    public final int indexOf(Object obj) {
        Enum element = obj instanceof Enum ? (Enum) obj : null;
        if (element == null) {
            return -1;
        }
        int ordinal = element.ordinal();
        Enum[] enumArr = entries;

        Enum found = ordinal >= 0 && ordinal < enumArr.length ? enumArr[ordinal] : null;
        // A hit returns the ordinal itself, because position and ordinal are assumed equal.
        return found == element ? element.ordinal() : -1;
    }
    @Override
    public final int lastIndexOf(Object obj) {
        Enum element = obj instanceof Enum ? (Enum) obj : null;
        if (element == null) {
            return -1;
        }
        int ordinal = element.ordinal();
        Enum[] enumArr = entries;

        Enum found = ordinal >= 0 && ordinal < enumArr.length ? enumArr[ordinal] : null;
        // Each constant appears at most once, so the last index is the same as the first.
        return found == element ? element.ordinal() : -1;
    }

    /**
     * Leaves entries unset. It must be assigned before use, because every method reads its length.
     */
    public EnumEntriesList() {
        super(0);
    }
}
