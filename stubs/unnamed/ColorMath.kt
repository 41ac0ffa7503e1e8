// Stand-in for Kotlin's Intrinsics.areEqual as the compiled callers name it here.
package unnamed

object ColorMath {
    @JvmStatic fun areEqual(first: Any?, second: Any?) = first == second
}
