/*
 * Tests the main screen through MainActivity using one RunFixture per test, closed after each
 * test. screen() reads the Compose root anew on every call, and awaitText polls its texts until a
 * text appears. startedAction drains every recorded service start and keeps the last one aimed at
 * RunningService.
 */
package app.calretor

import android.Manifest
import android.content.Intent
import android.view.ViewGroup
import app.calretor.service.RunFixture
import app.calretor.service.RunningService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.LayoutNode

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val run = RunFixture()
    private lateinit var activity: MainActivity

    @After fun stop() = run.close()

    /**
     * Looked up on each call rather than held, since the activity is built in open().
     */
    private fun screen(): LayoutNode = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun awaitText(text: String) = run.await("the screen shows \"$text\"") { text in screen().texts() }

    /** The last intent sent to RunningService (the run's player also starts the media session). */
    private fun startedAction(): Intent =
        generateSequence { shadowOf(run.app).nextStartedService }.last { it.component?.className == RunningService::class.java.name }

    @Test
    fun itOpensOnMainAsksForNotificationsAndAsksForPlaylists() {
        open()
        // Exactly one permission is requested at launch.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        awaitText("Select playlists to get started")
        // With no playlists selected, GO shows but is disabled.
        assertTrue(screen().findClickable("GO")!!.clickable!!.enabled.not())
    }

    @Test
    fun goStartsARunWhoseMatchTheScreenShows() {
        // Twelve tracks at 150 to 161 BPM, so the summary reads 150–161.
        run.library(*Array(12) { run.track("t$it", 150f + it) })
        open()
        awaitText("Tap GO to match music to your pace")
        awaitText("12 tracks ready to match \u00b7 150\u2013161 BPM")
        screen().findClickable("GO")!!.performClick()
        assertEquals(RunningService::class.java.name, startedAction().component!!.className)
        // The click's intent is only checked; the fixture itself starts the run and feeds it a
        // cadence of 160.
        run.startRun()
        run.steps(160, 30)
        awaitText("Track matches your pace")
        // The screen names the track the run's state holds.
        awaitText("Song ${run.state.track!!.id}")
    }

    @Test
    fun skipInTriageSendsTheSkip() {
        run.library(run.track("a", 150f), run.track("b", 160f))
        // Starts triage through a command to the service, for playlist "run" and tracks a and b.
        run.command("app.calretor.ACTION_START_LOCAL_TRIAGE") {
            putExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID", "run")
            putStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS", arrayListOf("a", "b"))
        }
        open()
        // Skip is polled until enabled, because triage starts before the screen opens.
        run.await("Skip is enabled") { screen().findClickable("Skip")?.clickable?.enabled == true }
        screen().findClickable("Skip")!!.performClick()
        assertEquals("app.calretor.ACTION_TRIAGE_SKIP", startedAction().action)
    }
}
