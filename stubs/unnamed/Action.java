// Stand-in for Kotlin's Function1 under the name the compiled callers give it (raw, as a compiled
// function reference, which is a raw Function, implements it too).
package unnamed;

public interface Action extends kotlin.jvm.functions.Function1 {
}
