/*
 * Checks LocalMediaSessionService through a real MediaController under Robolectric.
 * connectController creates the service, hands its binder to the bind that the session token asks
 * for, and returns both. Each test plays a generated WAV tone, then polls with idleUntil until the
 * player's threads and the main looper reach the asserted state.
 */
package app.calretor.local

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NotificationCommands

@RunWith(RobolectricTestRunner::class)
class LocalMediaSessionServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set from inside each test through also, so that the After method can reach the service that
     * the test created.
     */
    private var service: LocalMediaSessionService? = null

    @After
    fun stopService() {
        // The safe call skips teardown when a test failed before connecting.
        service?.onDestroy()
    }

    @Test
    fun aControllerPlaysAndPausesALocalTrack() {
        val (service, controller) = connectController(app).also { service = it.first }
        controller.setMediaItem(localTrack(app.filesDir, "Tone", 10))
        controller.prepare()
        controller.play()
        // play only requests playback. The player reports isPlaying only after its own threads
        // have prepared the file, so the test waits instead of asserting at once.
        idleUntil { controller.isPlaying }
        assertEquals("Tone", controller.currentMediaItem!!.mediaMetadata.title)
        // localTrack sets the media id and the title from the same argument, so this checks that
        // the session's own player holds the item the controller sent.
        assertEquals("Tone", service.session!!.player.currentMediaItem!!.mediaId)
        controller.pause()
        idleUntil { !service.session!!.player.playWhenReady }
        assertFalse(controller.isPlaying)
    }

    @Test
    fun theNotificationShowsTheTrackWithItsButtons() {
        val (service, controller) = connectController(app).also { service = it.first }
        controller.setMediaItem(localTrack(app.filesDir, "Tone", 10))
        controller.prepare()
        controller.play()
        // The foreground notification is posted after playback starts, not during play, so the
        // test waits until Robolectric has recorded one.
        idleUntil { shadowOf(service).lastForegroundNotification != null }
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Tone", notification.extras.getString("android.title"))
        // The text is the artist that localTrack puts in the item's metadata.
        assertEquals("Calretor test tones", notification.extras.getString("android.text"))
        assertEquals("Next", notification.actions.last().title)
        // During triage the notifier gives Keep and Like as well.
        service.notifier.extendedActions = true
        assertEquals(listOf("Next", "Keep", "Like"), service.notifier.buildNotificationActions().map { (it as androidx.media3.session.CommandButton).displayName })
        // A tap sends the button's action to RunningService.
        controller.sendCustomCommand(NotificationCommands.primary, Bundle.EMPTY)
        // The custom command produces no reply to check, so its effect is seen as a started
        // service whose action is ACTION_NEXT_TRACK.
        idleUntil { shadowOf(app).allStartedServices.any { it.action == "app.calretor.ACTION_NEXT_TRACK" } }
    }
}
