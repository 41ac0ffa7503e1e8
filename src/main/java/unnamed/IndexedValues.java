/*
 * A value holder whose equality covers index, count, offset and the contents of the keys and
 * values arrays.
 */
package unnamed;

import java.util.Arrays;

public final class IndexedValues extends NamedKey {

    public int index;
    public int count;
    public int offset;
    public int[] keys;
    public int[] values;

    public IndexedValues(final String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        final Class class1 = obj.getClass();
        final Class class2 = IndexedValues.class;
        // Requires exactly the same class, so a subclass instance never equals this one; the
        // string given to the constructor is not compared.
        if (class2 == class1) {
            final IndexedValues indexedValues = (IndexedValues) obj;
            if (index == indexedValues.index
                    && count == indexedValues.count
                    && offset == indexedValues.offset
                    && Arrays.equals(keys, indexedValues.keys)
                    && Arrays.equals(values, indexedValues.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int hashCode = ((index + 527) * 31 + count) * 31 + offset;
        // Mixes the same five fields as equals, with the arrays taken by content, so equal objects
        // hash alike.
        return Arrays.hashCode(values) + 31 * (Arrays.hashCode(keys) + 31 * hashCode);
    }
}
