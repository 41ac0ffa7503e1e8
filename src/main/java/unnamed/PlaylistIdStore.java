/*
 * Defines the stored key for selected playlist ids. It also builds a type-10 SessionManager that
 * pairs the database's flow source with the given ScreenHost.
 */
package unnamed;

public final class PlaylistIdStore {

    public static final Key SELECTED_PLAYLIST_IDS_KEY = OffsetFactory.createKey("selected_playlist_ids");

    public SessionStore database;

    public final SessionManager createSession(
            final ScreenHost sourceId
    ) {
        final FlowSource dataStore = database.source();
        SessionManager manager = new SessionManager(10);
        manager.first = dataStore;
        manager.second = sourceId;

        return manager;
    }
}
