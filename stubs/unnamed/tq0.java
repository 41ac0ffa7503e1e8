// Stand-in for Kotlin's Function3 under the name the compiled callers give it (R8 renamed invoke to d).
package unnamed;

public interface tq0 extends kotlin.jvm.functions.Function3 {
    Object d(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return d(first, second, third);
    }
}
