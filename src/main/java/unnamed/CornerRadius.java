/*
 * Packs an elliptical corner radius into one long: the x radius as float bits in the high 32 bits
 * and the y radius in the low 32 bits. The getters read these halves back, and Zero packs two 0.0f
 * values.
 */
package unnamed;

public abstract class CornerRadius {
    public static final int ZeroBits;

    public static final long Zero;

    static {
        ZeroBits = 0;
        long l = 0;
        l = l << 32;
        float radiusX = Float.intBitsToFloat((int) l) * 1;
        l = 0;
        Zero = FloatPacker.pack(radiusX, Float.intBitsToFloat((int) l) * 1);
    }

    public static final boolean areEqual(long cr1, long cr2) {
        // Compares the raw bits, so a radius of 0.0f and one of -0.0f differ, while identical NaN
        // bit patterns match.
        return cr1 == cr2;
    }

    /**
     * The x-direction radius of this [CornerRadius].
     */
    public static final float getRadiusX(long cr) {
        long l = cr;
        l = l >> 32;
        return Float.intBitsToFloat((int) l) * 1;
    }

    /**
     * The y-direction radius of this [CornerRadius].
     */
    public static final float getRadiusY(long cr) {
        long l = cr;
        return Float.intBitsToFloat((int) (l & 0xffffffffL)) * 1;
    }

    public static String describe(long cr) {
        // Float == decides the form. Equal radii print one value; anything else, including NaN,
        // prints both.
        if (getRadiusX(cr) == getRadiusY(cr)) {
            return "CornerRadius.circular(" + Strings2.formatFixed(getRadiusX(cr)) + ")";
        }
        return "CornerRadius.elliptical(" + Strings2.formatFixed(getRadiusX(cr)) + ", " + Strings2.formatFixed(getRadiusY(cr)) + ")";
    }
}
