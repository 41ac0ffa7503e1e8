// Stand-in for LocalViewModelStoreOwner.current under the name as1: the owner the host provides (as
// an i84, keeping its default factory and extras), or null.
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

object as1 {
    @JvmStatic fun a(composer: h21): i84? {
        val owner = (composer as Composer).consume(AndroidLocals.LocalViewModelStoreOwner) as ViewModelStoreOwner? ?: return null
        return owner as? i84 ?: Owner(owner)
    }

    private class Owner(private val owner: ViewModelStoreOwner) : i84, HasDefaultViewModelProviderFactory {
        override val viewModelStore: ViewModelStore get() = owner.viewModelStore

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()

        override val defaultViewModelCreationExtras: CreationExtras
            get() = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
