// Stand-in for Kotlin's Function0 under the name the compiled callers give it (R8 renamed invoke to a).
package unnamed;

public interface nq0 extends kotlin.jvm.functions.Function0 {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
