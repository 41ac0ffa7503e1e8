// Stand-in for Kotlin's Intrinsics under the name the compiled callers give it: areEqual is ==.
package unnamed

object IntrinsicsUtil {
    @JvmStatic fun areEqual(first: Any?, second: Any?) = first == second
}
