/*
 * An abstract holder of a listener list, an enabled flag and an owner, leaving notifyListeners to
 * subclasses.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenableSource {

    /**
     * Copy-on-write, so iteration sees a snapshot and listeners may be added or removed during
     * notification.
     */
    public final CopyOnWriteArrayList listeners;

    public boolean enabled;

    public ActionCallback owner;

    public ListenableSource(boolean enabled) {
        listeners = new CopyOnWriteArrayList();
        this.enabled = enabled;
    }

    public abstract void notifyListeners();

}
