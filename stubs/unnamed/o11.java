// Adapter for Kotlin's Function3 as the compiled callers implement it: their g is invoke.
package unnamed;

public interface o11 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    Object g(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return g(first, second, third);
    }
}
