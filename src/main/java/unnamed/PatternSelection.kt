package unnamed

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.calretor.data.local.Track
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.roundToInt

/** The playlists' view model: the source's playlists and which are selected ([uiState]), and the syncs running ([stats]). */
class PatternSelection : ServiceBase() {
    lateinit var playlistSelection: PlaylistSelectionStore
    lateinit var bpmStatsStore: BpmStatsStore
    lateinit var appContainer: AppContainer
    lateinit var state: MutableValueFlow
    lateinit var uiState: DatabaseHolder
    /** The source selected when the screen opened. */
    @JvmField var defaults: Any? = null
    lateinit var stats: DatabaseHolder

    /** The app's context: a playlist's triage starts RunningService with it. */
    lateinit var appContext: android.content.Context

    /** The selected source's connection, its playlists, whether it is ready and the last failure to reach it. */
    val connection by lazy { SourceConnection(appContainer) }
    val catalog by lazy { PlaylistCatalog(appContainer) }
    val sessionGate by lazy { SessionGate(appContainer) }
    @JvmField val connectError: MutableValueFlow = StateFlows.of(null)

    /** The playlists [catalog] fetched last. */
    @JvmField val catalogState = MutableState(null)

    /** The selected source's track sync. */
    val trackSource: LocalTrackSync get() = connection.client

    /** Whether a playlist's triage can start, and its last message. */
    @JvmField val triageState: MutableValueFlow = StateFlows.of(TriageUiState(true, null))

    /** Keeps one selection change's read and save apart from another's. */
    private val selecting = Mutex()

    /** Reaches the selected source (CoroutineTask 23); a failure shows in [connectError]. */
    fun connect(activity: Activity) {
        viewModelScope.launch { runBlock(CoroutineTask(this@PatternSelection, activity, null, 23), Scope(this)) }
    }

    /** Ticks or unticks the playlist [playlistId] of the shown source: the source's selected_playlist_ids are saved. */
    fun select(playlistId: String, selected: Boolean) {
        val source = (uiState.value as PatternState).source ?: return
        viewModelScope.launch {
            selecting.withLock {
                val ids = playlistSelection.createSaveAction(source).first()
                playlistSelection.saveSelectedPlaylists(source, if (selected) ids + playlistId else ids - playlistId)
            }
        }
    }

    /** Starts a triage of the playlist [playlistId] (CoroutineTask 26); the last attempt's message goes first. */
    fun triage(playlistId: String) {
        triageState.value = TriageUiState(true, null)
        viewModelScope.launch { runBlock(CoroutineTask(this@PatternSelection, playlistId, null, 26), Scope(this)) }
    }
}

/** A playlist's BPM statistics: its tracks, those with a BPM, and their lowest, mean and highest BPM (null without one). */
data class PlaylistBpm(val tracks: Int, val withBpm: Int, val min: Int?, val average: Int?, val max: Int?) {
    companion object {
        fun of(tracks: List<Track>): PlaylistBpm {
            val bpms = tracks.mapNotNull { it.tempo }
            if (bpms.isEmpty()) return PlaylistBpm(tracks.size, 0, null, null, null)
            return PlaylistBpm(tracks.size, bpms.size, bpms.min().roundToInt(), bpms.average().roundToInt(), bpms.max().roundToInt())
        }
    }
}

/** The playlists screen: the source, its playlists, the selected ids, an error, whether they load, and each playlist's BPM statistics by id. */
data class PatternState(
    @JvmField val source: RequestKey?,
    @JvmField val playlists: List<PlaylistRow>,
    @JvmField val selected: Set<String>,
    @JvmField val error: String?,
    @JvmField val loading: Boolean,
    @JvmField val bpm: Map<String, PlaylistBpm> = emptyMap(),
) {
    /** Each set bit of [mask] replaces the matching argument with its default; loading is true unless bit 0x10 is set (the first state, before the playlists load). */
    constructor(source: RequestKey?, playlists: List<PlaylistRow>?, selected: Set<String>?, error: String?, mask: Int) : this(
        if (mask and 1 != 0) null else source, if (mask and 2 != 0) emptyList() else playlists!!,
        if (mask and 4 != 0) emptySet() else selected!!, if (mask and 8 != 0) null else error, mask and 0x10 == 0,
    )
}
