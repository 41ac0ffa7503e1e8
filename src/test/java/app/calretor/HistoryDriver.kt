package app.calretor

import android.os.Looper
import android.view.ViewGroup
import app.calretor.service.RunFixture
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.SessionBpmEntity
import unnamed.SessionDetailState

/**
 * The host's part of the run history (J14, J15): after a run with steps it opens `history` from the
 * menu and prints the runs; it opens the newest run and prints its detail (the statistics, the chart's
 * points, the samples and events with their sections opened), deletes it through its dialog and prints
 * the history without it, then clears the history through its dialog and prints the empty state.
 */
object HistoryDriver {
    fun run(activity: MainActivity) {
        val run = RunFixture()
        run.library(run.track("h1", 160f), run.track("h2", 150f))
        run.startRun()
        // A minute and a half of running at 160 steps a minute: the run samples its cadence every 30 s.
        repeat(9) {
            run.steps(160, 27)
            run.advance(10_000)
        }
        run.close()
        run.await("the run is saved") { "Finished" in run.events() }
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        fun show(what: String) = println("history ($what):\n${screen.dump().prependIndent("  ")}")
        fun tap(text: String) {
            println("tap \"$text\"")
            val inner = screen.find("AlertDialog") ?: screen.find("ModalDrawerSheet")
            check((inner?.findClickable(text) ?: screen.findClickable(text))!!.performClick()) { "\"$text\" takes no click" }
            idle()
        }
        tap("Menu")
        tap("History")
        show("the runs")
        // The newest run, at the top of the list.
        check(screen.find("LazyColumn")!!.children.first().performClick())
        idle()
        println("route ${activity.navigator.currentBackStackEntry}")
        show("the run's detail")
        val detail = androidx.lifecycle.ViewModelProvider(activity.navigator.currentBackStackEntry!!)[unnamed.SettingsFlowHolder::class.java]
        val samples = (detail.uiState.value as SessionDetailState).samples.map { it as SessionBpmEntity }
        println("  chart: ${samples.size} points (ms into the run, cadence, track tempo): " +
            samples.joinToString { "(${it.timestampMs - samples.first().timestampMs}, ${it.cadenceBpm}, ${it.trackTempo})" })
        for (section in listOf("Show data", "Show events")) {
            screen.texts().firstOrNull { it.startsWith(section) }?.let { tap(it) }
        }
        show("the sections opened")
        tap("Delete session")
        show("the delete dialog")
        tap("Delete")
        println("route ${activity.navigator.currentBackStackEntry}")
        show("the run deleted")
        tap("Clear history")
        show("the clear dialog")
        tap("Clear")
        show("cleared")
        activity.navigator.popBackStack()
        idle()
    }
}
