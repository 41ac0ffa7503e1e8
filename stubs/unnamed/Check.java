// Stand-in for Kotlin's precondition failures (require, when without a branch) under the name the
// compiled callers give them: each throws what Kotlin throws.
package unnamed;

public final class Check {
    private Check() {
    }

    /** A when with no matching branch. */
    public static void c() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** require(false) { message }. */
    public static void k(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgumentFor(String prefix, String value) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
