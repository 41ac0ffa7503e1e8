package unnamed

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LibrarySync {
    /**
     * Syncs each backup root against its local source and sums the per-root counts into one
     * TrackList.
     */
    suspend fun syncAll(backup: BackupFile, incremental: Boolean): TrackList {
        var result = TrackList()
        for ((backupRoot, backupUris) in backup.tracks) {
            val entry = sources[backupRoot]
            if (entry == null) {
                // No local source for this root: count its tracks without syncing them
                result = result.copy(created = result.created + backupUris.size)
                continue
            }
            // An active scan on any root aborts the whole call with SyncInProgressException, and
            // the counts gathered for earlier roots are not returned.
            val isRunning = entry.scanJob?.let { it.isActive } == true
            val list = if (isRunning) null
            else withContext(Dispatchers.IO) { entry.restore(backupUris, incremental) }
            if (list == null) throw SyncInProgressException("A library sync is running")
            result = result.copy(
                updated = result.updated + list.updated,
                created = result.created + list.created,
                untouched = result.untouched + list.untouched,
                removed = result.removed + list.removed,
                skipped = result.skipped + list.skipped,
            )
        }

        return result
    }

    /** Reads the backup at [uri] (a document the file picker gave) in the format BackupFile writes. */
    suspend fun read(uri: Uri): BackupFile = withContext(Dispatchers.IO) {
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        readBackup(input.bufferedReader().use { it.readText() })
    }

    /** The backup at [uri] and what restoring its tracks would give; nothing is written. */
    suspend fun preview(uri: Uri) = ImportPreview().apply { file = read(uri); tracks = syncAll(file, false) }

    /** Restores [backup]: its settings, its training patterns merged by name, and its tracks' BPM. */
    suspend fun restore(backup: BackupFile): TrackList {
        settings.runPlaylistUpdate(backup.settings, ArrayList())
        backup.trainingPatterns?.let { store.syncPatterns(it) }
        return syncAll(backup, true)
    }

    lateinit var prefs: AppContainer
    lateinit var settings: SettingsKeys
    lateinit var context: Context
    lateinit var sources: LinkedHashMap<String, LocalSyncScanner>
    lateinit var store: PatternSync
}
