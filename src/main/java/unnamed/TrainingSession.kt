package unnamed

import android.media.AudioManager
import android.media.ToneGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A training pattern while a run follows it (PlaybackController.analyticsCollector builds it): the
 * [plan], its [schedule], the progress and the last event for the screens. While it lasts it is the
 * run's pace source, and FOLLOW_STEPS or SET_MANUAL_RANGE do not replace it; [finish] hands the pace
 * back to the steps.
 */
class TrainingSession : PaceSource {
    lateinit var controller: PlaybackController
    lateinit var plan: TrainingPattern
    /** The player; its pauses stop the training clock. */
    lateinit var engine: SourcePlayer
    /** The run's session log. */
    lateinit var monitor: SessionRecorder
    lateinit var settings: Flow<SuggestionOptions>
    lateinit var patternState: MutableStateFlow<TrainingPattern>
    lateinit var patternFlow: StateFlow<TrainingPattern>
    lateinit var eventState: MutableStateFlow<SessionEventType?>
    lateinit var events: StateFlow<SessionEventType?>

    val schedule: Schedule by lazy { buildSchedule(plan) }
    val progress = MutableStateFlow<TrainingProgress?>(null)

    /** The runner's latest cadence; 0 before the first. */
    @Volatile var baseCadence = 0

    /** Records [event] in the run's session and as the last event. */
    fun log(event: SessionEventType, cadenceBpm: Int?, details: String) {
        eventState.value = event
        monitor.recordEvent(event, cadenceBpm, details)
    }

    suspend fun finish() {
        controller.mode.compareAndSet(this, FollowSteps)
    }

    /** The cue of a stage that begins. */
    suspend fun playCue(cue: CadenceCue) = tone(cue.tone, 400)

    /** The countdown beep before the next stage, whose cue is [cue]. */
    suspend fun announceUpcoming(cue: CadenceCue) = tone(ToneGenerator.TONE_PROP_BEEP, 150)

    private suspend fun tone(tone: Int, durationMs: Int) {
        val generator = ToneGenerator(AudioManager.STREAM_MUSIC, 80)
        try {
            generator.startTone(tone, durationMs)
            delay(durationMs.toLong())
        } finally {
            generator.release()
        }
    }

    override fun createSource(cadence: Flow<Int>): Flow<TrackInfo> = channelFlow {
        val paused = engine.positions.map { it.paused }.stateIn(this, SharingStarted.Eagerly, false)
        TrainingStageCollector(this@TrainingSession, TrainerController(cadence, paused) { send(it) }).collect(this)
    }

    override fun isOverridable(): Boolean = false

    override fun describe(): String = "training " + plan.name
}

/** What a training reads from the run: the cadence, whether playback is paused, and where its targets go. */
class TrainerController(private val cadence: Flow<Int>, val paused: StateFlow<Boolean>, private val send: suspend (TrackInfo) -> Unit) {
    /** The cadences measured during the training, in order. */
    val cadences = MutableStateFlow<List<Int>>(emptyList())

    suspend fun trackCadence(session: TrainingSession) {
        cadence.collect {
            session.baseCadence = it
            if (it != cadences.value.lastOrNull()) cadences.value = cadences.value + it
        }
    }

    suspend fun showPrompts(prompt: StateFlow<TrackInfo?>, scope: CoroutineScope) {
        prompt.filterNotNull().collect { send(it) }
    }
}

/** The stages of a pattern in playing order, repeats laid out. */
class Schedule(val entries: List<ScheduleEntry>)

/** Stage [stage] as the [index]th of the schedule, starting at [startMs] into the training. */
class ScheduleEntry(val index: Int, val startMs: Long, val stage: StageConfig)

/**
 * Lays out [plan]: a stage runs repeats + 1 times; a stage that repeats with the previous one joins
 * its block, and the block runs as often as its last stage says ([Warm-up, Fast, Slow ×3 with
 * previous] gives Warm-up, Fast, Slow, Fast, Slow, Fast, Slow, Fast, Slow).
 */
fun buildSchedule(plan: TrainingPattern): Schedule {
    val blocks = ArrayList<Pair<MutableList<StageConfig>, Int>>()
    for (stage in plan.stages) {
        if (stage.repeatWithPrevious && blocks.isNotEmpty()) {
            val (block, _) = blocks.removeAt(blocks.size - 1)
            block.add(stage)
            blocks.add(block to stage.repeats)
        } else {
            blocks.add(mutableListOf(stage) to stage.repeats)
        }
    }
    val entries = ArrayList<ScheduleEntry>()
    var startMs = 0L
    for ((block, repeats) in blocks) {
        repeat(repeats.coerceAtLeast(0) + 1) {
            for (stage in block) {
                entries.add(ScheduleEntry(entries.size, startMs, stage))
                startMs += stage.durationSec * 1000L
            }
        }
    }
    return Schedule(entries)
}

/** The training clock: the schedule, the stage it is in, the time run so far and the targets it holds. */
class ScheduleState {
    lateinit var schedule: Schedule
    var stageIndex = -1
    var elapsedMs = 0L
    var stageCadence: Int? = null
    var lastTarget: Int? = null
}

/** A tick's stage: its target, the time left in it, and the stage after it. */
class StageRecord(val entry: ScheduleEntry, val target: Int?, val remainingMs: Long, val next: ScheduleEntry?)

/** The training as the screens show it. */
data class TrainingProgress(
    val title: String,
    val stageName: String,
    val stageRemainingMs: Long,
    val stageNumber: Int,
    val stageCount: Int,
    val remainingMs: Long,
)

/** Which way a stage moves the pace, as its cue says. */
enum class CadenceCue(val tone: Int) {
    Up(ToneGenerator.TONE_PROP_ACK),
    Down(ToneGenerator.TONE_PROP_NACK),
    Level(ToneGenerator.TONE_PROP_BEEP2),
}

/** The cue of a stage with [cadence] for a runner at [baseCadence]: up or down past [tolerance], else level. */
fun cueFor(cadence: StageCadence, baseCadence: Int, tolerance: Int): CadenceCue {
    val target = cadence.targetFor(if (baseCadence > 0) baseCadence else null)
    return when {
        target == null || baseCadence <= 0 -> CadenceCue.Level
        target > baseCadence + tolerance -> CadenceCue.Up
        target < baseCadence - tolerance -> CadenceCue.Down
        else -> CadenceCue.Level
    }
}

/** The parts a training takes from the run: the player, the session log and the settings. */
class PlaybackComponents(val engine: SourcePlayer, val monitor: SessionRecorder, val settings: SettingsKeys)

/** The training state while no pattern runs. */
object NoPlayback
