// Adapter for Kotlin's Function2 as the compiled callers implement it: their h is invoke (a suspend
// lambda's invoke(receiver, continuation)).
package unnamed;

public interface n11 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object h(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return h(first, second);
    }
}
