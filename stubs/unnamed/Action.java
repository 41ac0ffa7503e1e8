// Stand-in for Kotlin's Function1 under the name the compiled callers give it.
package unnamed;

public interface Action extends kotlin.jvm.functions.Function1<Object, Object> {
}
