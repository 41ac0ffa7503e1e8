// Stand-in for coil's network observer (RealNetworkObserver) as NetworkAvailabilityCallback calls it: it
// keeps which networks the connectivity callback reports up and tells its listener whether any is.
package unnamed

import android.net.Network

open class NetworkHandler(private val listener: (Boolean) -> Unit) {
    private val available = HashSet<Network>()

    fun setNetworkAvailable(network: Network, isAvailable: Boolean) {
        val online = synchronized(available) {
            if (isAvailable) available.add(network) else available.remove(network)
            available.isNotEmpty()
        }
        listener(online)
    }
}
