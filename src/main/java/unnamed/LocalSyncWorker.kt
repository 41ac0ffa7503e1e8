/*
 * Runs one of two coroutine state machines in a single class, picked by kind, which each
 * constructor fixes. Kind 0 stamps a slot with the next value of an engine-wide atomic counter.
 * Unless the scope is closed, it then passes the scope and input to tc4.A, and it can record the
 * input's hash, the stamped version and the input in the engine's log. Kind 1 loads scanned file
 * rows and pairs each with a parsed entry, filling gaps in the file's tags from that entry. It
 * tallies the outcome and, when persisting, stores the changes and then updates the shared
 * progress state. h builds a fresh instance through s and then drives it with u, and label plus
 * the saved fields let each body resume after a suspension.
 */
package unnamed

import android.util.Log

import java.lang.invoke.VarHandle
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Coroutine body shared by two suspend lambdas, selected by [kind]:
 * kind 0 writes a value inside a write scope and caches it with its new version,
 * kind 1 matches scanned files against parsed playlist entries and stores the differences.
 */
class LocalSyncWorker : co3, n11<Any?, q60<Any?>, Any?> {

    /** Resume point of the state machine. */
    @JvmField
    var label: Byte = 0

    /**
     * Kind 0 keeps its ex2 slot here from construction. Kind 1 stores its SyncResult here before
     * suspending on the database write, so the result survives the resume.
     */
    @JvmField
    var result: Any? = null
    /**
     * Holds the cb0 engine for kind 0 and the parsed entry list for kind 1. input holds the scope
     * value for kind 0 and the LocalSyncScanner for kind 1.
     */
    @JvmField
    val items: Any?
    @JvmField
    val input: Any?

    /** Whether the outcome is recorded after the main step. */
    @JvmField
    val persist: Boolean

    /** Slot kept across the first suspension of kind 0. */
    @JvmField
    var savedSlot: Any? = null
    /**
     * For kind 0 this is the eu0 value passed to s, cleared once the version is stamped. Kind 1
     * keeps its kept list here across the database suspension.
     */
    @JvmField
    var job: Any? = null

    /**
     * Is 0 or 1, fixed by the constructor used. h, s and u all dispatch on it, and s rebuilds with
     * the matching constructor, so the kind survives recreation.
     */
    @JvmField
    val kind: Byte

    constructor(
        scanner: LocalSyncScanner,
        list: List<ParsedEntry>,
        p2: Boolean,
        continuation: q60<Any?>?,
    ) : super(2, continuation) {
        kind = (1).toByte()
        this.input = scanner
        this.items = list
        this.persist = p2
    }

    constructor(slot: ex2, result: cb0, scope: Any?, persist: Boolean, continuation: q60<Any?>?) : super(2, continuation) {
        kind = (0).toByte()
        this.result = slot
        this.items = result
        this.input = scope
        this.persist = persist
    }

    override fun h(p1: Any?, p2: q60<Any?>): Any? = when (kind) {
        (0).toByte() -> (s(p2, p1 as eu0) as LocalSyncWorker).u(Unit)
        else -> (s(p2, p1 as x70) as LocalSyncWorker).u(Unit)
    }

    override fun s(continuation: q60<*>, value: Any?): q60<Unit> = when (kind) {
        (1).toByte() -> LocalSyncWorker(input as LocalSyncScanner, items as List<ParsedEntry>, persist, continuation as q60<Any?>)

        else -> LocalSyncWorker(result as ex2, items as cb0, input, persist, continuation as q60<Any?>).apply { job = value }
    }

    override fun u(result: Any?): Any? = when (kind) {
        (1).toByte() -> runSecond(result)
        else -> runFirst(result)
    }

    private fun runFirst(result: Any?): Any? {
        val engine = items as cb0
        val slot = this.result as ex2
        val suspended = COROUTINE_SUSPENDED

        // Label 2 means the tc4.A call suspended and has now resumed, so only the persist step is
        // left.
        if (label.toInt() != 2) {
            val target: ex2
            val scope: eu0
            val version: Int
            if (label.toInt() == 1) {
                target = savedSlot as ex2
                scope = job as eu0
                m54.H(result)
                version = (result as Number).toInt()
            } else if (label.toInt() == 0) {
                m54.H(result)
                scope = job as eu0
                val engineState = engine.d()
                job = scope
                savedSlot = slot
                // The label-1 branch expects result to be the version as a Number. From label 0
                // the version comes straight from the counter below.
                label = 1
                // Next version from the shared atomic counter
                version = (engineState.b.j as AtomicInteger).incrementAndGet()
                target = slot
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target.i = version
            job = null
            savedSlot = null
            // Setting label 2 before the call below means a resume after suspension skips straight
            // to the persist step instead of stamping a second version.
            label = 2
            // Refuse to write through a scope that was already closed
            if (scope.b.get()) {
                error("This scope has already been closed.")
                return null
            }
            if (tc4.A(scope.a, du0(scope, input, null), this) === suspended) {
                return suspended
            }
        } else {
            m54.H(result)
        }
        if (persist) {
            val log = engine.g
            // A null input yields id 0. For example, an input whose hashCode is 42 is logged as
            // r90(42, slot.i, input), where slot.i is the version stamped above.
            val id = if (input != null) input.hashCode() else 0
            log.c(r90(id, slot.i, input))
        }
        return Unit
    }

    private fun runSecond(result: Any?): Any? {
        val scanner = input as LocalSyncScanner
        val parsed = items as List<ParsedEntry>
        val suspended = COROUTINE_SUSPENDED

        val kept: List<*>
        val change: SyncResult
        // Label 2 is the resume after the database write: the kept list and the SyncResult are
        // restored from job and result.
        if (label.toInt() == 2) {
            kept = job as List<*>
            change = this.result as SyncResult
            m54.H(result)
        } else {
            val rows: Any?
            if (label.toInt() == 1) {
                m54.H(result)
                rows = result
            } else if (label.toInt() == 0) {
                m54.H(result)
                label = 1
                // Metadata of the audio files found on disk
                rows = scanner.loadFileRows(this)
                if (rows === suspended) return suspended
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val metaByPath = rows as List<SafAudioFileEntity>

            // Index the parsed entries by normalized path, and by tag identity for fuzzy matching
            val parsedByUri = parsed.associateBy { PathNormalizer.normalize(it.path) }
            val backbone = EntryIndex(
                parsed.map { entry ->
                    PathEntry(
                        entry.path,
                        EntryMetadata(
                            EntryKind.LOCAL_FILE,
                            PathNormalizer.normalize(entry.path),
                            entry.title,
                            entry.artist,
                            entry.album,
                            entry.bpm,
                            entry.bpm?.let { ColorStop.ANALYSED },
                            entry.musicalKey,
                            null,
                            entry.dateAdded,
                            0L,
                            entry.duration ?: 0L,
                        ),
                    )
                },
            )
            val byStatus = metaByPath.mapNotNull { file ->
                val fileMeta = file.metadata
                // An exact normalized-URI hit wins. Only files with a path fall back to the fuzzy
                // backbone match, whose result must still map to a parsed URI. Files with no match
                // are dropped by mapNotNull.
                val parsedEntry = parsedByUri[fileMeta.uri]
                    ?: file.path?.let { backbone.match(it, fileMeta) }?.let { parsedByUri[it.uri] }
                parsedEntry?.let { fileMeta to it }
            }

            // Fill in what the file's own tags lack from the matched entry
            val changes = ArrayList<TrackChange>()
            var bpmChanges = 0
            var keyChanges = 0
            for ((fileMetadata, parsedEntry) in byStatus) {
                val key = fileMetadata.musicalKey
                val bpm = fileMetadata.bpm
                val parsedBpm = parsedEntry.bpm
                // The parsed BPM is taken only when the file has none, and then the analysis state
                // becomes ANALYSED; otherwise the file's own BPM and state stay. Title and key
                // likewise only fill nulls.
                val takeBpm = bpm == null && parsedBpm != null
                val updated = EntryMetadata.copy(
                    fileMetadata,
                    fileMetadata.title ?: parsedEntry.title,
                    null,
                    if (takeBpm) parsedBpm else bpm,
                    if (takeBpm) ColorStop.ANALYSED else fileMetadata.analysisState,
                    key ?: parsedEntry.musicalKey,
                    null,
                    0L,
                    0L,
                    129271,
                )
                if (updated != fileMetadata) {
                    val newBpm = updated.bpm
                    val newKey = updated.musicalKey
                    // Counts a BPM change whenever the old and new values differ, including null
                    // to a value. A title-only fill changes neither counter but still produces a
                    // TrackChange.
                    if (if (newBpm == null) bpm != null else bpm == null || newBpm != bpm) bpmChanges++
                    if (newKey != key) keyChanges++
                    val trackChange = TrackChange()
                    trackChange.kind = updated.kind
                    trackChange.uri = updated.uri
                    trackChange.bpm = newBpm
                    trackChange.analysisState = updated.analysisState
                    trackChange.musicalKey = newKey
                    trackChange.title = updated.title
                    // Orders the field stores above before the TrackChange reference is stored
                    // into the list.
                    VarHandle.storeStoreFence()
                    changes.add(trackChange)
                }
            }

            // Only rows that matched a file count as restored
            val written = byStatus.map { (_, parsedEntry) -> parsedEntry }.distinct()
            val analysedCount = written.count { it.bpm != null }

            // Example: 10 parsed entries and 7 files matched to 6 distinct entries give 6 restored
            // and 4 unmatched.
            val tally = TrackList(written.size, parsed.size - written.size, bpmChanges, keyChanges, analysedCount)
            change = SyncResult()
            change.changes = changes
            change.summary = tally
            VarHandle.storeStoreFence()

            // Without persist, nothing is written and the progress state is left untouched.
            if (!persist) return change.summary

            // Entries that matched a file
            val paths = byStatus.map { (_, parsedEntry) -> parsedEntry }.toHashSet()
            System.currentTimeMillis()

            val dataProvider = scanner.databaseProvider
            val pending = change.changes
            this.result = change
            kept = emptyList<Any?>()
            job = kept
            label = 2
            // label, result and job are saved before this call, so a suspension resumes in the
            // label-2 branch with the same summary.
            val stored = u03.C(this, DatabaseProviderProvider(dataProvider, pending, null, (0).toByte()), dataProvider.database)
            if (stored === suspended) return suspended
        }

        val progress = scanner.progressState
        // Compare-and-set retry loop: it reads the current state and substitutes Defaults.initial
        // when m54.z accepts it. It repeats until i(old, new) succeeds, so a concurrent change is
        // never overwritten with stale data.
        while (true) {
            val old = progress.value
            var newPlayback = old as PlaybackState
            if (m54.z(newPlayback)) newPlayback = Defaults.initial
            if (progress.i(old, newPlayback)) {
                Log.i("LocalSync", "Restored: ${change.summary}, ${kept.size} kept for a later scan")
                break
            }
        }
        return change.summary
    }
}
