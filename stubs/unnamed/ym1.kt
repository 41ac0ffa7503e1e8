// Stand-in for lifecycle-viewmodel-compose's viewModel(modelClass, owner, factory, extras) under the
// name ym1: the owner's view model of the class, made by the factory (with the extras) the first time.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object ym1 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun C(modelClass: KClass<*>, owner: i84, factory: f84, extras: f80, composer: h21): ViewModel =
        ViewModelProvider(owner.viewModelStore, factory, extras.extras)[(modelClass as KClass<ViewModel>).java]
}
