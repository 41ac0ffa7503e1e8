/*
 * Forwards connectivity callbacks to a NetworkHandler, reporting each network as available when it
 * comes up and as unavailable when it is lost.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Both transitions go to this one handler.
     */
    public final NetworkHandler handler;

    public NetworkAvailabilityCallback(NetworkHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void onAvailable(Network network) {
        handler.setNetworkAvailable(network, true);
    }

    @Override
    public final void onLost(Network network) {
        handler.setNetworkAvailable(network, false);
    }
}
