/*
 * Scans the user's chosen document-tree folders for audio files and playlists, records them as
 * tracks and playlists of one source in the database, and can then estimate tempos for tracks that
 * lack one. runScan drives the pass: it filters readable folders, indexes them, refreshes stored
 * file locations, and collects M3U and folder playlists. It then skips playlists whose fingerprint
 * is unchanged, tags files new to the database, and writes membership before pruning and fixing
 * the selection. Every phase reports through the shared progress flow, which awaitScan watches.
 * scanJob is assigned elsewhere; stopScan cancels it, awaitScan joins it, and forgetMissingTracks
 * refuses to run while it is active.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import app.calretor.data.local.Track
import app.calretor.service.LocalScanService
import app.calretor.service.RunningService
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class LocalSyncScanner {

    /**
     * All collaborators are lateinit and must be assigned before any method that touches them
     * runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var folderPreferences: UriPermissionStore
    lateinit var settingsRepository: SettingsKeys
    lateinit var folderIndexer: FolderIndexer
    lateinit var m3uReader: M3uReader
    lateinit var audioDecoder: AudioDecoder
    lateinit var trackDao: TrackDao
    lateinit var playlistDao: PlaylistDao
    lateinit var playlistSelection: PlaylistSelectionStore
    lateinit var source: RequestKey
    lateinit var tempoAnalyzer: TempoAnalyzer
    /**
     * Single shared progress state: each phase overwrites it with a new ScanProgress, and
     * awaitScan resumes on its emissions.
     */
    lateinit var progress: MutableStateFlow<ScanProgress>
    lateinit var analysisSource: RequestKey
    lateinit var bpmStore: BpmStore
    /**
     * Read by stopScan, awaitScan and forgetMissingTracks to tell whether a scan is running.
     */
    var scanJob: Job? = null

    /**
     * Decodes and analyses every track the DAO reports as pending, tracks of selected playlists
     * first, with bounded concurrency. Each tempo found is stored through bpmStore, and progress
     * advances once per finished file.
     */
    suspend fun analysePending() {
        val pending = trackDao.tracksToAnalyse(source)
        if (pending.isEmpty()) {
            Log.i("LocalSync", "Nothing to analyse")
            return
        }
        // first() takes the current selection snapshot rather than following later changes.
        val selectedPlaylists = playlistSelection.createSaveAction(source).first()
        val selectedTracks = ArrayList<Track>()
        // Ids are sent at most 500 per query; 1,200 selected playlists make three queries of 500,
        // 500 and 200.
        for (chunk in selectedPlaylists.toList().chunked(500)) {
            selectedTracks.addAll(trackDao.getPlaylistTracks(source, chunk))
        }
        val selectedIds = HashSet<String>()
        for (track in selectedTracks) selectedIds.add(track.trackId)
        // Tracks from the selected playlists are analysed first
        val ordered = pending.sortedWith(compareBy<Track> { it.trackId !in selectedIds })
        if (selectedIds.isNotEmpty()) {
            val first = pending.count { it.trackId in selectedIds }
            Log.i("LocalSync", "Analysing $first of ${pending.size} files from the selected playlists first")
        }
        // Stops here if cancelled, before progress is reset to the analysis phase.
        coroutineContext.ensureActive()
        progress.value = ScanProgress.Analysing(0, ordered.size, null)
        val startedAt = System.currentTimeMillis()
        val resolved = AtomicInteger()
        val undecodable = AtomicInteger()
        val analysed = AtomicInteger()
        val decodeMs = AtomicLong()
        val analyseMs = AtomicLong()
        // Every track gets a coroutine at once, but only analysisConcurrency of them hold a permit
        // and do work at the same time.
        val semaphore = Semaphore(analysisConcurrency)
        // coroutineScope returns only when every child has finished; a child's failure cancels its
        // siblings and is rethrown here.
        coroutineScope {
            for (track in ordered) {
                launch {
                    semaphore.withPermit {
                        val decodeStart = System.currentTimeMillis()
                        val audio = audioDecoder.decode(track)
                        decodeMs.addAndGet(System.currentTimeMillis() - decodeStart)
                        // A file that cannot be decoded gets no tempo saved and is counted apart
                        // from files that decoded but gave no tempo.
                        if (audio == null) {
                            undecodable.incrementAndGet()
                        } else {
                            val analyseStart = System.currentTimeMillis()
                            val tempo = tempoAnalyzer.analyse(audio)
                            analyseMs.addAndGet(System.currentTimeMillis() - analyseStart)
                            // A null tempo saves nothing and counts as neither resolved nor
                            // undecodable.
                            if (tempo != null) {
                                bpmStore.save(source, track, tempo)
                                resolved.incrementAndGet()
                            }
                        }
                        // analysed counts every finished file whatever its outcome, so the last
                        // update reaches ordered.size. The counters are atomic because children
                        // may run on different threads.
                        progress.value = ScanProgress.Analysing(analysed.incrementAndGet(), ordered.size, null)
                    }
                }
            }
        }
        // ordered is never empty here because of the early return, so the divisions are defined.
        // For 12,000 ms over 40 files the log shows 300 ms each. The decode and analyse sums add
        // up time across parallel workers, so their per-file figures can exceed the wall-clock
        // one.
        val elapsed = System.currentTimeMillis() - startedAt
        Log.i(
            "LocalSync",
            "Analysis phase: " + elapsed + " ms for " + ordered.size + " files, " + resolved.get() + " resolved, " +
                undecodable.get() + " undecodable (retried next pass). Wall clock " + elapsed / ordered.size +
                " ms each across " + analysisConcurrency + " at a time; per-file work " +
                decodeMs.get() / ordered.size + " ms decoding, " + analyseMs.get() / ordered.size + " ms analysing"
        )
    }

    /**
     * Waits up to 5 s for scanJob to be set; the predicate is checked on the current value and
     * then on each new progress value. On timeout with no job, join is skipped and the call
     * returns at once.
     */
    suspend fun awaitScan() {
        withTimeoutOrNull(5000L) { progress.first { scanJob != null } }
        scanJob?.join()
    }

    /**
     * Returns null without touching the database while a scan is active; otherwise it returns the
     * number of rows removed by forgetOutside, run on the IO dispatcher.
     */
    suspend fun forgetMissingTracks(folders: List<String>): Int? {
        val job = scanJob
        if (job != null && job.isActive) return null
        val forgotten = withContext(Dispatchers.IO) { trackDao.forgetOutside(source, folders) }
        Log.i("LocalSync", "Forgot $forgotten track(s) whose files are no longer in any folder")
        return forgotten
    }

    /**
     * Gives the backup's [entries] found again among this source's tracks (by id) what their rows
     * lack: the BPM, as analysed, and the intro mark; a file's own BPM is never replaced. With
     * [persist] off nothing is written, so the counts preview the restore.
     */
    suspend fun restore(entries: List<ParsedEntry>, persist: Boolean): TrackList {
        val stored = ArrayList<Track>()
        // Looks rows up by id in chunks of 500; entries whose id has no row are counted as not
        // found below.
        for (chunk in entries.map { it.id }.chunked(500)) stored.addAll(trackDao.getTracksByIds(source, chunk))
        val byId = stored.associateBy { it.trackId }
        val found = entries.filter { it.id in byId }
        val restored = ArrayList<Track>()
        var bpms = 0
        var intros = 0
        for (entry in found) {
            val track = byId.getValue(entry.id)
            // Only empty fields are filled: a track that already has a tempo, from a tag or
            // analysis, keeps it.
            val takeBpm = track.tempo == null && entry.bpm != null
            val takeIntro = track.introMs == null && entry.introMs != null
            if (takeBpm) bpms++
            if (takeIntro) intros++
            if (takeBpm || takeIntro) {
                // When the BPM is taken, a missing intro mark is filled in the same copy;
                // otherwise only the intro is set.
                restored.add(
                    if (takeBpm) track.copy(tempo = entry.bpm, tempoSource = TempoSource.ANALYSED, introMs = track.introMs ?: entry.introMs)
                    else track.copy(introMs = entry.introMs)
                )
            }
        }
        // All restored rows go through one runInTransaction call; in preview mode the counts are
        // still computed and returned.
        if (persist && restored.isNotEmpty()) trackDao.runInTransaction(restored)
        Log.i("LocalSync", "Restored ${found.size} of ${entries.size} backed-up track(s): $bpms BPM, $intros intro mark(s)")
        // For 10 entries of which 7 match rows, 3 are reported as not found, and the last figure
        // counts matched entries carrying a BPM, used or not.
        return TrackList(found.size, entries.size - found.size, bpms, intros, found.count { it.bpm != null })
    }

    /**
     * Indexes the folders in order. A folder that throws is logged and left out of the result, and
     * the running file total is reported after each one that succeeds.
     */
    suspend fun indexFolders(folders: List<String>, onProgress: (Int) -> Unit): ArrayList<FolderIndex> {
        val indexes = ArrayList<FolderIndex>()
        var fileCount = 0
        for (folder in folders) {
            val result = runCatching { folderIndexer.index(Uri.parse(folder)) }
            val error = result.exceptionOrNull()
            if (error != null) {
                Log.w("LocalSync", "Could not index $folder", error)
            }
            val index = result.getOrNull() ?: continue
            indexes.add(index)
            fileCount += index.files.size
            // Cancellation is checked between folders, so a stopped scan ends after the folder in
            // progress.
            coroutineContext.ensureActive()
            onProgress(fileCount)
        }
        return indexes
    }

    /**
     * Pairs each stored track with the document id taken from its file URI, or null when it has
     * none.
     */
    suspend fun trackDocuments(): List<TrackDocument> =
        trackDao.allTracks(source).map { TrackDocument(documentIdOf(it), it) }

    /**
     * Reads each playlist file found in the index, matches its entries to the index's audio files,
     * and returns one DiscoveredPlaylist per readable file with a stable id and a content hash.
     */
    fun m3uPlaylists(index: FolderIndex): ArrayList<DiscoveredPlaylist> {
        val files = index.files
        val playlistFiles = index.playlistFiles
        val found: List<M3uPlaylist> = if (playlistFiles.isEmpty()) {
            emptyList()
        } else {
            val paths = files.keys
            // Lowercased path to actual path, giving case-insensitive exact lookups; paths
            // differing only in case keep the last one.
            val byPath = paths.associateBy { it.lowercase(Locale.ROOT) }
            // Lowercased file name to every path with that name, for the fallback match.
            val byName = paths.groupBy { it.substringAfterLast('/').lowercase(Locale.ROOT) }
            val result = ArrayList<M3uPlaylist>()
            for (file in playlistFiles) {
                // A failed open or read is logged and that playlist skipped; a null stream skips
                // it too.
                val text: String? = try {
                    val bytes = m3uReader.context.contentResolver.openInputStream(file.uri)?.use { it.readBytes() }
                    // The second argument is true only for names ending in .m3u8, in any case.
                    if (bytes != null) decodePlaylist(bytes, file.name.endsWith(".m3u8", ignoreCase = true)) else null
                } catch (e: Exception) {
                    Log.w("M3uDiscovery", "Could not read ${file.name}", e)
                    null
                }
                if (text == null) continue
                val slash = file.path.lastIndexOf('/')
                // Folder of the playlist inside the index: "Mix/list.m3u" gives "Mix", a
                // root-level file gives "".
                val directory = if (slash == -1) "" else file.path.substring(0, slash)
                val entries = parsePlaylist(text)
                val tracks = ArrayList<AudioFile>()
                val seen = LinkedHashSet<String>()
                var missing = 0
                for (entry in entries) {
                    // " Music\Rock//a.mp3 " becomes "Music/Rock/a.mp3": trimmed, backslashes
                    // turned to slashes, runs of slashes collapsed.
                    val cleaned = entry.path.trim().replace('\\', '/').replace(Regex("/+"), "/")
                    val target = resolveEntry(cleaned, directory, byPath, byName)
                    val match = if (target != null) files[target] else null
                    // Unresolved entries count as missing; a repeat of an already added file is
                    // dropped without counting as missing.
                    if (match == null) {
                        missing++
                    } else if (seen.add(match.path)) {
                        tracks.add(match)
                    }
                }
                if (missing > 0) {
                    Log.i("M3uDiscovery", "${file.name}: $missing of ${entries.size} entries not found")
                }
                result.add(
                    M3uPlaylist(
                        file.name.substringBeforeLast('.'), file.documentId, file.uri.toString(),
                        tracks, missing, file.size, file.lastModified
                    )
                )
            }
            result
        }
        val playlists = ArrayList<DiscoveredPlaylist>(found.size)
        for (playlist in found) {
            // The seed ties the hash to the playlist file's own size and modification time, so
            // editing the file changes the hash even when it resolves to the same tracks.
            val hash = contentHash("${playlist.size}:${playlist.lastModified}", playlist.tracks)
            playlists.add(
                DiscoveredPlaylist(
                    LocalFiles.stableId(playlist.documentId), playlist.name, playlist.uri,
                    playlist.tracks, playlist.missing, hash, null, null
                )
            )
        }
        return playlists
    }

    // Relative entries are resolved against the playlist's folder; anything else falls back to a
    // file-name match that must be unambiguous.
    private fun resolveEntry(
        cleaned: String,
        directory: String,
        byPath: Map<String, String>,
        byName: Map<String, List<String>>
    ): String? {
        // Empty entries and URLs are never matched, not even by file name.
        if (cleaned.isEmpty() || cleaned.contains("://")) return null
        // Only relative paths are joined to the playlist's folder; "/x/a.mp3" and drive paths like
        // "C:/Music/a.mp3" go straight to the name match.
        if (!cleaned.startsWith("/") && !cleaned.startsWith("//") &&
            (cleaned.length < 2 || cleaned[1] != ':' || !Character.isLetter(cleaned[0]))
        ) {
            val joined = if (directory.isEmpty()) cleaned else "$directory/$cleaned"
            // Drops empty and "." segments and lets ".." pop one level, ignoring it at the top:
            // folder "Lists" with "../Rock/a.mp3" gives "Rock/a.mp3".
            val parts = ArrayDeque<String>()
            for (segment in joined.split('/')) {
                when (segment) {
                    "", "." -> continue
                    ".." -> {
                        if (parts.isEmpty()) continue
                        parts.removeLast()
                        continue
                    }
                }
                parts.addLast(segment)
            }
            val hit = byPath[parts.joinToString("/").lowercase(Locale.ROOT)]
            if (hit != null) return hit
        }
        // Unknown names give null; a name carried by a single file matches it directly.
        val candidates = byName[cleaned.substringAfterLast('/').lowercase(Locale.ROOT)] ?: return null
        if (candidates.size == 1) return candidates.single()
        val entrySegments = LocalFiles.segments(cleaned)
        // Candidates are ranked by LocalFiles.matchScore on path segments, highest first; a tie
        // for the top score gives null rather than a guess.
        val ranked = candidates
            .map { it to LocalFiles.matchScore(entrySegments, LocalFiles.segments(it)) }
            .sortedWith(compareByDescending { it.second })
        return if (ranked.size <= 1 || ranked[0].second != ranked[1].second) ranked.first().first else null
    }

    /**
     * Offers as move candidates the stored tracks whose ids are absent from this scan and whose
     * file URI yields a document id; returns null when there are none, so callers skip matching.
     */
    suspend fun moveMatcher(presentIds: Set<String>): MoveMatcher? {
        val candidates = ArrayList<MoveCandidate>()
        for (track in trackDao.allTracks(source)) {
            val documentId = if (track.trackId !in presentIds) documentIdOf(track) else null
            if (documentId != null) candidates.add(MoveCandidate(documentId, track))
        }
        if (candidates.isEmpty()) return null
        return MoveMatcher(candidates)
    }

    /**
     * Any failure to open or parse, or a null stream, yields an empty FileTags, so one bad file
     * does not stop tagging.
     */
    fun readTags(file: AudioFile): FileTags {
        return try {
            context.contentResolver.openInputStream(file.uri)?.use { parseTags(it) } ?: FileTags()
        } catch (e: Exception) {
            Log.w("LocalSync", "Could not read tags from ${file.name}", e)
            FileTags()
        }
    }

    /**
     * Keeps, in the set's iteration order, the folders whose access is anything but NONE.
     */
    fun readableFolders(folders: Set<String>): ArrayList<String> {
        val readable = ArrayList<String>()
        for (folder in folders) {
            if (folderAccess(context.contentResolver, folder) != FolderAccess.NONE) {
                readable.add(folder)
            }
        }
        return readable
    }

    /**
     * For stored tracks found again in this scan, keeps the stored URI while it is still among the
     * files found and otherwise takes the first one. The size comes from the first file, with zero
     * or less stored as null. Only rows that compare unequal to the stored location are written,
     * and tracks not found are left alone.
     */
    suspend fun refreshLocations(filesById: LinkedHashMap<String, MutableList<AudioFile>>) {
        val locations = trackDao.locations(source)
        val updates = ArrayList<TrackLocation>()
        for (location in locations) {
            val files = filesById[location.trackId]
            val updated = if (files != null) {
                val uris = files.map { it.uri.toString() }
                val uri = location.uri.takeIf { uris.contains(it) } ?: uris.first()
                val size = files.first().size.takeIf { it > 0L }
                TrackLocation(location.source, location.trackId, uri, size).takeIf { it != location }
            } else {
                null
            }
            if (updated != null) updates.add(updated)
        }
        if (updates.isEmpty()) return
        trackDao.updateLocations(updates)
        Log.i("LocalSync", "Refreshed ${updates.size} file locations and sizes")
    }

    fun startScanService(analyseMissing: Boolean): ShownMessage? {
        // Refuses while RunningService reports any mode but Idle, returning a message instead of
        // starting the service.
        if (RunningService.state.value.mode != PlayerMode.Idle) return ShownMessage(2131493191)
        context.startForegroundService(Intent(context, LocalScanService::class.java).putExtra("analyse_missing", analyseMissing))
        return null
    }

    // region Scan orchestration
    suspend fun runScan(analyseMissing: Boolean) {
        val startedAt = System.currentTimeMillis()
        try {
            val folders = folderPreferences.folders.first()
            // With no folders configured, the scan finishes at once without touching stored rows.
            if (folders.isEmpty()) {
                progress.value = ScanProgress.Done()
                return
            }
            val readable = readableFolders(folders)
            if (readable.isEmpty()) {
                Log.w("LocalSync", "None of ${folders.size} stored folder(s) can be read \u2014 scanning nothing")
                progress.value = ScanProgress.Failed(ShownMessage(2131493316))
                return
            }
            // Treats folders as playlists unless the setting is stored as false.
            val folderPlaylistsEnabled = settingsRepository.dataStore!!.data.first()[SettingsKeys.FOLDERS_AS_PLAYLISTS] ?: true
            // Ids stored before the scan, compared at the end to report how many tracks were kept.
            val previousIds = trackDao.trackIds(source).toSet()
            progress.value = ScanProgress.Indexing(0)
            val indexes = indexFolders(readable) { progress.value = ScanProgress.Indexing(it) }
            val indexedAt = System.currentTimeMillis()
            val indexMs = indexedAt - startedAt
            var fileCount = 0
            for (index in indexes) fileCount += index.files.size
            Log.i("LocalSync", "Index phase: $indexMs ms for $fileCount audio files")
            // complete also requires every index to hold files: with 3 stored folders all indexed
            // but one empty, indexedAll is true and complete false.
            val complete = isCompleteIndex(folders, readable, indexes)
            // Stored rows are cleared or pruned only when every stored folder was read and indexed.
            val indexedAll = indexes.size == folders.size

            val allFiles = ArrayList<AudioFile>()
            for (index in indexes) allFiles.addAll(index.files.values)
            // Files whose document ids give the same stable id, such as the same folder reached
            // through two stored trees, share one entry.
            val filesById = LinkedHashMap<String, MutableList<AudioFile>>()
            for (file in allFiles) {
                filesById.getOrPut(LocalFiles.stableId(file.documentId)) { ArrayList() }.add(file)
            }
            // Runs before playlists are compared, so tracks in playlists skipped as unchanged
            // still get current URIs and sizes.
            refreshLocations(filesById)

            val movedIds = LinkedHashSet<String>()
            val discovered = ArrayList<DiscoveredPlaylist>()
            for (index in indexes) {
                val m3u = m3uPlaylists(index)
                val folderLists: List<DiscoveredPlaylist> =
                    if (folderPlaylistsEnabled) folderPlaylists(index) else emptyList()
                discovered.addAll(m3u + folderLists)
            }
            // One playlist per id, preferring one that knows its parent folder
            val playlists = discovered.groupBy { it.id }.values.map { group ->
                group.firstOrNull { it.parentId != null } ?: group.first()
            }

            // Stored rows are cleared only when every folder was indexed; otherwise an empty
            // result falls through, and the prune step below is skipped as well.
            if (playlists.isEmpty() && indexedAll) {
                trackDao.deleteSourceTracks(source)
                playlistDao.upsertPlaylists(source)
                updateSelection(emptySet(), complete, emptySet())
                Log.i("LocalSync", "No playlists discovered across ${indexes.size} folder(s) \u2014 cleared any prior rows")
                val counts = trackDao.counts(source)
                progress.value = ScanProgress.Done(counts.tracks, counts.withoutBpm, keptTracks(previousIds, filesById, movedIds))
                return
            }

            val storedRows = ArrayList<Playlist>()
            for (chunk in playlists.map { it.id }.chunked(500)) {
                storedRows.addAll(playlistDao.getPlaylistsByIds(source, chunk) as List<Playlist>)
            }
            val storedById = storedRows.associateBy { it.playlistId }
            val changed = ArrayList<DiscoveredPlaylist>()
            for (playlist in playlists) {
                val row = storedById[playlist.id]
                // A playlist is skipped only when fingerprint, URI, parent and track count all
                // match and the stored membership has as many entries; otherwise it is rewritten.
                if (row != null && row.fingerprint == playlist.hash && row.docUri == playlist.uri &&
                    row.parentId == playlist.parentId && row.trackCount == playlist.tracks.size
                ) {
                    val memberIds = trackDao.getPlaylistByIdAndName(source, playlist.id)
                    if (memberIds.size == playlist.tracks.size) {
                        Log.d("LocalSync", "Skipped ${playlist.name} \u2014 unchanged (${playlist.tracks.size} tracks)")
                        continue
                    }
                }
                changed.add(playlist)
            }

            val changedFiles = ArrayList<AudioFile>()
            for (playlist in changed) changedFiles.addAll(playlist.tracks)
            val seenDocuments = HashSet<String>()
            val playlistFiles = ArrayList<AudioFile>()
            // Deduplicates by document id so a file in several changed playlists is tagged once.
            for (file in changedFiles) {
                if (seenDocuments.add(file.documentId)) playlistFiles.add(file)
            }
            val known = ArrayList<String>()
            for (chunk in playlistFiles.map { LocalFiles.stableId(it.documentId) }.chunked(500)) {
                known.addAll(trackDao.findTrackIds(source, chunk))
            }
            val knownIds = known.toSet()
            // Only files with no stored row are tagged; existing rows keep their tags, and their
            // tempo, without being read again.
            val newFiles = playlistFiles.filter { LocalFiles.stableId(it.documentId) !in knownIds }

            var withoutBpm = 0
            if (newFiles.isNotEmpty()) {
                progress.value = ScanProgress.Tagging(0, newFiles.size)
                // Built from the ids found in this scan, so only rows whose files vanished can be
                // claimed as moved.
                val matcher = moveMatcher(filesById.keys)
                var matched = 0
                var tagged = 0
                // Each batch of 20 is written in one transaction before progress advances, so a
                // stop keeps completed batches: 45 new files give batches of 20, 20 and 5.
                for (batch in newFiles.chunked(20)) {
                    val now = System.currentTimeMillis()
                    val tracks = ArrayList<Track>(batch.size)
                    for (file in batch) {
                        var track = toTrack(file, readTags(file), now)
                        if (matcher != null) {
                            val previous = matcher.match(file.documentId, track)
                            if (previous != null) {
                                matched++
                                movedIds.add(previous.trackId)
                                track = mergeMovedTrack(track, previous)
                            }
                        }
                        tracks.add(track)
                    }
                    trackDao.runInTransaction(tracks)
                    withoutBpm += tracks.count { it.tempo == null }
                    tagged += batch.size
                    progress.value = ScanProgress.Tagging(tagged, newFiles.size)
                }
                Log.i(
                    "LocalSync",
                    "Tag phase: ${System.currentTimeMillis() - indexedAt} ms for ${newFiles.size} files, " +
                        "$matched matched to the rows they moved from"
                )
            }

            // Every playlist written in this pass gets the same timestamp.
            val writtenAt = System.currentTimeMillis()
            for (playlist in changed) {
                val trackIds = playlist.tracks.map { LocalFiles.stableId(it.documentId) }
                // Membership is replaced wholesale in playlist order, using the stable ids the tag
                // phase wrote.
                trackDao.replacePlaylistTracks(source, playlist.id, ArrayList(trackIds))
                playlistDao.upsertSource(
                    Playlist(
                        source, playlist.id, playlist.name, playlist.hash, playlist.tracks.size, writtenAt,
                        null, writtenAt, playlist.uri, playlist.missing, playlist.kind, playlist.parentId
                    )
                )
            }
            val playlistIds = playlists.map { it.id }
            // Playlists and memberships absent from this scan are deleted only when every folder
            // was indexed, so an unreadable folder's playlists survive.
            if (playlistIds.isNotEmpty() && indexedAll) {
                trackDao.deletePlaylistTracksNotIn(source, ArrayList(playlistIds))
                playlistDao.deletePlaylistsNotIn(source, playlistIds)
            }

            val rootDocumentIds = ArrayList<String>()
            for (index in indexes) {
                // The "" entry is the tree's root folder; its playlist id lets updateSelection
                // tick roots by default.
                val rootDocumentId = index.folderDocumentIds[""]
                if (rootDocumentId != null) rootDocumentIds.add(rootDocumentId)
            }
            val rootPlaylistIds = rootDocumentIds.map { LocalFiles.stableId(it) }.toSet()
            updateSelection(playlistIds.toSet(), complete, rootPlaylistIds)

            // Runs inside the same try, so stopping during analysis is also reported as Stopped.
            if (analyseMissing) analysePending()

            val counts = trackDao.counts(source)
            val elapsed = System.currentTimeMillis() - startedAt
            Log.i(
                "LocalSync",
                "Scan complete in $elapsed ms: ${playlists.size} playlists, ${counts.tracks} tracks, " +
                    "${counts.withoutBpm} without BPM"
            )
            progress.value = ScanProgress.Done(counts.tracks, counts.withoutBpm, keptTracks(previousIds, filesById, movedIds))
        } catch (e: CancellationException) {
            // NonCancellable lets the counts query run although the coroutine is already
            // cancelled.
            val counts = withContext(NonCancellable) { trackDao.counts(source) }
            val elapsed = System.currentTimeMillis() - startedAt
            Log.i("LocalSync", "Scan stopped after $elapsed ms: ${counts.tracks} tracks kept, ${counts.withoutBpm} without BPM")
            progress.value = ScanProgress.Stopped(counts.tracks, counts.withoutBpm)
            // Rethrown so the job ends as cancelled rather than completing normally.
            throw e
        } catch (e: Exception) {
            Log.e("LocalSync", "Scan failed", e)
            progress.value = ScanProgress.Failed(errorMessage(e, 2131493317))
        }
    }
    // endregion

    fun stopScan() {
        // Does nothing unless a scan job is active; Stopping shows until runScan replaces it with
        // Stopped.
        val job = scanJob
        if (job == null || !job.isActive) return
        Log.i("LocalSync", "Stopping scan on request")
        progress.value = ScanProgress.Stopping
        job.cancel(null)
    }

    /**
     * Builds a new Track row from a file and its tags: tag values win, then an "Artist - Title"
     * file name, then the bare file name.
     */
    fun toTrack(file: AudioFile, tags: FileTags, now: Long): Track {
        var title = tags.title
        // A blank title tag counts as missing, which allows the file-name split.
        if (title == null || title.isBlank()) title = null
        val name = file.name.substringBeforeLast('.')
        // Without a title tag, an "Artist - Title" file name supplies both
        val split: Pair<String, String>? = if (title == null) {
            // findAnyOf gives the earliest separator hit, as index and matched text; "Band -
            // Song.mp3" splits into "Band" and "Song".
            val hit = name.findAnyOf(LocalFiles.titleSeparators)
            if (hit != null) {
                val artist = name.substring(0, hit.first).trim()
                val rest = name.substring(hit.second.length + hit.first).trim()
                // A split leaving either side empty is dropped, so the whole name becomes the
                // title.
                if (artist.isNotEmpty() && rest.isNotEmpty()) artist to rest else null
            } else {
                null
            }
        } else {
            null
        }
        val id = LocalFiles.stableId(file.documentId)
        val album = tags.album
        val displayTitle = title ?: split?.second ?: name
        var artist = tags.artist
        if (artist != null && artist.isBlank()) artist = null
        // Artist falls back from tag to file-name split to an empty string, never null.
        val displayArtist = artist ?: split?.first ?: ""
        val bpm = tags.bpm
        // Only a tag tempo is marked TAG; a track without one stays pending for analysis.
        val bpmSource = if (bpm != null) TempoSource.TAG else null
        val size = file.size.takeIf { it > 0L }
        return Track(source, id, null, null, displayTitle, displayArtist, null, null, bpm, bpmSource, null, TrackOrigin.PLAYLIST, file.uri.toString(), size, now, now, 0L)
    }

    /**
     * Recomputes the selected playlists for this source and saves them only when they differ from
     * the stored set.
     */
    suspend fun updateSelection(presentPlaylists: Set<String>, complete: Boolean, rootPlaylists: Set<String>) {
        val stored = playlistSelection.createSaveAction(source).first()
        // With a complete index, ids no longer present are dropped; otherwise the stored set is
        // kept whole, since missing playlists may sit in unread folders.
        val kept: Set<String> = if (complete) stored intersect presentPlaylists else stored
        if (!complete && stored.isNotEmpty()) {
            Log.i("LocalSync", "Kept the playlist selection: not every folder could be read in full")
        }
        var selection: Set<String> = kept
        if (selection.isEmpty()) {
            // Nothing left selected: tick the root folders, else the largest playlists
            val rows = playlistDao.getPlaylists(source)
            val roots = rows.filter { it.playlistId in rootPlaylists }
            selection = if (roots.isNotEmpty()) {
                roots.map { it.playlistId }.toSet()
            } else {
                rows.filter { (it.trackCount ?: 0) > 0 }
                    .sortedWith(
                        compareByDescending<Playlist> { it.trackCount ?: 0 }
                            .thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }
                    )
                    .take(10)
                    .map { it.playlistId }
                    .toSet()
            }
        }
        // An unchanged selection is not written again.
        if (selection == stored) return
        playlistSelection.saveSelectedPlaylists(source, selection)
        if (kept.size < stored.size) {
            Log.i("LocalSync", "Unticked ${stored.size - kept.size} selected playlist(s) that no longer exist")
        }
        if (selection.isNotEmpty() && kept.isEmpty()) {
            Log.i("LocalSync", "Ticked ${selection.size} playlist(s) by default")
        }
    }

    companion object {

        /**
         * Null when the track has no file URI or the URI is not a document URI that getDocumentId
         * accepts.
         */
        fun documentIdOf(track: Track): String? {
            val uri = track.fileUri ?: return null
            return runCatching { DocumentsContract.getDocumentId(Uri.parse(uri)) }.getOrNull()
        }

        // Short hex digest over the seed and each file's id, size and modification time
        fun contentHash(seed: String, files: List<AudioFile>): String {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(seed.encodeToByteArray())
            val entries = files.map { "${it.documentId}:${it.size}:${it.lastModified}" }
            // Sorting makes the hash independent of file order.
            for (entry in entries.sorted()) {
                digest.update(entry.encodeToByteArray())
            }
            // The first 8 digest bytes as two hex digits each give a 16-character string.
            return digest.digest().take(8).joinToString("") { "%02x".format(it) }
        }

        // Every folder holding audio becomes a playlist of the files in it and below it
        fun folderPlaylists(index: FolderIndex): ArrayList<DiscoveredPlaylist> {
            val byFolder = index.filesByFolder
            val documentIds = index.folderDocumentIds
            val filesUnder = LinkedHashMap<String, MutableList<AudioFile>>()
            // Adds each folder's files to that folder and to every ancestor up to the root "", so
            // "A/B" feeds "", "A" and "A/B".
            for (folder in byFolder.keys.sortedWith(LocalFiles.pathOrder)) {
                val files = byFolder.getValue(folder)
                if (files.isEmpty()) continue
                val segments = LocalFiles.segments(folder)
                val ancestors = listOf("") + segments.indices.map { segments.subList(0, it + 1).joinToString("/") }
                for (path in ancestors) {
                    filesUnder.getOrPut(path) { ArrayList() }.addAll(files)
                }
            }
            val playlists = ArrayList<DiscoveredPlaylist>()
            for ((path, files) in filesUnder) {
                if (files.isEmpty()) continue
                var name = index.folderNames[path] ?: path.substringAfterLast('/')
                // A path with no known document id yields no playlist.
                val documentId = documentIds[path] ?: continue
                val id = LocalFiles.stableId(documentId)
                // The root's empty name is replaced by the index's own name.
                if (name.isEmpty()) name = index.name
                val uri = DocumentsContract.buildDocumentUriUsingTree(index.treeUri, documentId).toString()
                val hash = contentHash("folder", files)
                val segments = LocalFiles.segments(path)
                // A top-level folder "A" has parent path "", the root; the root itself has no
                // parent.
                val parentPath = if (segments.isEmpty()) null else segments.dropLast(1).joinToString("/")
                var parentId: String? = null
                if (parentPath != null) {
                    val parentDocumentId = documentIds[parentPath]
                    if (parentDocumentId != null) parentId = LocalFiles.stableId(parentDocumentId)
                }
                playlists.add(DiscoveredPlaylist(id, name, uri, files, null, hash, PlaylistKind.FOLDER, parentId))
            }
            return playlists
        }

        fun keptTracks(previousIds: Set<String>, filesById: Map<String, *>, movedIds: Set<String>): KeptTracks {
            // Counts previously stored ids whose files were found again or that were claimed as
            // moved, out of all previously stored ids.
            val kept = previousIds.count { filesById.containsKey(it) || movedIds.contains(it) }
            return KeptTracks(kept, previousIds.size)
        }

        // True when every stored folder was readable and indexed with at least one file
        fun isCompleteIndex(folders: Set<String>, readable: List<String>, indexes: List<FolderIndex>): Boolean {
            // False when any stored folder was unreadable or failed to index.
            if (readable.size == folders.size && indexes.size == readable.size) {
                return indexes.none { it.files.isEmpty() }
            }
            return false
        }
    }
}
