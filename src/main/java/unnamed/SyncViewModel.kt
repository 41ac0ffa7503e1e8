package unnamed

import app.calretor.data.local.LibraryStats

/**
 * The settings' view model: the settings, whether a session runs, whether the source can sync, the
 * library's counts, the syncs running and ended, a message, the page's content and its dialog.
 */
class SyncViewModel : ServiceBase() {
    lateinit var settingsKeys: SettingsKeys
    lateinit var appContainer: AppContainer
    lateinit var updateSync: LibrarySync
    lateinit var bpmStatsStore: BpmStatsStore
    lateinit var homeViewModel: TrackDao
    lateinit var tracker: SessionRecoverer
    lateinit var settings: DatabaseHolder
    lateinit var running: DatabaseHolder
    lateinit var ready: DatabaseHolder
    lateinit var counts: DatabaseHolder
    lateinit var primary: DatabaseHolder
    lateinit var secondary: DatabaseHolder
    lateinit var message: MutableValueFlow
    lateinit var messageState: DatabaseHolder
    lateinit var page: MutableValueFlow
    lateinit var content: DatabaseHolder
    lateinit var sourcesByType: Map<*, *>
    lateinit var dialog: MutableValueFlow
    lateinit var dialogState: DatabaseHolder

    /** How many runs turning keep-all-history off would delete, while that waits to be confirmed. */
    @JvmField val countState: kotlinx.coroutines.flow.MutableStateFlow<Int?> = kotlinx.coroutines.flow.MutableStateFlow(null)

    /** The settings' store, as the reset job reaches it. */
    val container: SettingsContainer by lazy { SettingsContainer(SettingsPreferences(SettingsStore(settingsKeys.dataStore!!))) }
}

/** A music source the settings list, by its type. */
class SourceKind {
    @JvmField var type: RequestKey? = null

    override fun toString() = "SourceKind($type)"
}

/** The settings page's inputs: the source, the syncs running and ended by source, and the page shown. */
data class SyncPage(@JvmField val source: RequestKey, @JvmField val syncing: Map<*, *>, @JvmField val synced: Map<*, *>, @JvmField val page: Int)

/** The settings page's content: its inputs and the source library's counts. */
data class SyncContent(@JvmField val page: SyncPage, @JvmField val library: LibraryStats)

/** The settings' confirmation dialog: whether it shows, its title, text and action, and whether it asks to wipe. */
data class Counts(
    @JvmField val visible: Boolean,
    @JvmField val title: String?,
    @JvmField val text: String?,
    @JvmField val action: String?,
    @JvmField val wipe: Boolean,
)
