// Stand-in for Kotlin's Function2 under the name the compiled callers give it (R8 renamed invoke to e).
package unnamed;

public interface sq0 extends kotlin.jvm.functions.Function2 {
    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}
