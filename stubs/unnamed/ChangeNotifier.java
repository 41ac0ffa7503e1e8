// Adapter for Kotlin's Function1 as the compiled callers implement it: their runContinuation is invoke
// (and apply, as other callers call it).
package unnamed;

public interface ChangeNotifier extends kotlin.jvm.functions.Function1<Object, Object>, j11 {
    /** A caller overrides this or apply. */
    default Object runContinuation(Object value) {
        return apply(value);
    }

    @Override
    default Object invoke(Object value) {
        return runContinuation(value);
    }

    default Object apply(Object value) {
        return invoke(value);
    }
}
