/*
 * Drives a library scan over the folder trees in folderStore and keeps the playlist and track
 * stores in step with what it finds. runScan indexes each root through the scanner and turns each
 * result into playlist drafts, from M3U files via resolveEntries and optionally from folders. It
 * writes only drafts whose fingerprint or track links changed, tags only tracks not stored yet,
 * and reports each phase through scanState. computeFingerprint supplies the hash that later scans
 * compare, and runAnalysisPhase then processes unanalysed files with bounded concurrency. scanJob
 * is read by stopScan and delayThenNotify, while startScanService starts a foreground service with
 * the analyse flag unless a playback session is active.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.calretor.service.LocalScanService
import app.calretor.service.RunningService
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Scans the folder roots for playlists, stores them with their tracks and analyses the tracks. */
class LocalSyncManager(
    val context: Context,
    val folderStore: FolderStore,
    val settingsStore: SettingsStore,
    val scanner: SafTreeScanner,
    val contentHolder: ContentHolder,
    val fileIndex: FileIndex,
    val localDataSource: LocalDataSource,
    val playlistDao: PlaylistDao,
    val source: LibrarySource,
    val scanCache: ScanCache,
    val scanState: MutableStateFlow<ScanStatus>,
    val otherSource: LibrarySource,
    val analysisQueue: AnalysisQueue,
) {
    /**
     * Assigned outside the methods here; stopScan and delayThenNotify read it, and when it is null
     * or finished stopScan does nothing.
     */
    var scanJob: Job? = null

    /**
     * Decodes and analyses every stored file that has no analysis yet, a
     * limited number at a time, then logs the timings.
     */
    suspend fun runAnalysisPhase() {
        // The list is fetched once, so files stored while this phase runs wait for a later call.
        val files = localDataSource.findUnanalysed(source)
        if (files.isEmpty()) {
            Log.i("LocalSync", "Nothing to analyse")
            return
        }
        val startedWall = System.currentTimeMillis()
        // These counters are atomic because many coroutines update them at once through
        // analysisQueue.analyse.
        val resolved = AtomicInteger()
        val invalid = AtomicInteger()
        val skipped = AtomicInteger()
        val decodeMs = AtomicLong()
        val analyseMs = AtomicLong()
        // Caps how many analyse calls run at the same time; the launch loop alone does not limit
        // anything.
        val semaphore = Semaphore(PIPELINE_CONCURRENCY)

        // coroutineScope returns only after every launched child ends, so the timing log below
        // covers the whole phase; a child that throws cancels its siblings and the failure
        // propagates.
        coroutineScope {
            for (file in files) {
                // One coroutine is launched per file up front. With 100 files and a concurrency of
                // 4, 100 coroutines exist but only 4 hold a permit.
                launch {
                    semaphore.withPermit {
                        analysisQueue.analyse(file, decodeMs, analyseMs, resolved, invalid, skipped)
                    }
                }
            }
        }

        // Dividing by files.size cannot hit zero because the empty case returned early. The decode
        // and analyse sums add up work from overlapping files, so a wall average of 250 ms each
        // can sit beside 1000 ms of per-file work when 4 run at a time.
        val wallMs = System.currentTimeMillis() - startedWall
        Log.i(
            "LocalSync",
            "Analysis phase: $wallMs ms for ${files.size} files, " +
                "${resolved.get()} resolved, ${invalid.get()} undecodable (retried next pass). " +
                "Wall clock ${wallMs / files.size} ms each across $PIPELINE_CONCURRENCY at a time; " +
                "per-file work ${decodeMs.get() / files.size} ms decoding, " +
                "${analyseMs.get() / files.size} ms analysing",
        )
    }

    /** Waits at most five seconds for the scan to leave idle, then joins the scan job. */
    suspend fun delayThenNotify() {
        // Waiting for a non-idle state gives a just-requested scan time to start before joining;
        // on timeout it goes on to the join, which returns at once if scanJob is null.
        withTimeoutOrNull(5000L) { scanState.first { it !is ScanStatus.Idle } }
        scanJob?.join()
    }

    fun resolveEntries(n: PlaylistCandidate): ArrayList<PlaylistDraft> {
        val tracks = n.tracksByPath
        val playlists = n.entries
        val parsed: List<ParsedPlaylist> = if (playlists.isEmpty()) {
            emptyList()
        } else {
            val paths = tracks.keys
            // Maps each lowercased path to its original key so lookups ignore case; if two keys
            // differ only in case, associateBy keeps the last.
            val byPath = paths.associateBy { it.lowercase(Locale.ROOT) }
            // Groups original paths by lowercased file name for the fallback match below.
            val byName = paths.groupBy { it.substringAfterLast('/').lowercase(Locale.ROOT) }
            val result = ArrayList<ParsedPlaylist>()
            for (item in playlists) {
                // A playlist whose text cannot be read yields null and is left out of the result
                // entirely.
                val text = readPlaylistText(item)
                var name = item.name
                val playlist = if (text == null) {
                    null
                } else {
                    // Relative entries are resolved against the playlist's own folder.
                    val relativePath = item.relativePath
                    val slash = relativePath.lastIndexOf('/')
                    // For "Music/Lists/mix.m3u" the folder is "Music/Lists"; a playlist at the
                    // tree root gives "".
                    val dir = if (slash == -1) "" else relativePath.substring(0, slash)
                    val entries = parseM3u(text)
                    val found = ArrayList<TrackFile>()
                    val seen = LinkedHashSet<String>()
                    var missing = 0
                    for (entry in entries) {
                        // Backslashes become slashes and runs of slashes collapse, so
                        // "..\\Rock\\\\a.mp3" becomes "../Rock/a.mp3".
                        val cleaned = entry.path.trim().replace('\\', '/')
                        val normalised = Pattern.compile("/+").matcher(cleaned).replaceAll("/")
                        val key: String? = run match@{
                            // Empty entries and entries containing "://" match nothing and are
                            // counted as missing.
                            if (normalised.isEmpty() || normalised.contains("://")) return@match null
                            // A leading slash or a drive letter such as "C:" marks the entry
                            // absolute; such entries skip the relative join and go straight to the
                            // name fallback.
                            val absolute = normalised.startsWith("/") || normalised.startsWith("//") ||
                                (normalised.length >= 2 && normalised[1] == ':' && normalised[0].isLetter())
                            if (!absolute) {
                                val joined = if (dir.isEmpty()) normalised else "$dir/$normalised"
                                val parts = ArrayDeque<String>()
                                // Empty and "." segments are dropped and ".." removes the previous
                                // one; a ".." with nothing left to remove is ignored. With folder
                                // "Music/Lists", "../Rock/a.mp3" resolves to "Music/Rock/a.mp3".
                                for (segment in joined.split('/')) {
                                    when (segment) {
                                        "", "." -> continue
                                        ".." -> {
                                            if (parts.isNotEmpty()) parts.removeLast()
                                            continue
                                        }
                                    }
                                    parts.addLast(segment)
                                }
                                // The lookup is case-insensitive; a miss falls through to the
                                // file-name fallback rather than counting as missing.
                                val hit = byPath[parts.joinToString("/").lowercase(Locale.ROOT)]
                                if (hit != null) return@match hit
                            }
                            // Fall back to the file name; several matches are ranked by
                            // how many trailing path segments they share with the entry.
                            val candidates = byName[normalised.substringAfterLast('/').lowercase(Locale.ROOT)]
                                ?: return@match null
                            if (candidates.size == 1) return@match candidates.single()
                            // Entry "C:/x/Rock/a.mp3" shares 2 trailing segments with
                            // "Music/Rock/a.mp3" and 1 with "Other/a.mp3", so the first candidate
                            // wins.
                            val wanted = normalised.lowercase(Locale.ROOT).split('/').filter { it.isNotEmpty() }
                            val scored = candidates.map { candidate ->
                                val parts = candidate.lowercase(Locale.ROOT).split('/').filter { it.isNotEmpty() }
                                var common = 0
                                while (common < wanted.size && common < parts.size &&
                                    wanted[wanted.size - 1 - common] == parts[parts.size - 1 - common]
                                ) {
                                    common++
                                }
                                Pair(candidate, common)
                            }.sortedByDescending { it.second }
                            // A tie at the top score gives no match, so the entry counts as
                            // missing instead of being assigned arbitrarily.
                            if (scored.size > 1 && scored[0].second == scored[1].second) {
                                null
                            } else {
                                scored.first().first
                            }
                        }
                        // key is always one of the original tracks.keys, so this lookup uses the
                        // exact stored casing.
                        val file = if (key != null) tracks[key] else null
                        if (file == null) {
                            missing++
                        } else if (seen.add(file.relativePath)) {
                            found.add(file)
                        }
                    }
                    if (missing > 0) {
                        Log.i("M3uDiscovery", "$name: " + missing + "" + entries.size + " entries not found")
                    }
                    // The extension is stripped only after the log above, so the log shows the
                    // full file name.
                    val dot = name.lastIndexOf('.')
                    if (dot != -1) {
                        name = name.substring(0, dot)
                    }
                    ParsedPlaylist(
                        name, item.documentId, item.uri.toString(), found, missing, item.size, item.modified,
                    )
                }
                if (playlist != null) result.add(playlist)
            }
            result
        }
        val drafts = ArrayList<PlaylistDraft>(parsed.size)
        for (p in parsed) {
            drafts.add(
                PlaylistDraft(
                    localId(p.documentId),
                    p.name,
                    p.uri,
                    p.tracks,
                    p.missing,
                    computeFingerprint(p.tracks, "${p.size}:${p.modified}"),
                    null,
                ),
            )
        }
        return drafts
    }

    private fun readPlaylistText(sh: TrackFile): String? {
        return try {
            // A null stream gives null text, and any exception is logged and treated the same way,
            // so the playlist is skipped.
            val bytes = contentHolder.context.contentResolver.openInputStream(sh.uri)?.use { it.readBytes() }
            if (bytes != null) decodePlaylistText(bytes, sh.name.endsWith("", ignoreCase = true)) else null
        } catch (e: Exception) {
            Log.w("M3uDiscovery", "Could not read ${sh.name}", e)
            null
        }
    }

    /** Starts the scan in the foreground service. Returns an error or null. */
    fun startScanService(analyseMissing: Boolean): String? {
        // Scanning is refused while the playback session is in any mode other than Idle; the
        // message is returned for the caller to show.
        if (RunningService.session.state.value.mode != PlaybackMode.Idle) {
            return "Stop the current session before scanning"
        }
        context.startForegroundService(
            Intent(context, LocalScanService::class.java)
                .putExtra("analyse_missing", analyseMissing),
        )
        return null
    }

    /**
     * Indexes the folder roots, stores new or changed playlists with their
     * tracks and drops the rest; optionally runs the analysis phase afterwards.
     */
    suspend fun runScan(analyseMissing: Boolean) {
        val started = System.currentTimeMillis()
        try {
            // No roots ends the scan as Done(0, 0) without touching any stored data.
            val roots = folderStore.folderRoots.first()
            if (roots.isEmpty()) {
                scanState.value = ScanStatus.Done(0, 0)
                return
            }
            val includeFolders = settingsStore.settings.first().folderPlaylists
            scanState.value = ScanStatus.Indexing(0)
            val candidates = ArrayList<PlaylistCandidate>()
            var filesFound = 0
            // A root that cannot be indexed keeps its stored playlists and tracks: nothing is
            // cleared or pruned.
            var indexedAll = true
            for (root in roots) {
                // Failures are caught per root, so the remaining roots are still indexed, and the
                // failure only clears indexedAll.
                val result = runCatching { scanner.scanTree(Uri.parse(root)) }
                val failure = result.exceptionOrNull()
                if (failure != null) {
                    Log.w("LocalSync", "Could not index $root", failure)
                    indexedAll = false
                }
                val next = result.getOrNull()
                if (next != null) {
                    candidates.add(next)
                    filesFound += next.tracksByPath.size
                    // Acts as a cancellation point between roots, so a stop request takes effect
                    // before the next root is indexed.
                    currentCoroutineContext().ensureActive()
                    scanState.value = ScanStatus.Indexing(filesFound)
                }
            }
            val indexed = System.currentTimeMillis()
            Log.i(
                "LocalSync",
                "Index phase: ${indexed - started} ms for $filesFound audio files",
            )
            val all = ArrayList<PlaylistDraft>()
            for (n in candidates) {
                val m3u = resolveEntries(n)
                val folders = if (includeFolders) buildFolderPlaylists(n) else emptyList()
                all.addAll(m3u + folders)
            }
            // Stored playlists are wiped only when nothing was found and every root indexed, so
            // one failed root never clears the library.
            if (all.isEmpty() && indexedAll) {
                localDataSource.clearPlaylistTracks(source)
                playlistDao.deleteAll(source)
                Log.i(
                    "LocalSync",
                    "No playlists discovered across ${candidates.size} folder(s) \u2014 cleared any prior rows",
                )
                val counts = localDataSource.countTracks(source)
                scanState.value = ScanStatus.Done(counts.tracks, counts.withoutBpm)
                return
            }

            // Playlists whose fingerprint and stored track count are unchanged are skipped.
            val existing = ArrayList<PlaylistEntity>()
            // Ids are queried in chunks of 500 to bound the size of each query.
            for (chunk in all.map { it.id }.chunked(500)) {
                existing.addAll(playlistDao.findByIds(source, chunk))
            }
            val rows = existing.associateBy { it.id }
            val changed = ArrayList<PlaylistDraft>()
            for (draft in all) {
                val row = rows[draft.id]
                // A draft is skipped only when the fingerprint, the stored track count and the
                // number of actually stored links all match; an earlier partial write with fewer
                // links is rewritten.
                if (row != null && row.fingerprint == draft.fingerprint && row.trackCount == draft.files.size) {
                    val stored = localDataSource.playlistTrackIds(source, draft.id)
                    if (stored.size == draft.files.size) {
                        Log.d(
                            "LocalSync",
                            "Skipped ${draft.name} \u2014 unchanged (${draft.files.size} tracks)",
                        )
                        continue
                    }
                }
                changed.add(draft)
            }

            // Only files not stored yet get their tags read.
            val files = ArrayList<TrackFile>()
            for (draft in changed) {
                files.addAll(draft.files)
            }
            // A track can belong to several playlists, so files are deduplicated by document id
            // before the lookup.
            val unique = files.distinctBy { it.documentId }
            val ids = unique.map { localId(it.documentId) }
            val known = ArrayList<String>()
            for (chunk in ids.chunked(500)) {
                known.addAll(localDataSource.existingTrackIds(source, chunk))
            }
            val knownIds = known.toSet()
            // Tracks already stored are never re-tagged here, even if their file changed.
            val missing = unique.filter { localId(it.documentId) !in knownIds }
            var withoutBpm = 0
            if (missing.isNotEmpty()) {
                var tagged = 0
                scanState.value = ScanStatus.Tagging(0, missing.size)
                // Batches of 20 are inserted as they are tagged, so a cancelled scan keeps every
                // batch that completed, and progress updates after each batch.
                for (batch in missing.chunked(20)) {
                    val now = System.currentTimeMillis()
                    val tracks = batch.map { buildTrack(it, readTags(it), now) }
                    localDataSource.insertTracks(tracks)
                    withoutBpm += tracks.count { it.bpm == null }
                    tagged += batch.size
                    scanState.value = ScanStatus.Tagging(tagged, missing.size)
                }
                Log.i(
                    "LocalSync",
                    "Tag phase: ${System.currentTimeMillis() - indexed} ms for ${missing.size} files",
                )
            }

            // Every playlist written in this pass shares one timestamp.
            val syncedAt = System.currentTimeMillis()
            for (draft in changed) {
                val trackIds = draft.files.map { localId(it.documentId) }
                localDataSource.replacePlaylistTracks(source, draft.id, trackIds)
                playlistDao.upsert(
                    PlaylistEntity(
                        source,
                        draft.id,
                        draft.name,
                        draft.fingerprint,
                        draft.files.size,
                        syncedAt,
                        null,
                        syncedAt,
                        draft.sourceUri,
                        draft.missing,
                        draft.type,
                    ),
                )
            }
            // keep includes unchanged drafts as well, so skipped playlists survive pruning;
            // pruning happens only when every root indexed.
            val keep = all.map { it.id }
            if (keep.isNotEmpty() && indexedAll) {
                localDataSource.pruneTracks(source, keep)
                playlistDao.deleteExcept(source, keep)
            }
            // Analysis runs after all writes, so newly stored tracks are included.
            if (analyseMissing) {
                runAnalysisPhase()
            }
            val counts = localDataSource.countTracks(source)
            Log.i(
                "LocalSync",
                "Scan complete in " + (System.currentTimeMillis() - started) + "" + all.size +
                    " playlists, " + counts.tracks + " tracks, " + counts.withoutBpm + " without BPM",
            )
            scanState.value = ScanStatus.Done(counts.tracks, counts.withoutBpm)
        } catch (e: CancellationException) {
            // The coroutine is already cancelled, so the count must run in NonCancellable or the
            // suspending call would throw at once.
            val counts = withContext(NonCancellable) { localDataSource.countTracks(source) }
            Log.i(
                "LocalSync",
                "Scan stopped after " + (System.currentTimeMillis() - started) + "" + counts.tracks +
                    " tracks kept, " + counts.withoutBpm + " without BPM",
            )
            scanState.value = ScanStatus.Stopped(counts.tracks, counts.withoutBpm)
            // Rethrowing keeps the cancellation propagating to the caller after Stopped is
            // published.
            throw e
        } catch (e: Exception) {
            Log.e("LocalSync", "Scan failed", e)
            // Other errors end the scan as Failed and are not rethrown.
            scanState.value = ScanStatus.Failed(e.message ?: "Scan failed")
        }
    }

    fun stopScan() {
        val job = scanJob
        if (job == null || !job.isActive) return
        Log.i("LocalSync", "Stopping scan on request")
        // Idle is published before cancelling; if the job is running runScan, its cancellation
        // handler then replaces it with Stopped.
        scanState.value = ScanStatus.Idle
        job.cancel()
    }

    fun readTags(sh: TrackFile): TagInfo {
        return try {
            // A null stream or a read error yields an all-null TagInfo, so the track is still
            // built from its file name.
            context.contentResolver.openInputStream(sh.uri)?.use { stream ->
                parseTags(stream)
            } ?: TagInfo(null, null, null, null)
        } catch (e: Exception) {
            Log.w("LocalSync", "Could not read tags from ${sh.name}", e)
            TagInfo(null, null, null, null)
        }
    }

    /** Builds the track row; without a usable title the file name minus its extension is used. */
    fun buildTrack(sh: TrackFile, info: TagInfo, time: Long): Track {
        val id = localId(sh.documentId)
        val album = info.album
        // A blank or missing title falls back to the file name without its last extension: "01
        // Song.mp3" gives "01 Song" and "a.b.flac" gives "a.b". A missing artist becomes an empty
        // string.
        var title = info.title?.takeUnless { it.isBlank() }
        if (title == null) {
            title = sh.name
            val dot = title.lastIndexOf('.')
            if (dot != -1) {
                title = title.substring(0, dot)
            }
        }
        val artist = info.artist ?: ""
        val bpm = info.bpm
        // TAG is recorded only when the bpm came from the tags; otherwise both stay null.
        val bpmSource = if (bpm != null) TrackSource.TAG else null
        return Track(
            source,
            id,
            null,
            album,
            title,
            artist,
            null,
            null,
            bpm,
            bpmSource,
            SourceKind.PLAYLIST,
            sh.uri.toString(),
            time,
            time,
            0L,
        )
    }

    companion object {
        /** SHA-256 over the type and the sorted file entries; the first 8 bytes as hex. */
        @JvmStatic
        fun computeFingerprint(files: List<TrackFile>, type: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            // Sorting the entries makes the result independent of file order, so reordering a
            // playlist alone does not change the hash. Eight bytes give a 16-character hex string.
            digest.update(type.toByteArray())
            val entries = ArrayList<String>(files.size)
            for (file in files) {
                entries.add("${file.documentId}:${file.size}:${file.modified}")
            }
            for (item in entries.sorted()) {
                digest.update(item.toByteArray())
            }
            val bytes = digest.digest()
            return bytes.take(8).joinToString("") { "%02x".format(it) }
        }

        /** Returns all folder-backed playlists from this candidate. */
        @JvmStatic
        fun buildFolderPlaylists(n: PlaylistCandidate): ArrayList<PlaylistDraft> {
            val drafts = ArrayList<PlaylistDraft>()
            for ((folderPath, music) in n.folders) {
                // Folders without music are skipped, and so are folders with no entry in
                // overrides, because their id comes from there.
                if (music.isEmpty()) continue
                // The name comes from names, else the last path segment, else n.base when that
                // segment is empty.
                var folderName = n.names[folderPath] ?: folderPath.substringAfterLast('/')
                val folderId = n.overrides[folderPath] ?: continue
                if (folderName.isEmpty()) {
                    folderName = n.base
                }
                drafts.add(
                    PlaylistDraft(
                        localId(folderId),
                        folderName,
                        n.root.toString(),
                        music,
                        null,
                        computeFingerprint(music, "folder"),
                        PlaylistType.FOLDER,
                    ),
                )
            }
            return drafts
        }
    }
}
