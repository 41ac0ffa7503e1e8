// Stand-in for Compose's packFloats (two Floats in one Long: the first in the high 32 bits, the second in
// the low), under the name the compiled callers give it (CornerRadius, Offset, Size).
package unnamed;

public final class FloatPacker {
    private FloatPacker() {
    }

    public static long pack(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }
}
