/*
 * Runs a timed training plan by polling every 250 ms and advancing elapsed time only while the
 * trainer is not paused. Each tick finds the current stage, resolves its cadence target and
 * publishes progress and a track prompt. A change of stage plays a cue and logs the start, and
 * within a stage crossing the 3, 2 or 1 second marks announces the next stage. Once no stage
 * remains, it cancels the scope's child coroutines, clears progress, finishes the session, logs
 * the end and returns. Cadence carry-over and the stage index live in a shared ScheduleState that
 * persists across ticks.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TrainingStageCollector(
    private val session: TrainingSession,
    private val trainer: TrainerController
) {
    suspend fun collect(scope: CoroutineScope) {
        // Settings are read through `settings.value` on every tick, so changes to tolerance or cue
        // options take effect at once.
        val settings = session.settings.stateIn(scope)
        scope.launch { trainer.trackCadence(session) }
        val prompt = MutableStateFlow<TrackInfo?>(null)
        scope.launch { trainer.showPrompts(prompt, scope) }
        var lastRecord: StageRecord? = null
        val state = ScheduleState().apply {
            schedule = buildSchedule(session.plan)
            // An index of -1 matches no entry, so the first stage found is handled as a new stage.
            stageIndex = -1
        }
        var lastTickAtMs = SystemClock.elapsedRealtime()

        while (true) {
            val tickAt = SystemClock.elapsedRealtime()
            val isPaused = trainer.paused.value
            // Paused ticks add nothing to elapsed time, so the schedule stands still while paused.
            val elapsedDelta = if (isPaused) 0L else tickAt - lastTickAtMs
            val baseCadence = session.baseCadence
            val stages = state.schedule
            state.elapsedMs += elapsedDelta.coerceAtLeast(0L)
            val elapsed = state.elapsedMs

            // The current stage is the first one that has not ended yet.
            val current = if (elapsed >= 0L) {
                // For example, with a 60 s stage at 0 and a 30 s stage at 60000, elapsed 75000
                // selects the second stage, while 90000 selects none and ends the session.
                stages.entries.firstOrNull { elapsed < it.startMs + it.stage.durationSec * 1000L }
            } else {
                null
            }

            val resolvedRecord = current?.let { entry ->
                val id = entry.index
                var cadence: Int?
                if (id != state.stageIndex) {
                    state.stageIndex = id
                    // On entering a stage, a positive base cadence wins; otherwise the last
                    // resolved target from an earlier stage carries over.
                    cadence = (if (baseCadence > 0) baseCadence else null) ?: state.lastTarget
                    state.stageCadence = cadence
                } else {
                    cadence = state.stageCadence
                    // A stage that began without a cadence adopts the base cadence once it becomes
                    // positive, then keeps it.
                    if (cadence == null && baseCadence > 0) {
                        cadence = baseCadence
                        state.stageCadence = cadence
                    }
                }
                val target = entry.stage.cadence.targetFor(cadence)
                if (target != null) {
                    state.lastTarget = target
                }
                // The remaining time is stage end minus elapsed, and the following entry is looked
                // up by position index + 1, giving null after the last.
                StageRecord(
                    entry,
                    target,
                    entry.startMs + entry.stage.durationSec * 1000L - state.elapsedMs,
                    stages.entries.getOrNull(id + 1)
                )
            }

            if (resolvedRecord == null) {
                // This cancels the cadence-tracking and prompt coroutines launched above, before
                // the finishing call is launched.
                scope.coroutineContext[Job]?.children?.forEach { it.cancel(null) }
                session.progress.value = null
                scope.launch { session.finish() }
                session.log(
                    SessionEventType.TrainingFinished,
                    trainer.cadences.value.lastOrNull(),
                    session.plan.name
                )
                return
            }

            val entry = resolvedRecord.entry
            val lastEntry = session.schedule.entries.lastOrNull()
            // The total remaining time is measured to the end of the session's last entry, or from
            // 0 if the schedule is empty.
            val scheduleEndMs = if (lastEntry != null) {
                lastEntry.startMs + lastEntry.stage.durationSec * 1000L
            } else {
                0L
            }
            session.progress.value = TrainingProgress(
                session.plan.name,
                entry.stage.name,
                resolvedRecord.remainingMs,
                entry.index + 1,
                session.schedule.entries.size,
                scheduleEndMs - state.elapsedMs,
            )

            val tolerance = settings.value.bpmTolerance
            val compactShortStages = settings.value.compactShortStages
            val label = "training stage ${entry.stage.name} started"
            // A stage counts as short only with compaction enabled and a duration of at most two
            // minutes; 120 s qualifies, 121 s does not.
            val isShortStage = compactShortStages && entry.stage.durationSec * 1000L <= 120000L
            val target = resolvedRecord.target
            val cadencePrompt = if (target != null) {
                TrackInfo(
                    target,
                    BpmRange(target - tolerance, target + tolerance, 1),
                    entry.index,
                    label,
                    entry.stage.trackMode == TrackMode.OneTrack,
                    isShortStage,
                    "training"
                )
            } else {
                TrackInfo(0, null, entry.index, label, false, isShortStage, null)
            }
            prompt.value = cadencePrompt

            val previous = lastRecord
            // A tick in the same stage as the last one only checks countdown marks; a new stage,
            // including the very first tick, takes the else branch.
            if (previous != null && resolvedRecord.entry.index == previous.entry.index) {
                if (settings.value.countdownCues) {
                    val before = previous.remainingMs
                    val now = resolvedRecord.remainingMs
                    // Announce the next stage when 3, 2 or 1 seconds remain.
                    val crossedMark = (1..3).any {
                        val markMs = it * 1000L
                        // For example, going from 3100 to 2850 ms remaining crosses the 3000 mark
                        // and triggers one announcement.
                        before > markMs && now <= markMs
                    }
                    if (crossedMark) {
                        val nextMode = resolvedRecord.next?.stage?.cadence
                        val cue = if (nextMode != null) {
                            cueFor(nextMode, session.baseCadence, tolerance)
                        } else {
                            // On the last stage there is no next stage, so the level cue is
                            // announced.
                            CadenceCue.Level
                        }
                        scope.launch { session.announceUpcoming(cue) }
                    }
                }
            } else {
                val cue = cueFor(resolvedRecord.entry.stage.cadence, session.baseCadence, tolerance)
                scope.launch { session.playCue(cue) }
                val stage = resolvedRecord.entry.stage
                val mode = stage.cadence
                val description = when (mode) {
                    FollowCadence -> "follow steps"
                    is OffsetCadence -> {
                        // The `%+d` format always shows the sign, for example "+5" or "-3".
                        val offset = String.format("%+d", mode.offset)
                        val stageTarget = resolvedRecord.target
                        "steps " + offset +
                            if (stageTarget != null) " \u2192 $stageTarget BPM" else " \u00b7 no cadence yet"
                    }
                    is FixedCadence -> "fixed ${resolvedRecord.target} BPM"
                }
                val trackNote = if (stage.cadence != FollowCadence && stage.trackMode == TrackMode.OneTrack) {
                    " \u00b7 first track only"
                } else {
                    ""
                }
                val sessionCadence = session.baseCadence
                val duration = formatDuration(resolvedRecord.entry.stage.durationSec * 1000L)
                session.log(
                    SessionEventType.StageStarted,
                    if (sessionCadence > 0) sessionCadence else null,
                    "${resolvedRecord.entry.index + 1}/${session.schedule.entries.size} ${stage.name}" +
                        " \u00b7 $duration \u00b7 $description$trackNote"
                )
            }

            // The tick time is recorded even while paused, so time spent paused is never counted
            // after resuming.
            lastTickAtMs = tickAt
            lastRecord = resolvedRecord
            // The 250 ms poll interval sets how closely the countdown marks and the progress
            // values are tracked.
            delay(250L)
        }
    }
}
