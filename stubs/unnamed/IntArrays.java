// Stand-in for Kotlin's CollectionsKt.toIntArray under the name the compiled callers give it.
package unnamed;

public final class IntArrays {
    private IntArrays() {
    }

    public static int[] build(java.util.Collection<Integer> values) {
        return kotlin.collections.CollectionsKt.toIntArray(values);
    }
}
