// Adapter for Kotlin's Function1 as the compiled callers implement it: their b is invoke.
package unnamed;

public interface oq0 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object b(Object value);

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}
