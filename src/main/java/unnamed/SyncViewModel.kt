package unnamed

import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import app.calretor.R
import app.calretor.data.local.LibraryStats
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings' view model: the settings, whether a session runs, whether the source can sync, the
 * library's counts, the syncs running and ended, a message, the page's content and its dialog. The
 * settings screen's other names for it (OptionsModel, ResultCache, SettingsViewModel, ResetViewModel, a
 * slider's TaskOwner) are this class.
 */
class SyncViewModel : OptionsModel(), TaskOwner {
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

    /** The settings' store, as the reset job reaches it; its wipe is [wipeLibrary]. */
    val container: SettingsContainer by lazy { SettingsContainer(SettingsPreferences(SettingsStore(settingsKeys.dataStore!!, ::wipeLibrary))) }

    init {
        panels = mapOf(RequestKey.LOCAL_FILE to LocalFilesPanel(this))
    }

    /** Lists the sources to choose among ([sourcesByType]'s), once they are set. */
    fun listSources() = apply { if (choices.isEmpty()) sourcesByType.keys.forEach { choices.add(it as RequestKey) } }

    override fun selectChoice(choice: RequestKey) {
        appContainer.itemsFlow.value = choice
    }

    /** The stored settings as the screen shows them, as they change (null until read). */
    val shown: StateFlow<SettingsShown?> by lazy {
        settingsKeys.dataStore!!.data.map { SettingsShown(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /** Stores a switch's flag. */
    fun setFlag(key: Preferences.Key<Boolean>, on: Boolean) {
        viewModelScope.launch { settingsKeys.dataStore!!.edit { it[key] = on } }
    }

    /** Stores the folder triage mode. */
    fun setTriageMode(mode: TriageMode) {
        viewModelScope.launch { settingsKeys.dataStore!!.edit { it[SettingsKeys.LOCAL_TRIAGE_MODE] = mode.name } }
    }

    /** Keep all run history: on stores it; off stores it when no run would go, else asks first ([countState]). */
    fun setKeepAllHistory(on: Boolean) {
        viewModelScope.launch { DatabaseCountCoroutine(on, this@SyncViewModel).invoke(this) }
    }

    /** The keep-runs dialog confirmed: all but the newest 5 runs go (DaoQuery 17), and keep-all-history is off. */
    fun keepRecentRuns() {
        countState.value = null
        viewModelScope.launch {
            performSuspending(tracker.database, false, true, DaoQuery(17))
            settingsKeys.dataStore!!.edit { SettingFlagEdit(false).invoke(it) }
        }
    }

    /** The keep-runs dialog dismissed: nothing changes. */
    fun keepAllRuns() {
        countState.value = null
    }

    /** Whether the wipe dialog shows, and whether a wipe runs (StateTask 14 sets both). */
    @JvmField val wipeDialog = MutableState(false)
    @JvmField val wiping = MutableState(false)

    /** Wipe local database & re-sync: the source's tracks, playlists and their links go, then a sync starts. */
    suspend fun wipeLibrary() {
        val source = appContainer.itemsFlow.value as RequestKey
        try {
            homeViewModel.deleteSourceTracks(source)
            homeViewModel.database.playlistDao().upsertPlaylists(source)
            withContext(Dispatchers.Main) { bpmStatsStore.request(source).start(true) }
        } finally {
            withContext(Dispatchers.Main) { wiping.value = false }
        }
    }

    /** Export: writes the backup to the document [uri] the file picker gave. */
    fun export(uri: Uri) {
        viewModelScope.launch {
            message.value = reporting { ShownMessage(R.string.backup_exported, PlaylistBackupExporter(updateSync, uri).export()) }
        }
    }

    private var pendingImport: BackupFile? = null

    /** Import: reads the backup at [uri] and asks, with what it holds, whether to restore it ([dialog]). */
    fun previewImport(uri: Uri) {
        viewModelScope.launch {
            message.value = reporting {
                val preview = updateSync.preview(uri)
                val file = preview.file
                val resources = updateSync.context.resources
                pendingImport = file
                dialog.value = Counts(
                    true,
                    resources.getString(R.string.backup_import_title),
                    resources.getString(R.string.backup_import_text, file.settings.size, file.trainingPatterns?.size ?: 0, file.tracks.values.sumOf { it.size }),
                    resources.getString(R.string.backup_import),
                    false,
                )
                null
            }
        }
    }

    /** The dialog's action: restores the backup it shows. */
    fun confirmDialog() {
        val file = pendingImport ?: return
        dismissDialog()
        viewModelScope.launch {
            message.value = reporting { ShownMessage(R.string.backup_imported, file.settings.size, updateSync.restore(file).updated) }
        }
    }

    fun dismissDialog() {
        pendingImport = null
        dialog.value = Counts(false, null, null, null, false)
    }

    /** What [block] gives, or its failure as a message. */
    private suspend fun reporting(block: suspend () -> ShownMessage?): ShownMessage? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        UiMessages.fromError(e, R.string.backup_failed)
    }

    /** A slider's int (LaunchWorker kind 1) is stored in the settings its runner's context carries. */
    override val runner: TaskRunner get() = object : TaskRunner {
        override val context: CoroutineContext get() = SettingsTarget(settingsKeys)
    }
}

/** The settings a slider's IndexTask stores its int in (the BPM threshold), carried in the context it runs in. */
class SettingsTarget(@JvmField val settings: SettingsKeys) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<SettingsTarget>

    suspend fun storeThreshold(value: Int) {
        settings.dataStore!!.edit { it[SettingsKeys.BPM_THRESHOLD] = value }
    }
}

/** The stored settings as the settings screen shows them: the run's options and the flags they leave out. */
class SettingsShown(@JvmField val preferences: Preferences) : TrainingSettings(preferences[SettingsKeys.TRAINING_ENABLED] ?: false) {
    @JvmField val options = SettingsKeys.optionsOf(preferences)

    fun flag(key: Preferences.Key<Boolean>, default: Boolean) = preferences[key] ?: default

    /** The state of the run-history and auto-switch rows; waiting for a track's end leaves no auto-switch. */
    val history get() = RunHistoryState(flag(SettingsKeys.KEEP_ALL_HISTORY, false), !flag(SettingsKeys.WAIT_FOR_TRACK_END, false))

    val autoSwitchDelayMs get() = preferences[SettingsKeys.AUTO_SWITCH_DELAY_MS] ?: 0L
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
