package unnamed

import android.content.Context

class PlaybackNotifier {

    companion object {
        /**
         * Fallback state: no item, zero duration and position, paused, speed 0.
         */
        @JvmField
        val EMPTY = PlaybackNotificationState(null, null, null, null, null, 0L, 0L, true, 0.0f, 0L)

        @JvmStatic
        fun buildMediaState(player: qr0): PlaybackNotificationState {
            val item = player.S()
            val uri: String? = item?.b?.a?.toString()
            // An empty media id becomes null; secondMediaId is read the same way, so both slots
            // always hold the same value.
            val mediaId: String? = item?.a?.takeIf { it != "" }
            val title: String? = item?.d?.a?.toString()
            val artist: String? = item?.d?.b?.toString()
            val secondMediaId: String? = item?.a?.takeIf { it != "" }
            // -9223372036854775807 marks an unknown duration.
            val duration = player.a0()
            val knownDuration: Long? = if (duration != -9223372036854775807L) duration else null
            // Unknown durations give 0 and negative ones are clamped, so -1 becomes 0.
            val durationMs = if (knownDuration != null) {
                if (knownDuration < 0L) 0L else knownDuration
            } else {
                0L
            }
            val position = player.V()
            val positionMs = if (position < 0L) 0L else position
            val paused = !player.j()
            // Speed is reported as 0 unless m0() is true, even when a playback parameter is set.
            val speed = if (player.m0()) player.c0().a else 0.0f
            val updatedMs = System.currentTimeMillis()
            return PlaybackNotificationState(uri, mediaId, title, artist, secondMediaId, durationMs, positionMs, paused, speed, updatedMs)
        }
    }

    @JvmField var context: Context? = null
    @JvmField var player: qr0? = null
    @JvmField var controller: x02? = null
    @Volatile @JvmField var extendedActions = false
    @JvmField var session: tk3? = null
    @JvmField var events: wv2? = null
    @JvmField var nowPlayingState: hd3? = null
    @JvmField var nowPlaying: uv2? = null
    @JvmField var progressState: hd3? = null
    @JvmField var progress: uv2? = null
    @JvmField var actionsState: hd3? = null
    @JvmField var actions: uv2? = null
    @JvmField var connectionState: hd3? = null
    @JvmField var connection: uv2? = null
    @JvmField var queueState: hd3? = null
    @JvmField var queue: uv2? = null

    // Lowers the volume quadratically in 50 ms steps while the player keeps playing.
    fun fadeVolume(player: qr0, durationMs: Long, continuation: r60): Any? {
        // With duration 1000, after 500 ms the level is 0.5 and the volume is 0.25; at 1000 ms it
        // is 0. Volume is never restored here.
        var duration = durationMs
        val frame: FadeVolumeContinuation
        // The high bit of label marks a resumed frame; clearing it reuses the saved elapsed,
        // duration and player.
        if (continuation is FadeVolumeContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = FadeVolumeContinuation(this, continuation)
        }
        val result = frame.result
        val suspended = y70.COROUTINE_SUSPENDED
        val label = frame.label
        var elapsed: Long
        val target: qr0
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            elapsed = frame.elapsed
            duration = frame.durationMs
            target = frame.player
            m54.H(result)
        } else {
            m54.H(result)
            if (!player.m0()) {
                return s44.a
            }
            target = player
            elapsed = 0L
            // A duration of zero or less returns at once without touching the volume.
            if (elapsed >= duration) {
                return s44.a
            }
            frame.player = target
            frame.durationMs = duration
            frame.elapsed = elapsed
            frame.label = 1
            if (gl.C(50L, frame) == suspended) {
                return suspended
            }
        }
        do {
            // The fade stops as soon as the player stops, leaving the last volume in place.
            if (!target.m0()) {
                return s44.a
            }
            elapsed += 50L
            val level = mb3.m(1.0f - elapsed.toFloat() / duration, 0.0f, 1.0f)
            target.E(level * level)
            if (elapsed >= duration) {
                return s44.a
            }
            frame.player = target
            frame.durationMs = duration
            frame.elapsed = elapsed
            frame.label = 1
        } while (gl.C(50L, frame) != suspended)
        return suspended
    }

    fun runOnMain(block: n11, continuation: r60): Any? {
        // Runs block through h12.n0 with tt1.a.n; its result is discarded and unit is returned
        // unless it suspends.
        val result = h12.n0(tt1.a.n, SuspendBlocks(27, null, block, this), continuation)
        if (result == y70.COROUTINE_SUSPENDED) {
            return result
        }
        return s44.a
    }

    /**
     * context must be set, or the !! throws. Extended mode gives three buttons; otherwise only the
     * primary one.
     */
    fun buildNotificationActions(): List<*> {
        val extended = this.extendedActions
        val context = this.context!!
        if (extended) {
            val buttons = arrayOfNulls<r00>(3)
            val first = q00(57412)
            first.c(NotificationCommands.primary)
            first.f = context.getString(2131493158)
            buttons[0] = first.a()
            val secondContext = this.context!!
            val second = q00(59612)
            second.c(NotificationCommands.secondary)
            second.f = secondContext.getString(2131493388)
            buttons[1] = second.a()
            val thirdContext = this.context!!
            val third = q00(59517)
            third.c(NotificationCommands.tertiary)
            third.f = thirdContext.getString(2131493389)
            buttons[2] = third.a()
            return ib0.L(buttons)
        }
        val first = q00(57412)
        first.c(NotificationCommands.primary)
        first.f = context.getString(2131493158)
        return ib0.K(first.a())
    }
}
