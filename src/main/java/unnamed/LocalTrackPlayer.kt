/*
 * Plays local tracks by looking up each track's file URI in the track table and handing it to a
 * MediaController connected to LocalMediaSessionService. The connection is made lazily by play and
 * kept in a shared future until release drops it. The controller's listener feeds two outputs:
 * `started`, which awaitStart waits on, and PendingItem snapshots sent to `positions` and
 * `listener`. Remote commands and pause do nothing until a connection has completed.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.calretor.local.LocalMediaSessionService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The local files' player: plays a track's file (table track, column fileUri) through
 * LocalMediaSessionService, with a MediaController connected to its session token on the main
 * thread; a crossfade first fades the outgoing track down as PlaybackNotifier does.
 */
class LocalTrackPlayer(private val context: Context, private val tracks: TrackDao) : SourcePlayer {
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override val accountId = RequestKey.LOCAL_FILE
    private val failed = MutableSharedFlow<String>(extraBufferCapacity = 16)
    override val failures: Flow<String> = failed
    /**
     * Replay of 1 gives a new collector the latest snapshot at once; tryEmit drops a snapshot
     * rather than suspending when the buffer is full.
     */
    private val updates = MutableSharedFlow<PendingItem>(replay = 1, extraBufferCapacity = 16)
    override val positions: Flow<PendingItem> = updates
    @Volatile override var listener: ((PendingItem) -> Unit)? = null
    private val notifier = PlaybackNotifier()

    /** The connection to the session, made on first use and dropped on release; main thread only. */
    private var connection: ListenableFuture<MediaController>? = null
    /**
     * Yields null while the future is still connecting, so get() never blocks here.
     */
    private val controller get() = connection?.takeIf { it.isDone }?.get()

    /** The media id the controller last saw playing. */
    private val started = MutableStateFlow<String?>(null)

    private val events = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // Set on any event while playing, so awaitStart resumes only once the new item is
            // actually playing.
            if (player.isPlaying) started.value = player.currentMediaItem?.mediaId
            // Publishes only on play/pause or playback-state changes, not on every event.
            if (events.containsAny(Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED)) publish(player)
        }

        override fun onPlayerError(error: PlaybackException) {
            // Reports the failing item's media id, which play sets to the track id.
            controller?.currentMediaItem?.let { failed.tryEmit(it.mediaId) }
        }
    }

    /**
     * Throws if the track is missing or has no file; otherwise returns startMs unchanged.
     */
    override suspend fun play(trackId: String, transition: StartTransition, startMs: Long): Long {
        val track = tracks.getTracksByIds(accountId, listOf(trackId)).firstOrNull()
            ?: throw IllegalStateException("$trackId is not in the library")
        val uri = track.fileUri ?: throw IllegalStateException("${track.name} has no file")
        return withContext(Dispatchers.Main) {
            val controller = connect()
            // The fade runs on the outgoing item before setMediaItem replaces it.
            if (transition is CrossfadeStart) notifier.fadeVolume(controller, transition.fadeMs)
            val metadata = MediaMetadata.Builder().setTitle(track.name).setArtist(track.artistName).build()
            // Cleared first so replaying the track already playing doesn't satisfy awaitStart from
            // the old value.
            started.value = null
            controller.setMediaItem(MediaItem.Builder().setMediaId(trackId).setUri(uri).setMediaMetadata(metadata).build(), startMs)
            // Restores full volume after a crossfade lowered it.
            controller.volume = 1f
            controller.prepare()
            controller.play()
            startMs
        }
    }

    override suspend fun awaitStart(trackId: String, startMs: Long) {
        // Suspends until the controller reports trackId as playing; startMs is not used.
        started.first { it == trackId }
    }

    override val remote = object : PlayerRemote {
        override suspend fun execute(block: suspend () -> Unit) = withContext(Dispatchers.Main) { block() }

        override fun togglePause() {
            val controller = controller ?: return
            if (controller.isPlaying) {
                controller.pause()
            } else {
                // Resuming resets volume in case a fade left it lowered.
                controller.volume = 1f
                controller.play()
            }
        }

        override fun skip() {
            val controller = controller ?: return
            controller.pause()
            // Ends the current item by jumping to its duration.
            controller.seekTo(controller.duration)
        }
    }

    override suspend fun pause() {
        withContext(Dispatchers.Main) { controller?.pause() }
    }

    override suspend fun release() = withContext(Dispatchers.Main) {
        // Cleared before awaiting, so a later play builds a fresh connection.
        val connecting = connection ?: return@withContext
        connection = null
        // The run's music ends with it: the session's player stops before the controller goes.
        connecting.await().run { stop(); release() }
    }

    /** Connects a controller to the session's token, once until [release]. */
    private suspend fun connect(): MediaController {
        // Reuses the future even while it is still connecting, so concurrent plays share one
        // connection.
        connection?.let { return it.await() }
        val token = SessionToken(context, ComponentName(context, LocalMediaSessionService::class.java))
        val connecting = MediaController.Builder(context, token).buildAsync()
        connection = connecting
        // The listener is added once, on the connection's first completion.
        return connecting.await().apply { addListener(events) }
    }

    /**
     * Bridges the Guava future to a coroutine; a failure of get() resumes the caller with that
     * exception.
     */
    private suspend fun <T> ListenableFuture<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addListener({ continuation.resumeWith(runCatching { get() }) }, MoreExecutors.directExecutor())
    }

    private fun publish(player: Player) {
        val media = player.currentMediaItem ?: return
        // Paused is the inverse of isPlaying; the wall-clock time lets readers extrapolate the
        // position.
        val item = PendingItem(
            media.mediaId, media.mediaMetadata.title?.toString(), media.mediaMetadata.artist?.toString(), !player.isPlaying,
            player.currentPosition, player.duration, System.currentTimeMillis(),
        )
        updates.tryEmit(item)
        listener?.invoke(item)
    }
}
