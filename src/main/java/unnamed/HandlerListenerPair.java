/*
 * Holds an event listener together with an Android Handler as one mutable pair.
 */
package unnamed;

import android.os.Handler;

public final class HandlerListenerPair {
    public EventListener listener;
    public Handler handler;
}
