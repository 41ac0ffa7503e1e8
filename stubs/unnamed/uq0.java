// Stand-in for Kotlin's Function4 under the name the compiled callers give it.
package unnamed;

public interface uq0 extends kotlin.jvm.functions.Function4 {
}
