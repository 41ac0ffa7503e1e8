package unnamed

import androidx.datastore.preferences.core.edit
import app.calretor.data.local.Track
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** ChartStatsCalculator.loadStats's result: the tracks loaded, those with a tempo, and the tempos' rounded range. */
data class StatsResult(@JvmField val count: Int = 0, @JvmField val countWithTempo: Int = 0, @JvmField val range: IntRange? = null)

/** The older main view model's store; nothing reads it. */
class ChartStore

/** The older main view model's cache; nothing reads it. */
class ChartCache

/** The older main view model's formatter; nothing reads it. */
class ChartFormatter

/** The older main view model's engine: a load above level 0 needs its settings' current value. */
class ChartEngine {
    @JvmField val settings = ChartSettings()
}

class ChartSettings {
    @JvmField var current: SuggestionOptions? = null
}

/** The tracks of the playlists [playlistIds] (numeric ids) of [source], as ChartStatsCalculator loads them. */
suspend fun TrackDao.loadCharts(source: RequestKey, playlistIds: List<Long>): List<Track> = getPlaylistTracks(source, playlistIds.map { it.toString() })

/** A track's tempo under the older view model's name. */
val Track.averageNps: Float? get() = tempo

/** A settings slider's launch (kind 1): stores [millis] as the auto-switch delay through the view model's settings. */
class ScrollWorker(private val viewModel: SyncViewModel, private val millis: Long, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 1) { "ScrollWorker kind $kind" }
        viewModel.settingsKeys.dataStore!!.edit { it[SettingsKeys.AUTO_SWITCH_DELAY_MS] = millis }
    }
}
