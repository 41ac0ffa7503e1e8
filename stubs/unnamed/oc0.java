// Stand-in for Compose's Dp (a Float in dp) under the name the compiled callers give it: b is its
// equality, c its toString ("Dp.Unspecified" for NaN).
package unnamed;

public final class oc0 {
    private oc0() {
    }

    public static boolean b(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    public static String c(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
