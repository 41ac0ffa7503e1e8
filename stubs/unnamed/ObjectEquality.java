// Stand-in for Kotlin's Intrinsics.areEqual under the name the compiled callers give it.
package unnamed;

public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static boolean equal(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
