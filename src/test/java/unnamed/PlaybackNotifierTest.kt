/*
 * Checks that PlaybackNotifier.fadeVolume steps a real ExoPlayer's volume down. A listener records
 * every volume the player reports into one list. That list is checked twice: once after a fade on
 * the prepared but stopped player, when it must stay empty, and once after playback starts, when
 * it must hold the four squared levels.
 */
package unnamed

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.calretor.local.idleUntil
import app.calretor.local.localTrack
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackNotifierTest {
    @Test
    fun theFadeLowersThePlayingVolumeQuadraticallyAndLeavesAStoppedPlayerAlone() {
        val app = RuntimeEnvironment.getApplication()
        val player = ExoPlayer.Builder(app).build()
        val volumes = mutableListOf<Float>()
        // The listener adds one entry per reported volume change, so the list holds the fade's
        // steps in the order the player applied them.
        player.addListener(object : Player.Listener {
            override fun onVolumeChanged(volume: Float) { volumes += volume }
        })
        player.setMediaItem(localTrack(app.filesDir, "Tone", 10))
        player.prepare()
        // A stopped player keeps its volume.
        runBlocking { PlaybackNotifier().fadeVolume(player, 200L) }
        assertEquals(emptyList<Float>(), volumes)
        player.play()
        // The second fade only acts on a playing player, so the test waits until isPlaying turns
        // true before calling it.
        idleUntil { player.isPlaying }
        // 200 ms in 50 ms steps: levels 0.75, 0.5, 0.25, 0, squared.
        runBlocking { PlaybackNotifier().fadeVolume(player, 200L) }
        assertEquals(listOf(0.5625f, 0.25f, 0.0625f, 0.0f), volumes)
        player.release()
    }
}
