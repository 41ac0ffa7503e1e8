// Stand-in for Kotlin's Intrinsics.areEqual and compare under the name the compiled callers give it, and
// material3's Button as PlaylistBpmContent reaches it.
package unnamed;

public final class Strings2 {
    private Strings2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual under its R8 name. */
    public static boolean r(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.compare(int, int). */
    public static int w(int first, int second) {
        return Integer.compare(first, second);
    }

    /** material3 Button (UiKit.button) as PlaylistBpmContent calls it, with its defaults mask (bit 2: enabled, then true). */
    public static void button(kotlin.jvm.functions.Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
                              Object border, Object contentPadding, Object interactionSource, kotlin.jvm.functions.Function3 content, Composer composer,
                              int changed, int defaults) {
        UiKit.button(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /** Compose's Float.toStringAsFixed(1): NaN and infinities by name, else rounded half up to one decimal. */
    public static String formatFixed(float value) {
        if (Float.isNaN(value)) return "NaN";
        if (Float.isInfinite(value)) return value < 0f ? "-Infinity" : "Infinity";
        float shifted = value * 10f;
        int whole = (int) shifted;
        return String.valueOf((shifted - whole >= 0.5f ? whole + 1 : whole) / 10f);
    }
}
