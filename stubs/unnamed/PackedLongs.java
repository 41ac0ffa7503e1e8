// Stand-in for the equality of Kotlin's value classes over a Long (ULong, Compose's Color) as the
// compiled callers name it: equal when the packed bits are.
package unnamed;

public final class PackedLongs {
    private PackedLongs() {
    }

    public static boolean equal(long first, long second) {
        return first == second;
    }
}
