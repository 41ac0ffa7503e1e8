package unnamed

import androidx.room.util.performInTransactionSuspending
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update

/**
 * Holds six untyped slots; each member reads them as the types it works with. Its media3 members
 * wait in PlaybackControllerMedia.kt.
 */
class PlaybackController() {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null
    @JvmField var sixth: Any? = null

    /** The run's pace source: the steps, a manual range, or a training while it runs. */
    val mode = MutableStateFlow<PaceSource>(FollowSteps)

    /** The step sensors whose cadence the pace sources turn into targets. */
    lateinit var sensors: MotionSensors

    /**
     * The pace targets of [mode] as it changes, each once. The cadence is measured across mode
     * changes, so returning to the steps targets the last cadence at once.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val targets: Flow<TrackInfo> = flow {
        coroutineScope {
            val cadence = sensors.cadence.shareIn(this, SharingStarted.Eagerly, 1)
            emitAll(mode.flatMapLatest { it.createSource(cadence) }.distinctUntilChanged())
        }
    }

    /**
     * A null patternId publishes NoPlayback without a lookup. The slots are read as: first a
     * PatternSync, second PlaybackComponents, fourth the state flow.
     */
    suspend fun analyticsCollector(patternId: Long?) {
        val session: TrainingPattern? = if (patternId == null) {
            null
        } else {
            val repository = (first as PatternSync).repository
            performInTransactionSuspending(
                repository.database,
                PatternLookup(repository, patternId)
            )
        }
        val stateFlow = fourth as MutableStateFlow<Any?>
        val state: Any
        if (session != null) {
            val components = second as PlaybackComponents
            val engine = components.engine
            val monitor = components.monitor
            val store = components.settings.values
            val playbackState = TrainingSession()
            playbackState.plan = session
            playbackState.engine = engine
            playbackState.monitor = monitor
            playbackState.settings = store
            playbackState.patternState = MutableStateFlow(session)
            playbackState.patternFlow = playbackState.patternState.asStateFlow()
            playbackState.eventState = MutableStateFlow(null)
            playbackState.events = playbackState.eventState.asStateFlow()
            playbackState.controller = this
            state = playbackState
        } else {
            state = NoPlayback
        }
        stateFlow.value = state
        // A pattern is the pace source while it runs; without one a training left from before
        // gives way to the steps.
        mode.update { if (state is TrainingSession) state else if (it.isOverridable()) it else FollowSteps }
        // This takes the same lock that notifyPaceModeChanged uses when it reads and writes sixth.
        synchronized(this) {
            sixth = null
        }
    }

    fun notifyPaceModeChanged(bpmRange: BpmRange?) = synchronized(this) {
        // The change is reported only when the range differs from the last recorded one and a
        // session is active. Otherwise sixth is left unchanged, so the same range is reported
        // later once a session is active.
        if (bpmRange != sixth as BpmRange? && (third as SessionRecorder).startedAt != null) {
            sixth = bpmRange
            val analytics = third as SessionRecorder
            val value = if (bpmRange != null) {
                "manual ${bpmRange.min}-${bpmRange.max} BPM"
            } else {
                "follow steps"
            }
            analytics.recordEvent(SessionEventType.PaceModeChanged, null, value)
        }
    }

    fun boogaloo(bundle: SqlDatabase) {
        // INSERT OR REPLACE on the fixed id 42 keeps a single row across repeated calls.
        bundle.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        bundle.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" +
                (second as SchemaDelegate).identityHash + "')"
        )
    }
}
