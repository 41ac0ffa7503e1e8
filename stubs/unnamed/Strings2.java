// Stand-in for Kotlin's Intrinsics.areEqual under the name the compiled callers give it.
package unnamed;

public final class Strings2 {
    private Strings2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
