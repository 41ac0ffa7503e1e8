// Stand-in for Kotlin's Intrinsics.areEqual and compare under the name the compiled callers give it.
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
}
