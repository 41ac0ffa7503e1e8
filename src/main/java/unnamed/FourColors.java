/*
 * Holds four corner colors as packed longs and compares them corner by corner through
 * ColorUtils.equalsColor, returning false at the first mismatch.
 */
package unnamed;

public final class FourColors {
    public final long topLeft;
    public final long topRight;
    public final long bottomLeft;
    public final long bottomRight;

    public FourColors(long j, long j2, long j3, long j4) {
        this.topLeft = j;
        this.topRight = j2;
        this.bottomLeft = j3;
        this.bottomRight = j4;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null or non-FourColors argument returns false.
        if (o != null && o instanceof FourColors) {
            FourColors out = (FourColors) o;
            long j = out.topLeft;
            int marker = ColorValue.classMarker;
            if (!ColorUtils.equalsColor(this.topLeft, j)) {
                return false;
            }
            if (!ColorUtils.equalsColor(this.topRight, out.topRight)) {
                return false;
            }
            if (!ColorUtils.equalsColor(this.bottomLeft, out.bottomLeft)) {
                return false;
            }
            if (!ColorUtils.equalsColor(this.bottomRight, out.bottomRight)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash feeds topLeft, topRight and bottomLeft through HashUtils.mix in that order,
        // each with factor 31, and then adds bottomRight's Long.hashCode.
        int marker = ColorValue.classMarker;
        int mixed = HashUtils.mix(
                HashUtils.mix(Long.hashCode(this.topLeft) * 31, 31, this.topRight), 31, this.bottomLeft
        );
        return Long.hashCode(this.bottomRight) + mixed;
    }
}
