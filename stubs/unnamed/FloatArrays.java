// Stand-in for Kotlin's Intrinsics.areEqual under the name the compiled callers give it.
package unnamed;

public final class FloatArrays {
    private FloatArrays() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual under the name ErrorResult calls. */
    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }
}
