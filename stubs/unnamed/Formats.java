// Stand-in for the string concatenations (string templates) and hashCode steps Kotlin's compiler
// emits, under the name the compiled callers give them.
package unnamed;

public final class Formats {
    private Formats() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** (hash + value) * multiplier: a data class's hashCode step. */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** (hash + value.hashCode()) * multiplier for a Float. */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** "$prefix$id". */
    public static String prefix(long id, String prefix) {
        return prefix + id;
    }
}
