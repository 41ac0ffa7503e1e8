/*
 * Holds the sources, caches, trackers and a map from each ScreenHost to its LocalTrackSync.
 * getService looks a host up and throws IllegalStateException naming the host when the map has no
 * entry for it or maps it to null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ServiceRegistry {
    public Tracker leftTracker;
    public SourceHandle primarySource;
    public CacheStore primaryCache;
    public SourceHandle secondarySource;
    public SourceHandle tertiarySource;
    public RegistryRoot root;
    public ArrayList entries;
    public volatile LocalTrackSync cachedService;
    public Tracker rightTracker;
    public CacheStore secondaryCache;
    public LinkedHashMap services;

    public final LocalTrackSync getService(ScreenHost screenHost) {
        LocalTrackSync service;
        screenHost.getClass();
        service = (LocalTrackSync) services.get(screenHost);
        if (service == null) {
            throw new IllegalStateException((screenHost + " is not available in this build").toString());
        }
        return service;
    }
}
