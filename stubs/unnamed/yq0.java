// Stand-in for Kotlin's FunctionReferenceImpl (a function reference such as viewModel::selectFilter)
// under the name the compiled callers give it: the base of the compiled references.
package unnamed;

public abstract class yq0 extends kotlin.jvm.internal.FunctionReferenceImpl {
    public yq0(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /** A reference to a top-level function (no receiver). */
    public yq0(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
