// Stand-in for Kotlin's Result helpers under the name the compiled callers give them: H is throwOnFailure,
// failure createFailure; k is createFailure as runCatching's callers test it (a cz2).
package unnamed;

public final class m54 {
    private m54() {
    }

    public static void H(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A failed result as a continuation holds it. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** runCatching's failure: a cz2 holding [exception]. */
    public static Object k(Throwable exception) {
        return new cz2(exception);
    }
}
