package unnamed

import android.content.Context
import android.content.Intent

import app.calretor.service.RunningService

import kotlin.math.roundToInt

/** Stores and manages the computed BPM distribution. */
class BpmRangeController : ServiceBase() {
	lateinit var bpmPref: DatabaseHolder
	lateinit var tempoRange: CacheStore
	lateinit var stepPref: DatabaseHolder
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
	lateinit var trackRepo: FlowReducer
	lateinit var bpmStats: BpmStatsStore
	lateinit var appState: AppContainer
	lateinit var sessionSource: PlaylistSelectionStore

	lateinit var minBpmPref: DatabaseHolder
	lateinit var maxBpmPref: DatabaseHolder
	lateinit var tempoPref: DatabaseHolder
	lateinit var rangeSetting: CacheStore

	fun startServiceAction(action: String) {
		val intent = Intent(context, RunningService::class.java)
		intent.action = action
		context.startService(intent)
	}

	suspend fun computeBpmStats(
		source: SourceId,
		playlistIds: Set<String>,
		limit: Int,
	): BpmStatsResult {
		// An empty selection returns the default result without querying.
		if (playlistIds.isEmpty()) return BpmStatsResult()
		val tracks = trackRepo.tracksForPlaylists(source, playlistIds.toList())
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

	/** Sets a manual BPM range and forwards it to the running service. */
	fun setManualRange(range: BpmRange) {
		// The setting is stored asynchronously, so the service gets the range from the intent
		// extras rather than from the store.
		LaunchHelper.launch(CollectionUtils.scopeOf(this)) {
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
}
