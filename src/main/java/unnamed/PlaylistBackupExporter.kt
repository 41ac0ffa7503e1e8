/*
 * Fetches each source's entries on the IO dispatcher and keeps the sources with non-empty results.
 * It combines them with a settings snapshot and optional patterns into a BackupFile, writes that
 * file's JSON to uri, and returns the total entry count.
 */
package unnamed

import android.net.Uri
import android.util.Log
import java.io.BufferedWriter
import java.io.FileNotFoundException
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class PlaylistBackupExporter(
	val sync: LibrarySync,
	val uri: Uri
) {

	suspend fun export(): Int {
		val sources = sync.sources
		// mapValues runs the fetches one after another, and each one switches to IO.
		val map = sources.mapValues { (_, loader) ->
			withContext(Dispatchers.IO) {
				ArtworkFetchCoroutine(loader).invoke()
			}
		}
		val playlistCoverages = map.filterValues { it.isNotEmpty() }
		val exportedAt = System.currentTimeMillis()
		val appSettings = sync.settings.snapshot()
		val repository = sync.settings.values
		val options = repository.first()
		val trainingPatterns = when {
			options.patternsEnabled -> {
				// The non-null assertion requires patterns to exist whenever patternsEnabled is
				// set.
				sync.store.patterns!!.first()
			}
			else -> null
		}
		val backupFile = BackupFile(
			exportedAt,
			"1.2.4",
			appSettings,
			trainingPatterns,
			playlistCoverages
		)
		// Mode "wt" truncates any existing content, and a null stream becomes
		// FileNotFoundException.
		val outputStream = sync.context.contentResolver.openOutputStream(uri, "wt")
			?: throw FileNotFoundException(uri.toString())
		BufferedWriter(OutputStreamWriter(outputStream, Charsets.UTF_8), 8192).use {
			it.write(backupFile.toJson())
		}
		// For example, two playlists with 3 and 5 entries give 8, which is both logged and
		// returned.
		val totalEntrySize = playlistCoverages.values.sumOf {
			it.size
		}
		val playlists = playlistCoverages.keys
		val trainingPatternCount = backupFile.trainingPatterns?.size ?: 0
		Log.i("BackupManager", "Exported $totalEntrySize track(s) from $playlists, $trainingPatternCount pattern(s)")
		return totalEntrySize
	}

}
