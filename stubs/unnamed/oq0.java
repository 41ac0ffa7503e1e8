// Stand-in for Kotlin's Function1 under the name the compiled callers give it (R8 renamed invoke to b).
package unnamed;

public interface oq0 extends kotlin.jvm.functions.Function1 {
    Object b(Object value);

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}
