/*
 * Builds the preferred player once, at class load: the holder's value comes from apply() only when
 * PlatformCheck.isAvailable(), otherwise it stays null.
 */
package unnamed;

public final class AudioDefaults {
    public static final ObjectHolder preferredPlayer;

    static {
        ObjectHolder objectHolder = new ObjectHolder(21, false);
        objectHolder.value = PlatformCheck.isAvailable() ? objectHolder.apply() : null;
        preferredPlayer = objectHolder;
    }
}
