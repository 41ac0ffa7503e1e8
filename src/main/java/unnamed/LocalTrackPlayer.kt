package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The local files' player: plays a track's file (table track, column fileUri) with
 * android.media.MediaPlayer, one player per track; a crossfade runs the outgoing one down while the
 * new one comes up.
 */
class LocalTrackPlayer(private val context: Context, private val tracks: TrackDao) : SourcePlayer {
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override val accountId = RequestKey.LOCAL_FILE
    private val failed = MutableSharedFlow<String>(extraBufferCapacity = 16)
    override val failures: Flow<String> = failed
    private val updates = MutableSharedFlow<PendingItem>(replay = 1, extraBufferCapacity = 16)
    override val positions: Flow<PendingItem> = updates
    @Volatile override var listener: ((PendingItem) -> Unit)? = null

    private class Playing(val trackId: String, val title: String, val artist: String, val player: MediaPlayer) {
        val started = CompletableDeferred<Unit>()
    }

    /** The track playing, touched on the main thread only. */
    @Volatile private var current: Playing? = null

    override suspend fun play(trackId: String, transition: StartTransition, startMs: Long): Long {
        val track = tracks.getTracksByIds(accountId, listOf(trackId)).firstOrNull()
            ?: throw IllegalStateException("$trackId is not in the library")
        val uri = track.fileUri ?: throw IllegalStateException("${track.name} has no file")
        return withContext(Dispatchers.Main) {
            val previous = current
            val playing = Playing(trackId, track.name, track.artistName, MediaPlayer())
            val player = playing.player
            player.setDataSource(context, Uri.parse(uri))
            player.setOnPreparedListener {
                if (startMs > 0) it.seekTo(startMs.toInt())
                if (transition is CrossfadeStart && previous != null) fade(previous, playing, transition.fadeMs) else it.start()
                playing.started.complete(Unit)
                publish(playing)
            }
            player.setOnErrorListener { _, _, _ ->
                stop(playing)
                failed.tryEmit(trackId)
                true
            }
            player.setOnCompletionListener { publish(playing) }
            current = playing
            if (transition !is CrossfadeStart && previous != null) stop(previous)
            player.prepareAsync()
            startMs
        }
    }

    override suspend fun awaitStart(trackId: String, startMs: Long) {
        val playing = current ?: return
        if (playing.trackId == trackId) playing.started.await()
    }

    override val remote = object : PlayerRemote {
        override suspend fun execute(block: suspend () -> Unit) = withContext(Dispatchers.Main) { block() }

        override fun togglePause() {
            val playing = current ?: return
            if (playing.player.isPlaying) playing.player.pause() else playing.player.start()
            publish(playing)
        }

        override fun skip() {
            val playing = current ?: return
            playing.player.pause()
            playing.player.seekTo(playing.player.duration)
            publish(playing)
        }
    }

    override suspend fun pause() = withContext(Dispatchers.Main) {
        val playing = current ?: return@withContext
        if (playing.player.isPlaying) playing.player.pause()
        publish(playing)
    }

    override suspend fun release() = withContext(Dispatchers.Main) {
        current?.let { stop(it) }
        current = null
    }

    /** Starts [incoming] silent and moves both volumes over [fadeMs], then stops [outgoing]. */
    private fun fade(outgoing: Playing, incoming: Playing, fadeMs: Long) {
        incoming.player.setVolume(0f, 0f)
        incoming.player.start()
        scope.launch {
            val steps = (fadeMs / FADE_STEP_MS).coerceAtLeast(1)
            for (step in 1..steps) {
                delay(FADE_STEP_MS)
                val level = step.toFloat() / steps
                incoming.player.setVolume(level, level)
                outgoing.player.setVolume(1 - level, 1 - level)
            }
            stop(outgoing)
        }
    }

    private fun stop(playing: Playing) {
        if (current === playing) current = null
        playing.started.cancel()
        playing.player.release()
    }

    private fun publish(playing: Playing) {
        val player = playing.player
        val item = PendingItem(
            playing.trackId, playing.title, playing.artist, !player.isPlaying,
            player.currentPosition.toLong(), player.duration.toLong(), System.currentTimeMillis(),
        )
        updates.tryEmit(item)
        listener?.invoke(item)
    }

    private companion object {
        const val FADE_STEP_MS = 100L
    }
}
