// Stand-in for the hashCode step Kotlin's data classes compile to, under the name the compiled callers give it.
package unnamed;

public final class SqlWriter {
    private SqlWriter() {
    }

    /** (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
