package unnamed

import app.calretor.service.RunningService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sends a play request again when, after a short wait, playback still has not picked it up.
 */
class ResendPlayCoroutine(
    private val service: RunningService,
    private val input: String,
    private val argument: String,
    private val durationMs: Long,
) {

    suspend fun resendPlay() {
        // The wait gives playback time to pick up the first request before anything is resent.
        delay(3000L)
        // Stop if a newer request replaced this one, playback already has it, or the reporter
        // holds a pending entry.
        if (resolveMatch()) return
        if (service.playReporter().pending != null) return

        // This report passes false; the one after the resend passes true.
        service.playReporter().reportPlay(
            argument, false, service.nowPlaying, RunningService.playerState.value.sessionTag
        )
        try {
            val mediaSource = service.repositories().mediaSource
            mediaSource.requestPlay(input, durationMs)
        } catch (e: Exception) {
            service.playReporter().reportError(
                "resend play $argument", e, RunningService.playerState.value.sessionTag
            )
            return
        }

        delay(3000L)
        if (resolveMatch()) return
        if (service.playReporter().pending != null) return

        service.playReporter().reportPlay(
            argument, true, service.nowPlaying, RunningService.playerState.value.sessionTag
        )
        // Runs only when the resend has also not been picked up after another three seconds.
        service.scope.launch(block = BackgroundTaskCoroutine(6, null, service, input))
    }

    /**
     * True when no resend is needed: the requested id has changed, or playback already has it.
     */
    private fun resolveMatch(): Boolean {
        val musicMetadata = service.requestedMediaId
        // A different requested id means this one is stale, so it must not be resent.
        if (musicMetadata != input) return true
        val tag = service.nowPlaying
        // A null nowPlaying counts as not yet picked up.
        return tag?.mediaId == input
    }
}

/** Waits for [gate], then emits a press at [position] followed by its release. */
class PressReleaseCoroutine(
    private val gate: ReadySignal,
    private val position: Long,
    private val sink: InteractionSink,
) {

    suspend fun invokeSuspend() {
        gate.await()
        val press = PressEvent(position)
        val release = ReleaseEvent(press)
        sink.emit(press)
        sink.emit(release)
    }
}

/** Hands [value] to the owner's channel, if there is one, and then runs [step] with [input]. */
class SendThenRunCoroutine(
    private val owner: ChannelOwner,
    private val value: Long,
    private val step: PendingStep,
    private val input: StepInput,
) {

    suspend fun invokeSuspend() {
        val channel = owner.channel
        if (channel != null) {
            channel.send(PackedValue(value))
        }
        step.run(input)
    }
}

/** Cancels the press held in [current], if any, and replaces it with a new press at [position]. */
class PressCoroutine(
    private val current: MutableValue<PressEvent?>,
    private val position: Long,
    private val sink: InteractionSink?,
) {

    suspend fun invokeSuspend() {
        val value = current.value
        if (value != null) {
            val cancel = CancelEvent(value)
            sink?.emit(cancel)
            current.value = null
        }
        val press = PressEvent(position)
        sink?.emit(press)
        current.value = press
    }
}
