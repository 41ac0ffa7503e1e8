package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** The music folders' view model: the granted folders with their file counts, the scan's progress and the folders-as-playlists setting ([syncJob]). */
class LocalFoldersViewModel : ServiceBase() {
    lateinit var context: Context
    lateinit var folderRepository: UriPermissionStore
    lateinit var permissionStore: SettingsKeys
    lateinit var folderMapper: FolderIndexer
    lateinit var folderSource: LocalSyncScanner
    lateinit var folderDao: TrackDao
    lateinit var folders: MutableValueFlow
    lateinit var uiState: DatabaseHolder
    lateinit var scanJob: kotlinx.coroutines.flow.Flow<*>
    lateinit var syncJob: DatabaseHolder
    lateinit var errorSink: List<*>

    /** The granted folder [uri] with its access and, where it can be read, its name and audio files' count. */
    suspend fun folderEntry(uri: String): FolderEntry {
        val access = folderAccess(context.contentResolver, uri)
        val index = if (access == FolderAccess.NONE) null else withContext(Dispatchers.IO) { runCatching { folderMapper.index(Uri.parse(uri)) }.getOrNull() }
        return FolderEntry(uri, index?.name ?: Uri.parse(uri).lastPathSegment ?: uri, if (access == FolderAccess.NONE) null else index?.files?.size ?: 0, access)
    }

    /** Reads a folder's audio files (TaskContinuation 4 recounts them). */
    lateinit var folderReader: g33

    /** Adds the folder the picker gave (CoroutineTask 15: its grant is kept, then it is stored). */
    fun addFolder(uri: Uri) {
        viewModelScope.launch { runBlock(CoroutineTask(this@LocalFoldersViewModel, uri, null, 15), Scope(this)) }
    }

    /** Removes the folder [uri]: its grant goes, and the tracks that no other folder holds. */
    fun removeFolder(uri: String) {
        viewModelScope.launch {
            folderRepository.revoke(uri)
            runCatching { context.contentResolver.releasePersistableUriPermission(Uri.parse(uri), Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) }
            folderSource.forgetMissingTracks(folderRepository.folders.first().toList())
        }
    }

    /** Whether each music folder is a playlist (the switch row). */
    fun setFoldersAsPlaylists(enabled: Boolean) {
        viewModelScope.launch { permissionStore.dataStore!!.edit { it[SettingsKeys.FOLDERS_AS_PLAYLISTS] = enabled } }
    }

    /** Starts the scan the dialog confirms (with BPM analysis when [analyseMissing]); the dialog closes and a refusal is shown. */
    fun confirmScan(analyseMissing: Boolean) {
        val refused = folderSource.startScanService(analyseMissing)
        folders.update { (it as FolderState).copy(confirmingScan = false, scanRefused = refused?.resolve(context.resources)) }
    }
}

/** A granted music folder: its tree URI, name, audio files (null while unknown) and the access the app holds. */
data class FolderEntry(@JvmField val uri: String, @JvmField val name: String, @JvmField val fileCount: Int?, @JvmField val access: FolderAccess)

/** The music folders screen: the folders, whether they load, an error, the scan's progress, the scan dialog, a scan refused and the folder added last. */
data class FolderState(
    @JvmField val folders: List<*>,
    @JvmField val loading: Boolean,
    @JvmField val error: String?,
    @JvmField val scan: ScanProgress?,
    @JvmField val confirmingScan: Boolean,
    @JvmField val scanRefused: String?,
    @JvmField val added: String?,
) {
    companion object {
        /** [state] showing [error]; [added] replaces the folder added last unless bit 0 of [mask] keeps it. */
        @JvmStatic fun copyWith(state: FolderState, added: String?, error: String?, mask: Int) =
            state.copy(error = error, added = if (mask and 1 != 0) state.added else added)
    }
}
