/*
 * Exercises RunningService's matching rules by calling them directly, not through a full run.
 * service() sends ACTION_FOLLOW_STEPS through RunFixture, then replaces the service's source
 * provider with a recording SourcePlayer, so the tracks that matchAndPlay picks land in plays and
 * never reach a real player. The tests feed searchWindow, targetFor, isCloser and matchAndPlay
 * chosen inputs and check the window, target, transition and start position that come back.
 */
package app.calretor.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BpmRange
import unnamed.CrossfadeStart
import unnamed.CurrentTrack
import unnamed.ImmediateStart
import unnamed.MatchQuality
import unnamed.PaceWindow
import unnamed.PendingItem
import unnamed.PlayerRemote
import unnamed.RequestKey
import unnamed.SourcePlayer
import unnamed.SourceProvider
import unnamed.StartTransition
import unnamed.Suggestion
import unnamed.SuggestionOptions
import unnamed.TempoMatch
import unnamed.TrackInfo
import unnamed.TrackOrigin
import unnamed.TrackSummary

/** The rules RunningService matches by: the search window, the hold margin, crossfades and intro skips. */
@RunWith(RobolectricTestRunner::class)
class RunMatchingTest {
    private val run = RunFixture()

    /** Records what the service asks it to play. */
    private val player = object : SourcePlayer {
        // One entry per play call: the track id, the transition and the start position in ms. play
        // returns that start position unchanged.
        val plays = ArrayList<Triple<String, StartTransition, Long>>()
        // Unconfined runs coroutines on this scope at once on the calling thread.
        override val scope = CoroutineScope(Dispatchers.Unconfined)
        override val accountId = RequestKey.LOCAL_FILE
        override val failures = emptyFlow<String>()
        override val positions = emptyFlow<PendingItem>()
        // Any use of remote throws, which fails a test whose matching path reaches it.
        override val remote: PlayerRemote get() = throw UnsupportedOperationException()
        override var listener: ((PendingItem) -> Unit)? = null
        override suspend fun play(trackId: String, transition: StartTransition, startMs: Long): Long {
            plays.add(Triple(trackId, transition, startMs))
            return startMs
        }
        override suspend fun awaitStart(trackId: String, startMs: Long) {}
        override suspend fun pause() {}
        override suspend fun release() {}
    }

    private fun service(): RunningService {
        run.command("app.calretor.ACTION_FOLLOW_STEPS")
        // The provider is replaced after the start command, so later matches go to the recording
        // player.
        return run.service.apply { sourceProvider = SourceProvider(player) }
    }

    @After fun stop() = run.close()

    @Test
    fun theWindowIsTheRangeOrTheToleranceAroundTheCadence() {
        val service = service()
        // Without a range the window is the target ±5, so 160 gives 155..165. With a range the
        // bounds are the range's own, here 150..160.
        assertEquals(PaceWindow(160, 155, 165), service.searchWindow(TrackInfo(160), 160))
        assertEquals(PaceWindow(155, 150, 160), service.searchWindow(TrackInfo(155, BpmRange(150, 160, 1)), 155))

        // The next track is searched at the range's midpoint, else at the cadence, else at the last
        // track's step rate while stopped.
        service.lastTrackInfo = TrackInfo(165, BpmRange(150, 170, 1))
        // The range 150..170 has its midpoint at 160, and the cadence of 0 plays no part.
        assertEquals(160 to "next", service.targetFor("next", 0))
        service.lastTrackInfo = TrackInfo(0)
        // Without a range, the cadence of 150 is the target.
        assertEquals(150 to "next", service.targetFor("next", 150))
        RunningService.playerState.value = RunningService.playerState.value.copy(trackBpm = 80f, tempo = TempoMatch.HalfTempo)
        // With a cadence of 0 and no range, the last track's 80 BPM at half tempo counts as 160
        // steps a minute, and the reason gains a suffix.
        assertEquals(160 to "next · holding last track's pace while stopped", service.targetFor("next", 0))
    }

    @Test
    fun aSuggestionIsCloserOnlyByAQuarterOfTheWindowAndAtLeast3() {
        fun suggestion(bpm: Float, tempo: TempoMatch = TempoMatch.Direct) = Suggestion(
            TrackSummary("s", "S", "A"), bpm, MatchQuality.Matched, TrackOrigin.PLAYLIST, TrackOrigin.PLAYLIST, tempo, null, false,
        )
        // The window is 20 wide, so a quarter of it is 5, which is above the minimum of 3. The
        // suggestion must beat the current track by more than 5.
        val window = PaceWindow(160, 150, 170)
        // 8 off against 2 off: 6 is past the margin of 5.
        assertTrue(RunningService.isCloser(CurrentTrack(152f, TempoMatch.Direct), suggestion(158f), window))
        // 6 off against 2 off: 4 is not.
        assertFalse(RunningService.isCloser(CurrentTrack(154f, TempoMatch.Direct), suggestion(158f), window))
        // A half-tempo track counts at its step rate; a narrow window still needs 3.
        assertTrue(RunningService.isCloser(CurrentTrack(155f, TempoMatch.Direct), suggestion(80f, TempoMatch.HalfTempo), PaceWindow(160, 158, 162)))
        // Here the window is 4 wide, so the minimum of 3 applies. Going from 2 off (158) to 0 off
        // (160) gains only 2, which is not enough.
        assertFalse(RunningService.isCloser(CurrentTrack(158f, TempoMatch.Direct), suggestion(160f), PaceWindow(160, 158, 162)))
    }

    @Test
    fun aTrackEndingSoonCrossfadesIntoTheNextAndAnEarlierOneHolds() {
        run.library(run.track("next", 158f), run.track("other", 159f))
        val service = service()
        // A pending item for "current" with ms left to play.
        fun endingIn(ms: Long) = PendingItem("current", null, null, true, 0, ms, 0)

        // 4000 ms left: the fade ends 2.5 s before, so it lasts 1500 ms.
        service.pendingPattern = endingIn(4000)
        // The window for 160 is 155..165, so the margin is max(2.5, 3) = 3. The current 150 is 10
        // off and "next" at 158 is 2 off, a gain of 8, so it switches.
        runBlocking { service.matchAndPlay(160, "pace changed", false, CurrentTrack(150f, TempoMatch.Direct)) }
        assertEquals(CrossfadeStart(1500), player.plays.single().second)
        // 3000 ms left would fade 500 ms, under 750: the start is immediate.
        service.pendingPattern = endingIn(3000)
        runBlocking { service.matchAndPlay(160, "pace changed", false, CurrentTrack(150f, TempoMatch.Direct)) }
        // With 3000 ms left, 3000 − 2500 = 500 ms of fade, which is below 750, so no crossfade.
        assertEquals(ImmediateStart, player.plays[1].second)
        // A current track as close as the suggestion holds.
        runBlocking { service.matchAndPlay(160, "pace changed", false, CurrentTrack(159f, TempoMatch.Direct)) }
        assertEquals(2, player.plays.size)
    }

    @Test
    fun introsAreSkippedByTheirMarkOrTheDefaultWhenAskedTo() {
        val service = service()
        fun next(vararg ids: String): Long {
            // Only "marked" carries an intro mark (31 000 ms). The check expects the newest id to
            // be the one played and returns its start position.
            run.library(*ids.map { run.track(it, 160f, introMs = if (it == "marked") 31_000 else null) }.toTypedArray())
            runBlocking { service.matchAndPlay(160, "test", false, null) }
            assertEquals(ids.last(), player.plays.last().first)
            return player.plays.last().third
        }

        // With intro skipping off, playback starts at 0.
        assertEquals(0L, next("plain"))
        service.lastSuggestionOptions = SuggestionOptions(skipIntros = true, defaultSkipSeconds = 15)
        // A marked track starts at its own mark even though a default of 15 s is set.
        assertEquals(31_000L, next("plain", "marked"))
        // An unmarked track starts at the default, 15 s = 15 000 ms.
        assertEquals(15_000L, next("plain", "marked", "bare"))
    }
}
