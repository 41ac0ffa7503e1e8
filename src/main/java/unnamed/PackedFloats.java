/*
 * Packs two floats into one long by raw bit pattern and defines UNSPECIFIED as two NaNs packed
 * this way.
 */
package unnamed;

public abstract class PackedFloats {

    public static final int ZERO;

    public static final long UNSPECIFIED;

    static {
        ZERO = 0;
        UNSPECIFIED = PackedFloats.packFloats(Float.NaN, Float.NaN);
    }

    public static long packFloats(float a, float b) {
        // Masking b to 32 bits stops sign extension from overwriting a's half when b is negative.
        return (long) Float.floatToRawIntBits(a) << 32 | (Float.floatToRawIntBits(b) & 0xffffffffL);
    }

}
