package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The music source a run and a triage play from, with its [player]. */
class SourceProvider(val player: SourcePlayer)

/** A source's player as RunningService drives it. */
interface SourcePlayer {
    /** Where the player's own work runs; teardown launches release and pause here. */
    val scope: CoroutineScope

    /** The source this player plays (the id of its library). */
    val accountId: RequestKey

    /** The ids of tracks that failed to play after [play] returned. */
    val failures: Flow<String>

    /** A snapshot of the playing track at each start, pause, resume and end. */
    val positions: Flow<PendingItem>

    val remote: PlayerRemote

    /** Called with each snapshot, as [positions] gets it; triage listens here. */
    var listener: ((PendingItem) -> Unit)?

    /** Starts [trackId] at [startMs] with [transition]; returns the position it starts from. */
    suspend fun play(trackId: String, transition: StartTransition, startMs: Long): Long

    /** Returns once [trackId] is playing. */
    suspend fun awaitStart(trackId: String, startMs: Long)

    suspend fun pause()

    suspend fun release()
}

/** Commands to the player, run by [execute] where the player accepts them. */
interface PlayerRemote {
    suspend fun execute(block: suspend () -> Unit)

    fun togglePause()

    /** Ends the playing track. */
    fun skip()
}

/**
 * The player's snapshot of a track: its id ([label]), title and artist, whether it is paused, and its
 * position and duration at [updatedAt] (wall-clock ms).
 */
class PendingItem(
    @JvmField val label: String,
    @JvmField val title: String?,
    @JvmField val artist: String?,
    @JvmField val paused: Boolean,
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
    @JvmField val updatedAt: Long,
) {
    /** The position at [now], moved on from [positionMs] while playing. */
    fun positionAt(now: Long): Long = if (paused) positionMs else positionMs + (now - updatedAt)

    /** What is left of the track at [now], or null while its duration is unknown. */
    fun remainingAt(now: Long): Long? = if (durationMs > 0) (durationMs - positionAt(now)).coerceAtLeast(0L) else null
}
