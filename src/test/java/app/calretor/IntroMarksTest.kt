/*
 * Tests intro marks on two levels: the screen reached through MainActivity, and the view model
 * built directly. The direct tests build it with the app component's factory, keep its scope flow
 * collected and wait for track "a" to open. Marks are then read from currentDelaysFlow, keyed by
 * expandedKeyFlow, and stored marks from trackDao. Together they cover clamping to the track's
 * length, no intro stored as 0, and a failed save.
 */
package app.calretor

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.calretor.local.bindSession
import app.calretor.service.RunFixture
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import unnamed.ComposeView
import unnamed.FetchState
import unnamed.PagedLoadViewModel
import unnamed.RequestKey
import unnamed.StateHandle

@RunWith(RobolectricTestRunner::class)
class IntroMarksTest {
    /**
     * Created on first use inside a test, not when the test class is built.
     */
    private val run by lazy { RunFixture() }

    /**
     * single throws unless exactly one local-file track has this id; introMs is null while no mark
     * is stored.
     */
    private fun stored(trackId: String) = runBlocking { run.app.database.trackDao().allTracks(RequestKey.LOCAL_FILE) }.single { it.trackId == trackId }.introMs

    @Test
    fun theScreenMarksWhereAPlayingTracksIntroEndsAndStoresIt() {
        run.library(run.track("a", 150f), run.track("b", 120f))
        val session = bindSession(run.app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        // Asserts the click was taken, using the text as the message, then idles the fixture.
        fun tap(text: String) = assertTrue(text, screen.findClickable(text)!!.performClick()).also { run.idle() }
        activity.navigator.navigate("intro_marks")
        run.await("the first track") { "1 of 2" in screen.texts() && "Song a" in screen.texts() }
        tap("Play")
        run.await("it plays") { "Stop" in screen.texts() }
        run.advance(4_000)
        // Mark takes the playing position after the 4 s advance, so the check accepts 3–5 s
        // instead of an exact value.
        tap("Mark")
        val mark = IntroTrainingDriver.timeline(screen).markedMs!!
        assertTrue("$mark", mark in 3_000..5_000)
        tap("+1 s")
        tap("Save")
        // The +1 s nudge moves the mark by 1000 before Save, e.g. a mark at 4000 is stored as
        // 5000.
        run.await("the mark is stored") { stored("a") == mark + 1_000 }
        session.onDestroy()
        run.close()
    }

    /** The intro marks' view model as the route builds it, with the first track open. */
    private fun viewModel(): PagedLoadViewModel {
        // An empty StateHandle gives the view model no route arguments; its scope flow is
        // collected in its own scope, as the screen would collect it.
        val viewModel = run.app.component.viewModelFactory(StateHandle(emptyMap())).create(PagedLoadViewModel::class.java)
        viewModel.viewModelScope.launch { viewModel.scope.collect {} }
        run.await("the first track opens") { viewModel.expandedKeyFlow.value == "a" }
        return viewModel
    }

    /**
     * The open track's mark, or null when that track has none.
     */
    private val PagedLoadViewModel.mark get() = (currentDelaysFlow.value as Map<*, *>)[expandedKeyFlow.value]

    @Test
    fun nudgesAndMarksStayWithinTheTrack() {
        val a = run.track("a", 150f)
        // The file's length, as MediaMetadataRetriever reads it (TaskContinuation 5): 30 s.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(run.app, Uri.parse(a.fileUri)), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000")
        run.library(a)
        val viewModel = viewModel()
        // The clamps below depend on the length, so the test waits until it is read.
        run.await("its length is read") { (viewModel.pageState.value as FetchState).lengthMs == 30_000L }
        viewModel.nudge(1_000)
        assertEquals("no mark to nudge", null, viewModel.mark)
        viewModel.markAt(500)
        viewModel.nudge(-1_000)
        // 500 − 1000 = −500 is clamped to 0.
        assertEquals(0, viewModel.mark)
        viewModel.markAt(28_000)
        viewModel.nudge(5_000)
        // 28000 + 5000 = 33000 is clamped to the 30000 length.
        assertEquals(30_000, viewModel.mark)
        viewModel.markAt(45_000)
        // A mark set past the end is clamped the same way.
        assertEquals(30_000, viewModel.mark)
        // Mark takes the playing position: with nothing playing there is none.
        viewModel.mark()
        assertEquals(30_000, viewModel.mark)
        run.close()
    }

    @Test
    fun noIntroIsStoredAsZeroAndAnUnsavedMarkOutlivesAnotherSave() {
        run.library(run.track("a", 150f), run.track("b", 120f, introMs = 7_000))
        val viewModel = viewModel()
        run.await("a stored mark shows") { (viewModel.currentDelaysFlow.value as Map<*, *>)["b"] == 7_000 }
        // Track a gets a mark but is left unsaved; the test then moves on to b.
        viewModel.markAt(4_000)
        viewModel.openNext(1)
        viewModel.markNoIntro()
        viewModel.save()
        // Waits for both the stored 0 and savingKeyFlow back at null, so the save has fully ended.
        run.await("b is saved") { stored("b") == 0 && viewModel.savingKeyFlow.value == null }
        assertEquals("a's mark is not stored yet", null, stored("a"))
        // a's unsaved 4000 is still held in the view model after b's save.
        assertEquals(4_000, (viewModel.currentDelaysFlow.value as Map<*, *>)["a"])
        run.close()
    }

    @Test
    fun aFailedSaveShowsItsMessageAndEndsTheSaving() {
        run.library(run.track("a", 150f))
        val viewModel = viewModel()
        viewModel.markAt(2_000)
        // Closing the database makes the save fail.
        run.app.database.close()
        viewModel.save()
        run.await("the save fails") { viewModel.errorMessageFlow.value != null }
        assertTrue(viewModel.errorMessageFlow.value.toString(), viewModel.errorMessageFlow.value.toString().startsWith("Could not save the mark"))
        // savingKeyFlow returns to null after a failure as well.
        run.await("the saving ends") { viewModel.savingKeyFlow.value == null }
    }
}
