// Stand-in for Kotlin's Random.Default under the name the compiled callers give it.
package unnamed;

public final class ByteRange {
    public static final kotlin.random.Random random = kotlin.random.Random.Default;

    private ByteRange() {
    }
}
