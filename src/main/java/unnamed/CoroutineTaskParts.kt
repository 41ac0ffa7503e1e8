package unnamed

import android.content.Context
import app.calretor.data.local.Track
import app.calretor.service.RunningService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

// The app's parts that CoroutineTask.kt's bodies reach, under the names they give them.

/** Case 15's folder store: the granted folders, whose IO context carries the store to the body that writes it. */
class FolderStore(@JvmField val permissions: UriPermissionStore) : AbstractCoroutineContextElement(FolderStore) {
    val ioContext: CoroutineContext get() = Dispatchers.IO + this

    companion object Key : CoroutineContext.Key<FolderStore>
}

/** Kind 0: records [uri] among the granted folders of the store its context carries. */
class FolderLambda(@JvmField val uri: String, completion: Any?, @JvmField val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        coroutineContext[FolderStore]!!.permissions.grant(uri)
    }
}

/** Case 22: keeps running while RunningService runs a session. */
class StatePredicate(@JvmField val kind: Int, completion: Any?, @JvmField val arity: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?) = (state as PlayerState).mode == PlayerMode.Running
}

/**
 * What RunningService's sampling (CoroutineTask 22) reads of the service's state every 30 seconds:
 * the cadence, the track's tempo, how they were matched and the track. The service's state
 * (PlayerState) is one: the cadence is its target (the steps' cadence while it follows them).
 */
interface PlaybackSnapshot {
    interface NamedTrack {
        val name: String
    }
}

val PlaybackSnapshot.position: Int get() = (this as PlayerState).targetBpm

val PlaybackSnapshot.level: Float? get() = (this as PlayerState).trackBpm

val PlaybackSnapshot.mode: TempoMatch get() = (this as PlayerState).tempo

val PlaybackSnapshot.track: PlaybackSnapshot.NamedTrack? get() = (this as PlayerState).track

/** Kind 4: inserts [sample] into session_bpm. */
class SampleInsertLambda(@JvmField val kind: Int) : (androidx.sqlite.SQLiteConnection) -> Any? {
    @JvmField var store: SessionRecoverer? = null
    @JvmField var sample: SampleEntity? = null

    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        store!!.pendingSamples.insert(connection, sample!!)
        return kotlin.Unit
    }
}

fun RunningService.sessionRecorder(): SessionRecorder = sessionRecorder

fun RunningService.playback(): SourceProvider = sourceProvider

val SourceProvider.client: SourcePlayer get() = player

val SourcePlayer.source: RequestKey get() = accountId

/** startSession(source) with the continuation handed over. */
fun SessionRecorder.start(source: RequestKey, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { startSession(source) }

val SessionRecorder.sampleStore: SessionRecoverer get() = store

/** The scan's events as the built scanner gives them: its progress states (case 16). */
val LocalSyncScanner.events: ScanEvents get() = ScanEvents(CompiledFlow(progress))

class ScanEvents(@JvmField val flow: CompiledFlow)

/** What a scan is asked to do (the older service's scan options). */
interface ScanOptions

/** Kind 4 hands each scan event to the older LocalScanService (LocalSyncManager.kt's); the built service collects the progress itself. */
class ScanCollector(@JvmField val kind: Int) : ResultCollector {
    @JvmField var options: ScanOptions? = null
    @JvmField var service: app.calretor.service.LocalScanService? = null

    override fun emit(value: Any?, continuation: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("ScanCollector kind $kind: LocalSyncManager's scan events are not in the built scanner")
}

/** The selected source's connection (cases 23-26): its track sync. */
class SourceConnection(private val container: AppContainer) {
    val client: LocalTrackSync get() = container.sourceFor(container.config.sourceId)
}

/** loadPlaylistTracks(playlistId) with the continuation handed over: the playlist's tracks. */
fun LocalTrackSync.loadPlaylistTracks(playlistId: String, continuation: Continuation<Any?>): Any? =
    callSuspending(continuation) { trackDao.getPlaylistTracks(source, listOf(playlistId)) }

/** A source's IO context. */
val LocalTrackSync.ioContext: CoroutineContext get() = Dispatchers.IO

/** The sources' playlists (case 24). */
class PlaylistCatalog(private val container: AppContainer) {
    fun fetch(source: RequestKey, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { container.sourceFor(source).loadPlaylists() }
}

/** Opens once the selected source is not busy (case 26 waits on it before a triage starts). */
class SessionGate(private val container: AppContainer) {
    fun ensureReady(continuation: Continuation<Any?>): Any? = callSuspending(continuation) {
        container.statusFlow.first { !(it as SourceStatus).busy }
    }
}

/** A music source to switch to (case 25). */
interface MediaSource

/** A track change to save (case 28). */
interface TrackUpdate {
    suspend fun save()
}

/**
 * The IO bodies of cases 25 (kind 9: switch to a source; its code is not in the first commit) and 28
 * (kind 8: save the track change [target]).
 */
class SourceLambda(@JvmField val kind: Int, completion: Any?, @JvmField val target: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        if (kind != 8) throw UnsupportedOperationException("SourceLambda kind $kind: its body is not in the first commit")
        (target as TrackUpdate).save()
    }
}

/** The app's context, as the compiled bodies name it. */
val LocalFoldersViewModel.appContext: Context get() = context

/** The granted folders' store (case 15). */
val LocalFoldersViewModel.folderStore: FolderStore get() = FolderStore(folderRepository)

/** The open source's track sync (case 28). */
val PagedLoadViewModel.trackSource: LocalTrackSync get() = repo.sourceFor(repo.config.sourceId)

/** Track.id: its id in its source. */
val Track.id: String get() = trackId

/** The queries of a music source (case 20) as the older TrackSource gave them; the built TrackSource only observes a selection. */
val TrackSource.queries: Any? get() = throw UnsupportedOperationException("TrackSource.queries: the built TrackSource has none")

/** Case 20's flow body over a source's [queries] (kind 16); its code is not in the first commit. */
class QueryLambda(@JvmField val kind: Int, @JvmField val flag: Boolean) : suspend (Any?) -> Unit {
    @JvmField var queries: Any? = null

    override suspend fun invoke(collector: Any?) =
        throw UnsupportedOperationException("QueryLambda kind $kind: its body is not in the first commit")
}
