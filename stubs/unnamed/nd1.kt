// Stand-in for Kotlin's Intrinsics.areEqual under the name the compiled callers give it.
package unnamed

object nd1 {
    @JvmStatic fun n(first: Any?, second: Any?) = first == second
}
