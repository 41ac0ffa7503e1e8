// Adapter for Kotlin's Function1 as the compiled callers implement it: their runContinuation is invoke.
package unnamed;

public interface ChangeNotifier extends kotlin.jvm.functions.Function1<Object, Object> {
    Object runContinuation(Object value);

    @Override
    default Object invoke(Object value) {
        return runContinuation(value);
    }
}
