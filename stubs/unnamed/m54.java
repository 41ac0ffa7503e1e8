// Stand-in for Kotlin's Result helpers under the name the compiled callers give them: H is throwOnFailure,
// failure createFailure; k is createFailure as runCatching's callers test it (a cz2); and, merged under
// the same name by R8, MaterialTheme's typography (w) and colorScheme (s).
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

    /** MaterialTheme.typography. */
    public static z34 w(h21 composer) {
        return (z34) composer.j(b44.a);
    }

    /** MaterialTheme.colorScheme. */
    public static vz s(h21 composer) {
        return (vz) composer.j(xz.a);
    }
}
