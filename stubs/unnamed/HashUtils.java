// Stand-in for the hashCode step Kotlin's data classes compile to, under the name the compiled callers give it.
package unnamed;

public final class HashUtils {
    private HashUtils() {
    }

    /** (hash + value.hashCode()) * multiplier. */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** "$prefix$value". */
    public static String f(int value, String prefix) {
        return prefix + value;
    }

    /** (hash + Long.hashCode(value)) * multiplier. */
    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** (hash + Long.hashCode(value)) * multiplier, as FourColors names it. */
    public static int mix(int hash, int multiplier, long value) {
        return mixLong(hash, multiplier, value);
    }
}
