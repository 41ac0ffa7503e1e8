// Stand-in for the Arrangement helpers of compose-foundation-layout under the name the compiled
// callers give their holder: Arrangement.Start (an instance of the merged arrangement class,
// MiscFactory, which places from the start, or from the top), the placement it uses, and Kotlin's
// roundToInt (of a Float and of a Double).
package unnamed;

public final class Results {
    /** Arrangement.Start. */
    public static final MiscFactory e = new MiscFactory(0);

    /** Arrangement.Top. */
    public static final Spacing columnArrangement = CollectionUtils.topArrangement;

    private Results() {
    }

    /**
     * Places sizes one after another from 0 (Arrangement's placeLeftOrTop); with fromEnd they end at
     * totalSize, the last child first (placeRightOrBottom with reversed input, for right-to-left).
     */
    public static void arrange(int totalSize, int[] sizes, int[] outPositions, boolean fromEnd) {
        int position = 0;
        if (fromEnd) {
            int consumed = 0;
            for (int size : sizes) {
                consumed += size;
            }
            position = totalSize - consumed;
            for (int index = sizes.length - 1; index >= 0; index--) {
                outPositions[index] = position;
                position += sizes[index];
            }
        } else {
            for (int index = 0; index < sizes.length; index++) {
                outPositions[index] = position;
                position += sizes[index];
            }
        }
    }

    /** Float.roundToInt(): NaN throws. */
    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    /** Double.roundToInt(): NaN throws. */
    public static int c0(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
