/*
 * Key made of the inherited id plus a byte array, equal and hashed by array content rather than
 * array identity.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey extends TaggedFrame {
    public byte[] data;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires the exact class, so instances of other TaggedFrame types never compare
            // equal.
            if (obj == null || ByteArrayKey.class != obj.getClass()) {
                return false;
            }
            ByteArrayKey other = (ByteArrayKey) obj;
            return id.equals(other.id) && Arrays.equals(this.data, other.data);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int base = StringFormatter.hashStep(527, 31, id);
        return Arrays.hashCode(this.data) + base;
    }

    public ByteArrayKey(String identifier) {
        super(identifier);
    }
}
