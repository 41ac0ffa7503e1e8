/*
 * Holds the player, session and per-topic state fields, and builds the data and buttons for a
 * playback notification. buildMediaState snapshots the current item, duration, position, pause
 * flag and speed into a PlaybackNotificationState stamped with the wall-clock time. EMPTY is a
 * fixed state with no item. fadeVolume lowers the volume while playback continues, and runOnMain
 * hands the player to a block on the main dispatcher. buildNotificationActions returns one or
 * three buttons, depending on extendedActions. context must be set before
 * buildNotificationActions, and player before runOnMain.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlaybackNotifier {

    companion object {
        /**
         * Every text field is null, duration, position, speed and update time are zero, and paused
         * is true.
         */
        @JvmField
        val EMPTY = PlaybackNotificationState(null, null, null, null, null, 0L, 0L, true, 0.0f, 0L)

        @JvmStatic
        fun buildMediaState(player: qr0): PlaybackNotificationState {
            val item = player.currentMediaItem
            val uri: String? = item?.localConfiguration?.uri?.toString()
            // An empty mediaId becomes null. The same value is computed again below and fills both
            // the second and the fifth constructor argument.
            val mediaId: String? = item?.mediaId?.takeIf { it != "" }
            val title: String? = item?.mediaMetadata?.title?.toString()
            val artist: String? = item?.mediaMetadata?.artist?.toString()
            val secondMediaId: String? = item?.mediaId?.takeIf { it != "" }
            // -9223372036854775807 marks an unknown duration.
            val duration = player.duration
            val knownDuration: Long? = if (duration != -9223372036854775807L) duration else null
            // A known negative duration is clamped to 0, and an unknown one also gives 0, so
            // durationMs is never negative; for example, -5 becomes 0.
            val durationMs = if (knownDuration != null) {
                if (knownDuration < 0L) 0L else knownDuration
            } else {
                0L
            }
            val position = player.currentPosition
            // A negative position is clamped to 0 in the same way.
            val positionMs = if (position < 0L) 0L else position
            // paused comes from playWhenReady, not from isPlaying.
            val paused = !player.playWhenReady
            // Speed is reported as 0 unless the player is playing, even when a playback parameter is set.
            val speed = if (player.isPlaying) player.playbackParameters.speed else 0.0f
            // The snapshot is stamped with the wall-clock time at which it was built.
            val updatedMs = System.currentTimeMillis()
            return PlaybackNotificationState(uri, mediaId, title, artist, secondMediaId, durationMs, positionMs, paused, speed, updatedMs)
        }
    }

    @JvmField var context: Context? = null
    @JvmField var player: qr0? = null
    @JvmField var controller: x02? = null
    /**
     * Read once per buildNotificationActions call; true selects the three-button layout.
     */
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
    suspend fun fadeVolume(player: qr0, durationMs: Long) {
        val duration = durationMs
        // If the player is not playing at the start, it returns without touching the volume.
        if (!player.isPlaying) {
            return
        }
        val target = player
        var elapsed = 0L
        // A duration of 0 or less returns here, so the division in the loop never uses a zero
        // duration.
        if (elapsed >= duration) {
            return
        }
        do {
            delay(50L)
            if (!target.isPlaying) {
                return
            }
            elapsed += 50L
            // level is the linear fraction of time left, and the volume is its square. For 200 ms
            // this gives volumes 0.5625, 0.25, 0.0625, 0. When the duration is not a multiple of
            // 50, the last step overshoots and coerceIn clamps the level to 0. If playback stops,
            // the loop exits and keeps the last volume it set.
            val level = (1.0f - elapsed.toFloat() / duration).coerceIn(0.0f, 1.0f)
            target.volume = level * level
        } while (elapsed < duration)
    }

    suspend fun runOnMain(block: suspend (qr0) -> Unit) {
        // Runs block with the player on the main thread; its result is discarded. player must be
        // set, or the !! throws.
        withContext(Dispatchers.Main) { block(player!!) }
    }

    /**
     * Both layouts start with the same primary button, and the extended layout adds a secondary
     * and a tertiary one. context must be non-null, or the !! throws.
     */
    fun buildNotificationActions(): List<*> {
        val extended = this.extendedActions
        val context = this.context!!
        if (extended) {
            val buttons = arrayOfNulls<r00>(3)
            val first = q00(57412)
            first.setSessionCommand(NotificationCommands.primary)
            first.setDisplayName(context.getString(2131493158))
            buttons[0] = first.build()
            val secondContext = this.context!!
            val second = q00(59612)
            second.setSessionCommand(NotificationCommands.secondary)
            second.setDisplayName(secondContext.getString(2131493388))
            buttons[1] = second.build()
            val thirdContext = this.context!!
            val third = q00(59517)
            third.setSessionCommand(NotificationCommands.tertiary)
            third.setDisplayName(thirdContext.getString(2131493389))
            buttons[2] = third.build()
            // Returns the three built buttons in the order primary, secondary, tertiary.
            return listOf(*buttons)
        }
        val first = q00(57412)
        first.setSessionCommand(NotificationCommands.primary)
        first.setDisplayName(context.getString(2131493158))
        return listOf(first.build())
    }
}
