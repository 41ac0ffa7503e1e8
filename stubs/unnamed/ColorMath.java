// Stand-in for Compose's Color.modulate(alpha), Color(argb), lerp of two colours and Kotlin's
// Intrinsics.areEqual under the name the compiled callers give them.
package unnamed;

public final class ColorMath {
    private ColorMath() {
    }

    /** The colour with its alpha multiplied by alpha; NaN or 1 and above leave it, and Color.Unspecified stays so. */
    public static long modulateAlpha(float alpha, long color) {
        if (Float.isNaN(alpha) || alpha >= 1.0f || color == ColorValue.UNSPECIFIED) {
            return color;
        }
        return ColorOps.withAlpha(ColorOps.alpha(color) * alpha, color);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Color(argb). */
    public static long fromArgb(long argb) {
        return Checks.colorOf(argb);
    }

    /** lerp(start, stop, fraction) of two colours, channel by channel. */
    public static long lerpColor(long start, long stop, float fraction) {
        long argb = 0;
        for (int shift = 56; shift >= 32; shift -= 8) {
            long from = (start >>> shift) & 0xFF;
            long to = (stop >>> shift) & 0xFF;
            argb |= (long) Math.round(from + (to - from) * fraction) << shift;
        }
        return argb;
    }

    /** What ComposeAction's case 3 hands its icon button. */
    public static final StateType defaultType = new StateType();
}
