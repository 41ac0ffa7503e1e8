/*
 * Tests two view models that are built through the app component's viewModelFactory, the way their
 * screens get them. A RunFixture supplies the app, a track library and a run. The history test
 * keeps a collector on the stats flow, records a run, and waits until the list shows that run as
 * ended. The triage test invokes the playlists view model's action through runBlock and a
 * CoroutineTask. It then checks the intent of the service that was started, and the message for a
 * playlist with nothing to play.
 */
package app.calretor

import androidx.lifecycle.viewModelScope
import app.calretor.service.RunFixture
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BpmStatsViewModel
import unnamed.CoroutineTask
import unnamed.PatternSelection
import unnamed.Scope
import unnamed.SessionRow
import unnamed.StateHandle
import unnamed.TriageUiState
import unnamed.runBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    @Test
    fun theHistoryGainsARunThatEnds() {
        val run = RunFixture()
        runBlocking { run.app.recovery.join() }
        // The history screen's view model, as its factory builds it (ViewModelProvider kind 1).
        val history = run.app.component.viewModelFactory(StateHandle(emptyMap())).create(BpmStatsViewModel::class.java)
        // Collecting keeps the stats flow active, so its value follows the database.
        history.viewModelScope.launch { history.stats.collect {} }
        // The cast throws if stats holds anything other than a list.
        fun runs() = (history.stats.value as List<*>).map { it as SessionRow }
        // An empty list means the first read has arrived, before any run exists.
        run.await("the history is read") { runs().isEmpty() }
        run.library(run.track("a", 150f))
        run.startRun()
        run.steps(150, 8)
        run.close()
        run.await("the run shows") { runs().any { it.endedAt != null } }
        assertEquals(1, runs().size)
        // The number of ended rows the screen shows matches the number of runs the fixture counts
        // as ended.
        assertEquals(run.endedRuns(), runs().count { it.endedAt != null })
    }

    @Test
    fun aPlaylistsTriageStartsWithItsTracksOrSaysItIsEmpty() {
        val run = RunFixture()
        run.library(run.track("a", 150f), run.track("b", 160f))
        // The playlists screen's view model (kind 5) and its triage action (CoroutineTask 26).
        val playlists = run.app.component.viewModelFactory(StateHandle(emptyMap())).create(PatternSelection::class.java)
        // A continuation whose result is ignored. It is needed only to build the task.
        val unused = Continuation<Any?>(EmptyCoroutineContext) {}
        // Each call blocks until runBlock has finished the action for the given playlist id.
        fun triage(playlistId: String) = runBlocking { runBlock(CoroutineTask(playlists, playlistId, unused, 26), Scope(this)) }
        triage("run")
        // nextStartedService takes the next service start that Robolectric recorded for the app.
        val intent = shadowOf(run.app).nextStartedService
        assertEquals("app.calretor.ACTION_START_LOCAL_TRIAGE", intent.action)
        assertEquals("run", intent.getStringExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID"))
        // The ids are sorted before comparing, so their order within the extra does not matter.
        assertEquals(listOf("a", "b"), intent.getStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS")!!.sorted())
        triage("none")
        // A playlist with no playable track leaves the triage state false, with a message.
        assertEquals(TriageUiState(false, "Nothing playable in this playlist"), playlists.triageState.value)
        run.close()
    }
}
