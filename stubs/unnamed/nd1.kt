// Stand-in for Kotlin's Intrinsics.areEqual under the name the compiled callers give it, and (merged
// under the same name by R8) hilt-navigation-compose's createHiltViewModelFactory (M).
package unnamed

object nd1 {
    @JvmStatic fun n(first: Any?, second: Any?) = first == second

    /** hiltViewModel's factory (createHiltViewModelFactory) over the owner's default factory [delegate]. */
    @JvmStatic fun M(delegate: Any?, composer: h21): f84 = ViewModelFactories.hilt(delegate as androidx.lifecycle.ViewModelProvider.Factory?, composer as UiComposer)
}
