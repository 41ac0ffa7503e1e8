/*
 * Robolectric UI tests of the training-pattern screens. They drive MainActivity's Compose tree by
 * finding clickable nodes by their text and clicking them. Patterns are seeded straight through
 * the app's patternSync and read back from its patterns flow, so a test checks what was actually
 * saved, not just what is shown. After each tap, run.idle() is called, and any wait on screen text
 * or on the route goes through run.await. Both the fixture and the activity are lazy, so each is
 * built on its first use within a test.
 */
package app.calretor

import android.view.ViewGroup
import app.calretor.service.RunFixture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ComposeView
import unnamed.FixedCadence
import unnamed.FollowCadence
import unnamed.LayoutNode
import unnamed.OffsetCadence
import unnamed.PatternDetail
import unnamed.StageConfig
import unnamed.TrackMode
import unnamed.TrainingPattern

@RunWith(RobolectricTestRunner::class)
class TrainingPatternsTest {
    /**
     * seed uses this fixture before anything touches the activity, so the fixture is always built
     * first.
     */
    private val run by lazy { RunFixture() }
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * The root LayoutNode of the ComposeView that is the content view's first child. It is a
     * getter, so every read sees the current tree.
     */
    private val screen: LayoutNode get() = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root

    /**
     * The assertion fails with the text as its message if the click is not handled, and !! throws
     * if no such node exists. within narrows the search, for example to one row.
     */
    private fun tap(text: String, within: LayoutNode = screen) = assertTrue(text, within.findClickable(text)!!.performClick()).also { run.idle() }

    /**
     * The string form of the back-stack entry, which the tests compare with route patterns such as
     * training or training/{patternId}.
     */
    private fun route() = activity.navigator.currentBackStackEntry.toString()

    /**
     * Stores a pattern and returns the Long that upsertPattern yields, which the tests use as the
     * pattern's id.
     */
    private fun seed(name: String, vararg stages: StageConfig) =
        runBlocking { run.app.patternSync.upsertPattern(TrainingPattern(0, name, true, 0, stages.toList())) as Long }

    /**
     * Reads the first emission of the stored patterns. single throws if no pattern, or more than
     * one, has this id.
     */
    private fun stored(id: Long) = runBlocking { run.app.patternSync.patterns!!.first() }.single { it.id == id }

    @Test
    fun theListOpensAPatternWhoseEditorAddsAStageAndSavesIt() {
        val id = seed("Tempo", StageConfig("Warm up", 300, FollowCadence, TrackMode.EveryTrack, 0, false))
        activity.navigator.navigate("training")
        // The list loads asynchronously, so the test polls until the seeded name appears.
        run.await("the list") { "Tempo" in screen.texts() }
        tap("Tempo")
        run.await("the editor") { "Warm up" in screen.texts() }
        tap("Add stage")
        // Choosing BPM gives the new stage a fixed cadence, which the expected value below shows
        // as 170.
        tap("BPM")
        // The + in the Plays row raises that count from 0 to 1.
        tap("+", IntroTrainingDriver.row(screen, "Plays"))
        tap("Save")
        // Save both returns to the list and writes the second stage, so the wait covers both
        // conditions.
        run.await("stored, back on the list") { route() == "training" && stored(id).stages.size == 2 }
        // The added stage keeps its empty name and 60. It has FixedCadence(170) from the BPM
        // choice and 1 play from the tap.
        assertEquals(StageConfig("", 60, FixedCadence(170), TrackMode.EveryTrack, 1, false), stored(id).stages[1])
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val id = seed("Tempo", StageConfig("Warm up", 300, FollowCadence, TrackMode.EveryTrack, 0, false))
        activity.navigator.navigate("training")
        activity.navigator.navigate("training/$id")
        run.await("the editor") { "Warm up" in screen.texts() }
        tap("Back")
        // With no edits, Back leaves at once and shows no dialog.
        assertEquals("nothing changed: it leaves", "training", route())
        tap("New pattern")
        run.await("a new pattern") { "Pattern name" in screen.texts() }
        // Typing a name marks the new pattern as changed, so the next Back has to ask first.
        IntroTrainingDriver.field(screen).enter("Sprints")
        run.idle()
        tap("Back")
        assertNotNull(screen.find("AlertDialog"))
        tap("Keep editing")
        assertNull(screen.find("AlertDialog"))
        // Keep editing closes the dialog and leaves the route on the editor's pattern.
        assertEquals("training/{patternId}", route())
        tap("Back")
        tap("Discard")
        assertEquals("training", route())
        // Only the seeded pattern is stored, because the discarded one was never written.
        assertEquals(listOf("Tempo"), runBlocking { run.app.patternSync.patterns!!.first() }.map { it.name })
    }

    @Test
    fun aStagesControlsEditItAndEachEntryHasItsOwnPattern() {
        val first = seed("One", StageConfig("A", 60, OffsetCadence(5), TrackMode.EveryTrack, 0, false), StageConfig("B", 90, FollowCadence, TrackMode.EveryTrack, 0, false))
        val second = seed("Two")
        activity.navigator.navigate("training/$first")
        run.await("the editor") { "A" in screen.texts() }
        // ViewModelProvider on the current back-stack entry returns the instance its store already
        // holds, which is the one the screen is using.
        val editing = androidx.lifecycle.ViewModelProvider(activity.navigator.currentBackStackEntry!!)[PatternDetail::class.java]
        fun stages() = editing.editedStages()
        tap("Edit")
        tap("One track for the whole stage")
        tap("+", IntroTrainingDriver.row(screen, "Plays"))
        tap("−", IntroTrainingDriver.row(screen, "Duration"))
        // Each control changed one field: the track mode became OneTrack, plays went from 0 to 1,
        // and the − lowered 60 to 45.
        assertEquals(StageConfig("A", 45, OffsetCadence(5), TrackMode.OneTrack, 1, false), stages()[0])
        // Remove is in a card's More menu; the first card's removes the first stage.
        tap("More")
        tap("Remove stage")
        // The More menu used was the first card's, so stage A is gone and B remains.
        assertEquals(listOf("B"), stages().map { it.name })
        activity.navigator.navigate("training/$second")
        // Reading the field can throw while the new screen is still composing, so a failure counts
        // as not yet.
        run.await("the other pattern") { runCatching { IntroTrainingDriver.field(screen).value == "Two" }.getOrDefault(false) }
        activity.navigator.popBackStack()
        run.idle()
        // The popped-to entry's view model still holds its unsaved removal, even though another
        // pattern was opened in between.
        assertEquals("the first entry keeps its edits", listOf("B"), stages().map { it.name })
    }
}
