package app.calretor

import androidx.lifecycle.viewModelScope
import app.calretor.service.RunFixture
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BpmStatsViewModel
import unnamed.SessionRow
import unnamed.StateHandle

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    @Test
    fun theHistoryGainsARunThatEnds() {
        val run = RunFixture()
        runBlocking { run.app.recovery.join() }
        // The history screen's view model, as its factory builds it (ViewModelProvider kind 1).
        val history = run.app.component.viewModelFactory(StateHandle(emptyMap())).create(BpmStatsViewModel::class.java)
        history.viewModelScope.launch { history.stats.collect {} }
        fun runs() = (history.stats.value as List<*>).map { it as SessionRow }
        run.await("the history is read") { runs().isEmpty() }
        run.library(run.track("a", 150f))
        run.startRun()
        run.steps(150, 8)
        run.close()
        run.await("the run shows") { runs().any { it.endedAt != null } }
        assertEquals(1, runs().size)
        assertEquals(run.endedRuns(), runs().count { it.endedAt != null })
    }
}
