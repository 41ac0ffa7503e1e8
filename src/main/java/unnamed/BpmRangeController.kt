package unnamed

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope

import app.calretor.service.RunningService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Stores and manages the computed BPM distribution. */
class BpmRangeController : ServiceBase() {
	lateinit var bpmPref: MutableValueFlow
	lateinit var bpmState: DatabaseHolder
	lateinit var tempoRange: DatabaseHolder
	lateinit var stepPref: MutableValueFlow
	lateinit var weightPref: DatabaseHolder
	lateinit var windowPref: DatabaseHolder
	lateinit var limitPref: DatabaseHolder
	lateinit var thresholdPref: DatabaseHolder
	lateinit var sourcePref: DatabaseHolder
	lateinit var durationPref: DatabaseHolder
	lateinit var cutoffPref: DatabaseHolder
	lateinit var scorePref: DatabaseHolder
	lateinit var countPref: DatabaseHolder
	lateinit var flagPref: DatabaseHolder

	lateinit var context: Context
	lateinit var bpmSettings: SettingsKeys
	lateinit var trackRepo: TrackDao
	lateinit var bpmStats: BpmStatsStore
	lateinit var appState: AppContainer
	lateinit var sessionSource: PlaylistSelectionStore

	lateinit var minBpmPref: DatabaseHolder
	lateinit var maxBpmPref: DatabaseHolder
	lateinit var tempoPref: DatabaseHolder
	lateinit var rangeSetting: CacheStore

	/** The selected source's track sync (reading its source reaches it; kind 7 of BackgroundTaskCoroutine). */
	val controller: LocalTrackSync get() = appState.sourceFor(source)

	/** The last failure to reach the source, as a message; null when there is none. */
	@JvmField val errorState: MutableValueFlow = StateFlows.of(null)

	/** The tracks' DAO. */
	val repository: TrackDao get() = trackRepo

	/** Messages waiting to be shown before a triage starts, the one shown now, and the scan asked for. */
	@JvmField val messageQueue: java.util.Queue<ShownMessage> = java.util.concurrent.ConcurrentLinkedQueue()
	@JvmField val pendingMessage: MutableValueFlow = StateFlows.of(null)
	@JvmField val scanRequests: MutableValueFlow = StateFlows.of(null)

	fun startServiceAction(action: String) {
		val intent = Intent(context, RunningService::class.java)
		intent.action = action
		context.startService(intent)
	}

	suspend fun computeBpmStats(
		source: RequestKey,
		playlistIds: Set<String>,
		limit: Int,
	): BpmStatsResult {
		// An empty selection returns the default result without querying.
		if (playlistIds.isEmpty()) return BpmStatsResult()
		val tracks = trackRepo.getPlaylistTracks(source, playlistIds.toList())
		// Tracks without a tempo are counted in the total but not in the tempo count or range.
		val tempos = tracks.mapNotNull { it.tempo }
		val discoveredTempos: List<Float> = emptyList()
		val allTempos = tempos + discoveredTempos
		val minTempo = allTempos.minOrNull()
		val range =
			if (minTempo != null) {
				// Bounds are rounded, e.g. 89.6..171.4 becomes 90..172; no tempos gives a null
				// range.
				BpmRange(minTempo.roundToInt(), allTempos.max().roundToInt(), 1)
			} else {
				null
			}
		return BpmStatsResult(tracks.size, allTempos.size, range)
	}

	/** Turns training on or off (the menu's toggle row). */
	fun setTrainingEnabled(enabled: Boolean) {
		viewModelScope.launch { bpmSettings.dataStore!!.edit { it[SettingsKeys.TRAINING_ENABLED] = enabled } }
	}

	/** Sets a manual BPM range and forwards it to the running service. */
	fun setManualRange(range: BpmRange) {
		// The setting is stored asynchronously, so the service gets the range from the intent
		// extras rather than from the store.
		viewModelScope.launch {
			bpmSettings.setManualRange(range)
		}
		context.startService(
			Intent("app.calretor.ACTION_SET_MANUAL_RANGE").apply {
				setClass(context, RunningService::class.java)
				putExtra("app.calretor.EXTRA_MANUAL_MIN_BPM", range.min)
				putExtra("app.calretor.EXTRA_MANUAL_MAX_BPM", range.max)
			},
		)
	}

	// The main screen's flows (MainScreenLambda collects them), made from the fields above once they are set.

	/** The source in use. */
	val source: RequestKey get() = appState.config.sourceId

	/** The playlists selected for runs. */
	val selectedPlaylists: StateFlow<Set<String>> by lazy {
		sessionSource.createSaveAction(source).stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
	}

	val hasPlaylists: StateFlow<Boolean> by lazy {
		selectedPlaylists.map { it.isNotEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
	}

	/** The BPM statistics of the selected playlists. */
	val selectionStats: StateFlow<BpmStatsResult> by lazy {
		selectedPlaylists.map { computeBpmStats(source, it, 0) }.stateIn(viewModelScope, SharingStarted.Eagerly, BpmStatsResult())
	}

	/** What the source's player plays, run or not; null before it plays anything. */
	val nowPlaying: StateFlow<NowPlayingInfo?> by lazy {
		bpmStats.provider.player.positions.map { NowPlayingInfo(it.label, it.title, it.artist, !it.paused) }
			.stateIn(viewModelScope, SharingStarted.Eagerly, null)
	}

	/** The service's run or triage (minBpmPref mirrors RunningService.state) with the player's play state. */
	val uiState: StateFlow<TrainerUiState> by lazy {
		combine(minBpmPref, nowPlaying) { state, playing -> TrainerUiState.of(state as PlayerState, playing) }
			.stateIn(viewModelScope, SharingStarted.Eagerly, TrainerUiState.of(minBpmPref.value as PlayerState, null))
	}

	/** Whether the player has a track to pause or resume. */
	val hasPlayer: StateFlow<Boolean> by lazy {
		nowPlaying.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
	}

	/** The source's own state: local files can always play, report no error of their own, and take no remote triage. */
	val sourceReady = MutableStateFlow(true)
	val sourceError = MutableStateFlow<String?>(null)
	val remoteTriage = MutableStateFlow(false)

	/** The BPM analysis of the library's tracks (LocalScanService); idle until its progress joins this screen. */
	val analysis = MutableStateFlow(SpeedState.Idle)

	// The gauge's manual range (stepPref, read as tempoRange).

	/** A range the gauge committed: the view model holds it and the run follows it. */
	fun commitRange(range: IntRange) {
		val manual = BpmRange(range.first, range.last, 1)
		stepPref.value = TempoRange(manual, false, manual)
		setManualRange(manual)
	}

	fun setDragging(dragging: Boolean) {
		stepPref.value = (stepPref.value as TempoRange).copy(dragging = dragging)
	}

	/** The run follows the steps again; the gauge keeps its range. */
	fun followSteps() {
		stepPref.value = (stepPref.value as TempoRange).copy(committed = null)
		startServiceAction("app.calretor.ACTION_FOLLOW_STEPS")
	}
}

/**
 * The gauge's manual range: the range it holds (null before one is set), whether a gesture moves it, and the
 * range the run follows (null while it follows the steps).
 */
data class TempoRange(@JvmField val range: BpmRange?, @JvmField val dragging: Boolean, @JvmField val committed: BpmRange?) {
	/** Each set bit of [mask] replaces the matching argument with its default. */
	constructor(range: BpmRange?, dragging: Boolean, committed: BpmRange?, mask: Int) :
		this(if (mask and 1 != 0) null else range, mask and 2 == 0 && dragging, if (mask and 4 != 0) null else committed)
}

/** What the main screen's BPM summary is worked out from: the source, its selected playlists and the settings. */
data class BpmDistributionDefaults(
	@JvmField val source: RequestKey = RequestKey.LOCAL_FILE,
	@JvmField val selected: Set<String> = emptySet(),
	@JvmField val settings: SuggestionOptions = SuggestionOptions(),
)
