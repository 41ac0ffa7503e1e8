// Stand-in for the hashCode and toString steps Kotlin's data classes compile to, under the name the
// compiled callers give them.
package unnamed;

public final class StringFormatter {
    private StringFormatter() {
    }

    /** (hash + value.hashCode()) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static void appendFields(StringBuilder builder, int first, String separator, int second, String next) {
        builder.append(first).append(separator).append(second).append(next);
    }

    /** (hash + value.hashCode()) * multiplier for a Long (a packed Color). */
    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
