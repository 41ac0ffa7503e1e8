// Stand-in for a string template and a hashCode step Kotlin's compiler emits, under the name the
// compiled callers give them.
package unnamed;

public final class versions {
    private versions() {
    }

    /** "$prefix$index$suffix". */
    public static String formatIndex(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }

    /** (hash + value.hashCode()) * multiplier for a Long. */
    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
