package unnamed

import android.os.SystemClock
import androidx.room.util.performSuspending
import app.calretor.data.local.LibraryStats
import app.calretor.data.local.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.Continuation

// The steps ViewModelProvider wires into the view models' flows, each class a set of kinds as the
// provider numbers them: transformLatest bodies (given the collector and the upstream value), map
// steps over a [source] flow, combine transforms and the loaders launched at construction.

/** The selected playlist ids of [source] in [selection]. */
internal fun selectedIds(selection: PlaylistSelectionStore, source: Any?) = selection.createSaveAction(source as RequestKey)

/** The BPM distribution's steps: 0 the selected playlist ids of the source, 1 those playlists as filter options. */
class SearchSource(completion: Continuation<*>?, @JvmField val owner: Any?, @JvmField val kind: Byte) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val viewModel = owner as SearchViewModel
        if (kind.toInt() == 0) return collector.emitAll(selectedIds(viewModel.bpmStats, value))
        val ids = (value as Set<*>).map { it as String }
        // No playlist selected: no options, without a query.
        if (ids.isEmpty()) return collector.emit(emptyList<PlaylistOption>())
        val names = viewModel.trackRepository.observePlaylistNames(viewModel.sessionSource.config.sourceId, ids)
        collector.emitAll(names.map { (it as Map<*, *>).map { (id, name) -> PlaylistOption().apply { playlistId = id as String; this.name = name as String } } })
    }
}

/** The selected playlist ids of the source that the value names (kinds 1, 3 and 4, for three view models). */
class SessionJob(@JvmField val kind: Byte, completion: Continuation<*>?, @JvmField val owner: Any?) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val selection = when (kind.toInt()) {
            1 -> owner as PlaylistSelectionStore
            3 -> (owner as RunViewModel).playlistSelection
            else -> (owner as BpmRangeController).sessionSource
        }
        collector.emitAll(selectedIds(selection, value))
    }
}

/** A map step over [flow] (settings or patterns): 0 the tempo shifts, 4 whether folders are playlists, 6 the patterns. */
class RepositoryFlow(@JvmField val kind: Byte) : Resolver {
    @JvmField var flow: Flow<*>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = flow!!.collect { value ->
        collector.emit(
            when (kind.toInt()) {
                0 -> (value as SuggestionOptions).let { app.calretor.ui.viewmodels.TempoShifts(it.halfTempo, it.doubleTempo) }
                4 -> (value as SuggestionOptions).foldersAsPlaylists
                else -> value
            },
        )
    }
}

/** The settings (kind 0, over the preferences in [source]); kind 1 tells from the source's availability in [source] whether it lacks one. */
class SettingsRepository(@JvmField val kind: Byte) : Resolver {
    @JvmField var source: Flow<*>? = null
    @JvmField var owner: Any? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = source!!.collect { value ->
        collector.emit(if (kind.toInt() == 0) SettingsKeys.optionsOf(value as androidx.datastore.preferences.core.Preferences) else value != true)
    }
}

/** A part of the source's status in [source]: 0 its message, 1 whether it is available, 2 whether it is busy; 3 whether RunningService runs a session. */
class StatusKey(@JvmField val kind: Byte) : Resolver {
    @JvmField var source: Flow<*>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = source!!.collect { value ->
        collector.emit(
            when (kind.toInt()) {
                0 -> (value as SourceStatus).message
                1 -> (value as SourceStatus).available
                2 -> (value as SourceStatus).busy
                else -> (value as PlayerState).mode != PlayerMode.Idle
            },
        )
    }
}

/** From the value in [source]: 0 whether the source must be connected first, 1 whether it can triage, 4 whether its library can be synced. */
class SourceStep(@JvmField val kind: Byte) : Resolver {
    @JvmField var source: Flow<*>? = null
    @JvmField var owner: Any? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = source!!.collect { value ->
        // Local files need no connection and can be triaged and scanned.
        collector.emit(if (kind.toInt() == 0) value != true else value == RequestKey.LOCAL_FILE)
    }
}

/** Whether the source in [source] keeps its own playlists (0) and can work out a track's BPM (1): local files do both. */
class ChannelStep(@JvmField val kind: Byte) : Resolver {
    @JvmField var source: Flow<*>? = null
    @JvmField var owner: Any? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = source!!.collect { collector.emit(it == RequestKey.LOCAL_FILE) }
}

/** From the selected playlist ids in [source]: 0 whether any is selected, 1 whether none is. */
class DbStep(@JvmField val kind: Byte) : Resolver {
    @JvmField var source: Flow<*>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = source!!.collect {
        val any = (it as Set<*>).isNotEmpty()
        collector.emit(if (kind.toInt() == 0) any else !any)
    }
}

/** The source (kind 1) with whether its library is loading. */
class PairStep(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(loading: Any?, source: Any?): Any? = SourceState(source as RequestKey, loading == true)
}

/** The main screen's BPM summary inputs: the source, its selected playlists and the settings. */
class ControllerLambda(@JvmField val owner: BpmRangeController, completion: Continuation<*>?) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(source: Any?, ids: Any?, settings: Any?): Any? =
        BpmDistributionDefaults(source as RequestKey, (ids as Set<*>).map { it as String }.toSet(), settings as SuggestionOptions)
}

/** The settings page's inputs: the source, the sync states, the sync results and the page. */
class IdleStep(arity: Int, completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(source: Any?, syncing: Any?, results: Any?, page: Any?): Any? =
        SyncPage(source as RequestKey, syncing as Map<*, *>, results as Map<*, *>, page as Int)
}

/** The settings page's content: its inputs with the library's counts of the source. */
class SyncContinuation(@JvmField val kind: Byte, completion: Continuation<*>?, @JvmField val owner: SyncViewModel) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        val page = value as SyncPage
        return SyncContent(page, owner.homeViewModel.counts(page.source))
    }
}

/** mapLatest's body: emits what [function] gives for each value. */
class SequenceFlow(@JvmField val function: suspend (Any?) -> Any?, completion: Continuation<*>?, @JvmField val kind: Byte) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(function(value))
}

/** A part of the intro-marks page in [source]: 1 what plays, 2 the open track while it plays, 3 the track whose mark is being saved, 4 the open track. */
class CountQuery(@JvmField val kind: Byte) : Resolver {
    @JvmField var source: Flow<*>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = source!!.collect {
        val page = it as FetchState
        collector.emit(
            when (kind.toInt()) {
                1 -> page.playback
                2 -> page.expandedId?.takeIf { it == page.playback?.trackId }
                3 -> page.savingId
                else -> page.expandedId
            },
        )
    }
}

/** Two track ids name the same track (kind 5). */
class ValueFlow(@JvmField val kind: Byte) : (Any?, Any?) -> Boolean {
    override fun invoke(old: Any?, new: Any?) = old == new
}

/** A tick every 200 ms (kind 2): the playing position is read again at each. */
class LoadStep(arity: Int, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        while (true) {
            collector.emit(Unit)
            delay(200)
        }
    }
}

/** The playing position in ms of what plays, or null while nothing does. */
class LoadCombiner(arity: Int, completion: Continuation<*>?) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(status: Any?, playback: Any?, tick: Any?): Any? =
        if ((status as SourceStatus).available) (playback as PlaybackClock?)?.positionAt(SystemClock.elapsedRealtime()) else null
}

/** From the source's status and a track id of the page: 1 whether the open track can be marked, 2 whether a mark is being saved. */
class FlowStep(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(status: Any?, trackId: Any?): Any? = (status as SourceStatus).available && trackId != null
}

/** The row of the track a page opens (kind 19), or null when none is open. */
class PageAction(@JvmField val kind: Byte, completion: Continuation<*>?, @JvmField val owner: PagedLoadViewModel) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(trackId: Any?): Any? =
        if (trackId == null) null else owner.pageFetcher.getTracksByIds(owner.repo.config.sourceId, listOf(trackId as String)).firstOrNull()
}

/** The intro-marks page's loaders: 0 the selected playlists' tracks (opening the first), 1 their stored marks, 2 a failed save ends the saving. */
class PagedLoader(@JvmField val owner: PagedLoadViewModel, completion: Continuation<*>?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val page = owner.pageState
        when (kind.toInt()) {
            0 -> owner.secondaryTrigger.collect { tracks ->
                tracks as List<Track>
                page.update { (it as FetchState).copy(tracks = tracks, loading = false) }
                // The first track opens when none is.
                if ((page.value as FetchState).expandedId == null) tracks.firstOrNull()?.let { owner.open(it.trackId) }
            }
            // A stored mark fills in a track that has none made since.
            1 -> owner.secondaryTrigger.collect { tracks ->
                page.update { (it as FetchState).copy(marks = (tracks as List<Track>).filter { t -> t.introMs != null }.associate { t -> t.trackId to t.introMs!! } + it.marks) }
            }
            else -> owner.messageState.collect { message -> if (message != null) page.update { (it as FetchState).copy(savingId = null) } }
        }
    }
}

/** The music folders screen's loaders: 0 the granted folders with their file counts, 1 the scan's progress. */
class FolderEvents(@JvmField val owner: LocalFoldersViewModel, completion: Continuation<*>?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = owner.folders
        if (kind.toInt() == 1) return owner.scanJob.collect { progress -> state.update { (it as FolderState).copy(scan = progress as ScanProgress) } }
        owner.folderRepository.folders.collect { uris ->
            val folders = uris.sorted().map { uri -> owner.folderEntry(uri) }
            state.update { (it as FolderState).copy(folders = folders, loading = false) }
        }
    }
}

/** The playlists screen's loader (kind 7): the source's playlists with their BPM statistics and which are selected. */
class PatternStep(@JvmField val kind: Byte, completion: Continuation<*>?, @JvmField val owner: PatternSelection) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.appContainer.itemsFlow.collectLatest { value ->
        val source = value as RequestKey
        selectedIds(owner.playlistSelection, source).collect { selected ->
            val sync = owner.appContainer.sourceFor(source)
            val playlists = sync.loadPlaylists()
            val bpm = playlists.associate { it.id to PlaylistBpm.of(sync.trackDao.getPlaylistTracks(source, listOf(it.id))) }
            owner.state.update { (it as PatternState).copy(source = source, playlists = playlists, selected = selected as Set<String>, loading = false, bpm = bpm) }
        }
    }
}

/** Loads the edited training pattern (kind 16): the stored one, or a new one for id 0. */
class PatternLoader(@JvmField val kind: Byte, completion: Continuation<*>?, @JvmField val owner: PatternDetail) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = owner.patternId
        val dao = owner.patternSync.repository
        val stored = if (id == 0L) null else dao.getPattern(id)
        val pattern = if (stored == null) TrainingPattern(0, "", true, 0, emptyList()) else TrainingPattern(stored, dao.getStages(id))
        owner.saved = pattern
        owner.state.value = pattern
    }
}

/**
 * A part ([part]) of a state flow that a view model gets after its construction ([source]), as a
 * state flow of its own: its value is the part of the source's, and it emits each new part.
 */
class DerivedState(private val source: () -> StateFlow<Any?>, private val part: (Any?) -> Any?) : DatabaseHolder {
    override val value: Any? get() = part(source().value)

    override val replayCache: List<Any?> get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        source().map(part).distinctUntilChanged().collect(collector)
        awaitCancellation()
    }
}
