// Stand-in for Kotlin's Intrinsics under the name the compiled callers give it: areEqual (also same)
// is ==; and, merged under the same name by R8, hilt's createHiltViewModelFactory (rememberFactory).
package unnamed

object IntrinsicsUtil {
    @JvmStatic fun areEqual(first: Any?, second: Any?) = first == second

    /** ==, as other compiled callers name it. */
    @JvmStatic fun same(first: Any?, second: Any?) = first == second

    /** hiltViewModel's factory (createHiltViewModelFactory) over the owner's default factory [delegate]. */
    @JvmStatic fun rememberFactory(delegate: androidx.lifecycle.ViewModelProvider.Factory?, composer: Composer): ViewModelFactory =
        ViewModelFactories.hilt(delegate, composer)
}
