// Adapter for Kotlin's Function0 as the compiled callers implement it: their a is invoke.
package unnamed;

public interface nq0 extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
