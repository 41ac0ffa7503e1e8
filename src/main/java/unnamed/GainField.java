/*
 * Decodes a packed integer into a name code, an originator code and a signed gain, and gives the
 * three values equality, hashing and a text form.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class GainField {
    public int name;
    public int originator;
    public float gain;

    // Bits 13-15 hold the name, bits 10-12 the originator, bit 9 the sign and bits 0-8 the gain in tenths
    public static GainField fromBits(int value) {
        int name = (value >> 13) & 0x7;
        // A zero name code means no field and yields null.
        if (name == 0) return null;
        int originator= (value >> 10) & 0x7;
        // The gain is a magnitude in tenths, negated when bit 9 is set. For 26137: name 3,
        // originator 1, sign set and magnitude 25 give -2.5. The range is -51.1 to 51.1.
        float gain = (value & 0x1FF) * ((value & 0x200) != 0 ? -1 : 1)/10.0f;
        GainField field = new GainField();
        field.name = name;
        field.originator = originator;
        field.gain = gain;
        // The fence orders the three field writes before the object is returned, so another thread
        // that gets the reference through a race sees them set.
        VarHandle.storeStoreFence();
        return field;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GainField outField)) {
            return false;
        }

        if (name != outField.name) {
            return false;
        }
        if (originator != outField.originator) {
            return false;
        }
        return Float.compare(gain, outField.gain) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(gain) + (31 * (originator + (31 * name)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GainField{name=");
        sb.append(name);
        sb.append(", originator=");
        sb.append(originator);
        sb.append(", gain=");
        return Formats.format(sb, gain, '}');
    }
}
