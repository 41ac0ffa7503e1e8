package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.reflect.KProperty

/** Which playlists are selected for each source (PlaylistSelectionStore). */
val Context.playlistSelectionDataStore: DataStore<Preferences> by DataStores.playlistSelectionDataStoreDelegate

/** The app's settings (SettingsKeys). */
val Context.settingsDataStore: DataStore<Preferences> by DataStores.settingsDataStoreDelegate

/** The local source's stored entries (SourceStore). */
val Context.sourceDataStore: DataStore<Preferences> by DataStores.sourceDataStoreDelegate

/**
 * The delegates of the three preference files above and the properties they serve, as static fields
 * for Java: AppSingletonProvider reads a file as `delegate.getValue(context, $$delegatedProperties[i])`.
 */
object DataStores {
    @JvmField val playlistSelectionDataStoreDelegate = preferencesDataStore("playlist_selection")
    @JvmField val settingsDataStoreDelegate = preferencesDataStore("settings")
    @JvmField val sourceDataStoreDelegate = preferencesDataStore("source")

    /** AppSingletonProvider reads the properties at 1, 2 and 3; nothing in the app uses index 0. */
    @JvmField val `$$delegatedProperties`: Array<KProperty<*>?> = arrayOf(
        null,
        Context::playlistSelectionDataStore,
        Context::settingsDataStore,
        Context::sourceDataStore,
    )
}
