// Stand-in for Kotlin's FunctionBase (a lambda's arity) under the name the compiled callers give it;
// raw, as the compiled lambdas that also implement a raw function interface need it.
package unnamed;

public interface IntSource extends kotlin.jvm.internal.FunctionBase {
    int getInt();

    @Override
    default int getArity() {
        return getInt();
    }
}
