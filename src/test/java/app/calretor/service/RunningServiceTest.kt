/*
 * Drives RunningService through the intents the start driver sends. RunFixture provides the
 * library, the step counter, the bound local media session and the main looper's clock. Each test
 * fills the library, starts a run, feeds steps or commands, then polls with await until the
 * service's shared state, its notification or the recorded session events show the result.
 */
package app.calretor.service

import app.calretor.local.controllerOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FixedCadence
import unnamed.FollowSteps
import unnamed.PluralText
import unnamed.StageConfig
import unnamed.TrackMode
import unnamed.TrainingPattern
import unnamed.TrainingSession

/** Runs through RunningService's intents, as the start driver sends them. */
@RunWith(RobolectricTestRunner::class)
class RunningServiceTest {
    /**
     * A var so that a test can swap in a fixture with other options. The After method closes
     * whichever fixture is current.
     */
    private var run = RunFixture()

    @After fun stop() = run.close()

    /**
     * The id of the state's current track, or null while nothing plays.
     */
    private fun playing() = run.state.track?.id

    @Test
    fun aRunPlaysATrackAtTheCadenceOfTheSteps() {
        run.library(run.track("slow", 120f), run.track("steady", 151f), run.track("fast", 175f))
        // Four steps at 150 a minute give a cadence of 150. "steady" at 151 is the nearest; "slow"
        // and "fast" lie far outside the window.
        run.startRun()
        run.steps(150, 4)
        run.await("a track plays") { run.state.track != null }

        assertEquals("steady", playing())
        assertEquals(150, run.state.targetBpm)
        run.await("the notification names it") { run.notification()[0] == "Song steady — Artist" }
        // The title is "Song <id> — Artist", the text is the target BPM, and the two actions
        // follow.
        assertEquals(listOf("Song steady — Artist", "♩ 150 BPM", "Next Track", "Stop Run"), run.notification())
        // It plays through the local media session, where any controller sees it.
        val controller = controllerOf(run.app)
        run.await("the session plays it") { controller.isPlaying }
        assertEquals("steady", controller.currentMediaItem!!.mediaId)
        assertEquals("Song steady", controller.mediaMetadata.title)
        controller.release()
    }

    @Test
    fun nextTrackTogglePlayAndStopEndTheRecordedRun() {
        // "a" and "b" both lie near 150 and "far" does not, so the next track must be whichever of
        // a and b was not playing.
        run.library(run.track("a", 149f), run.track("b", 152f), run.track("far", 100f))
        run.startRun()
        run.steps(150, 4)
        run.await("a track plays") { run.state.track != null }
        val first = playing()

        run.command("app.calretor.ACTION_NEXT_TRACK")
        run.await("another track plays") { playing() != first }
        assertEquals(setOf("a", "b"), setOf(first, playing()))
        // Waits until the pending pattern names the playing track and is not paused, so that the
        // toggle acts on a track that has started.
        run.await("it started") { run.service.pendingPattern?.run { label == playing() && !paused } == true }

        run.command("app.calretor.ACTION_TOGGLE_PLAY")
        run.await("playback pauses") { run.service.pendingPattern?.paused == true }

        run.command("app.calretor.ACTION_STOP")
        // The run is saved only after the service is destroyed, as the system does once it stops
        // itself.
        run.destroy()
        run.await("the run is saved") { run.endedRuns() == 1 && "Finished" in run.events() }
        assertEquals(listOf("Started", "NextTrack", "NextTrack", "Finished"), run.events())
    }

    @Test
    fun aManualRangeMovesTheMatchAndFollowStepsReturnsToTheCadence() {
        // steps1 and steps2 sit near 120, ranged lies inside 150..160, and near at 163 lies
        // outside it.
        run.library(run.track("steps1", 121f), run.track("steps2", 119f), run.track("ranged", 157f), run.track("near", 163f))
        run.startRun()
        run.steps(120, 4)
        run.await("a track at the cadence plays") { run.state.targetBpm == 120 && run.withinThreshold() }

        // The range 150..160 gives a target at its midpoint, 155.
        run.command("app.calretor.ACTION_SET_MANUAL_RANGE") {
            putExtra("app.calretor.EXTRA_MANUAL_MIN_BPM", 150)
            putExtra("app.calretor.EXTRA_MANUAL_MAX_BPM", 160)
        }
        run.await("the track in the range plays") { playing() == "ranged" }
        assertEquals(155, run.state.targetBpm)

        // Following steps again brings back the cadence of 120 from the earlier steps.
        run.command("app.calretor.ACTION_FOLLOW_STEPS")
        run.await("a track at the cadence plays again") { run.state.targetBpm == 120 && run.withinThreshold() }
        assertEquals(120, run.state.targetBpm)
        run.await("the range change is logged") { "PaceModeChanged" in run.events() }
    }

    @Test
    fun aTrainingPatternMovesThroughItsStagesAndHandsThePaceBack() {
        run.library(run.track("easy", 131f), run.track("hard", 169f), run.track("steps", 150f))
        // Two stages at fixed cadences of 130 and 170, each matched by one track in the library.
        val stages = listOf(
            StageConfig("Easy", 2, FixedCadence(130), TrackMode.EveryTrack, 0, false),
            StageConfig("Hard", 2, FixedCadence(170), TrackMode.EveryTrack, 0, false),
        )
        val id = runBlocking { run.app.database.trainingDao().savePattern(TrainingPattern(0, "Intervals", true, 0, stages)) }
        run.startRun { putExtra("app.calretor.EXTRA_TRAINING_PATTERN_ID", id) }

        run.await("the first stage's track plays") { playing() == "easy" }
        // While the pattern runs, FOLLOW_STEPS does not take the pace from it.
        run.command("app.calretor.ACTION_FOLLOW_STEPS")
        // FOLLOW_STEPS leaves the pace mode on the training session.
        assertTrue(run.service.paceController.mode.value is TrainingSession)
        // Moving the clock on by 2000 ms carries the pattern into its next stage.
        run.advance(2000)
        run.await("the second stage's track plays") { playing() == "hard" }
        run.advance(2000)
        // After the last stage, the pace mode returns to FollowSteps.
        run.await("the training ends") { run.service.paceController.mode.value == FollowSteps }
        run.await("its events are logged") { "TrainingFinished" in run.events() }
        assertEquals(listOf("StageStarted", "StageStarted", "TrainingFinished"), run.events().filter { it.startsWith("Stage") || it.startsWith("Training") })
    }

    @Test
    fun threeUnplayableTracksInARowStopTheRetries() {
        // All four files are text, not audio.
        run = RunFixture(unplayable = setOf("x", "y", "z", "w"))
        run.library(run.track("x", 150f), run.track("y", 151f), run.track("z", 149f), run.track("w", 152f))
        run.startRun()
        run.steps(150, 4)
        // Polls in 1 ms clock steps until the state carries a message.
        run.await("the retries stop", stepMs = 1) { run.state.message != null }

        val message = run.state.message as PluralText
        // The message counts 3 failures, not 4.
        assertEquals(3, message.count)
        assertEquals("3 tracks in a row couldn't be played", message.resolve(run.app.resources))
        // Three tracks failed and no fourth was tried.
        assertEquals(3, run.service.trackMatcher.sessionHistory.excludedSinceCheckpoint.size)
        // Both the exclusions and the queue hold 3 entries, so "w" was never tried.
        assertEquals(3, run.service.trackMatcher.sessionHistory.queue.size)
    }
}
