// Stand-in for kotlinx.coroutines' awaitClose under the name the compiled callers give it:
// h(producer, block, continuation) suspends until the callbackFlow's channel closes, then runs block;
// and, merged under the same name by R8, what viewModel() reads of its owner: its default factory (p)
// and creation extras (o).
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

object rn1 {
    @JvmStatic fun h(producer: ProducerScope<*>?, block: Function0<*>, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { producer!!.awaitClose { block() } }

    /** The owner's default view model factory (HasDefaultViewModelProviderFactory), or null. */
    @JvmStatic fun p(owner: i84): androidx.lifecycle.ViewModelProvider.Factory? =
        (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

    /** The owner's default creation extras (none for an owner without a default factory). */
    @JvmStatic fun o(owner: i84): f80 =
        f80((owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: androidx.lifecycle.viewmodel.CreationExtras.Empty)
}
