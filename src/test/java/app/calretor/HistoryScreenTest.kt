/*
 * Each test records a run through RunFixture and waits until it is saved, then builds
 * MainActivity, takes the Compose root from the content view and drives the history screen with
 * clicks. Every wait polls the screen's texts or the back stack between rounds of idle(). Outcomes
 * are checked in two places: what the screen shows, and what the fixture and database still hold.
 */
package app.calretor

import android.os.Looper
import android.view.ViewGroup
import app.calretor.service.RunFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView

/** The run history: a finished run is listed and opens its detail; Clear history empties it. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    @Test
    fun aRunIsListedAndClearingTheHistoryEmptiesIt() {
        // A fresh fixture per test; the run is awaited as saved before the activity exists, so the
        // history has a finished run to list when it opens.
        val run = RunFixture()
        run.library(run.track("a", 150f))
        run.startRun()
        run.steps(150, 8)
        run.close()
        run.await("the run is saved") { run.endedRuns() == 1 }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        // Drains the main looper 20 times with a 5 ms sleep between, giving work finished on other
        // threads time to post back; 200 polling rounds sleep at most 200 × 20 × 5 ms = 20 s.
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        activity.navigator.navigate("history")
        var waited = 0
        // The loop stops after 200 rounds without failing; the assertTrue after it fails instead,
        // with the screen's texts as its message.
        while (!screen.texts().any { it.endsWith("samples") } && waited++ < 200) idle()
        assertTrue(screen.texts().toString(), screen.texts().any { it.endsWith("samples") })
        assertTrue(screen.findClickable("Clear history")!!.performClick())
        idle()
        // The dialog is checked first so that the "Clear" clicked next is the dialog's own button,
        // searched within the AlertDialog node only.
        assertTrue(screen.find("AlertDialog")!!.texts().containsAll(listOf("Clear all history?", "Clear", "Cancel")))
        assertTrue(screen.find("AlertDialog")!!.findClickable("Clear")!!.performClick())
        waited = 0
        while (!screen.texts().any { it.startsWith("No sessions recorded yet") } && waited++ < 200) idle()
        // Checked after the empty state shows, by which time the clear has reached the database.
        assertEquals(0, run.endedRuns())
        // A run's samples and events go with it (the tables' foreign keys cascade).
        val left = run.app.database.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM session_bpm) + (SELECT COUNT(*) FROM session_event)")
            .use { it.moveToFirst(); it.getInt(0) }
        // Both tables' counts are added in one query, so 0 means neither keeps a row.
        assertEquals(0, left)
        assertTrue(screen.texts().any { it.startsWith("No sessions recorded yet") })
        // The dialog has closed once the history is cleared.
        assertEquals(null, screen.find("AlertDialog"))
    }

    @Test
    fun aRunsDetailShowsItsSamplesAndDeletingItReturnsToTheHistory() {
        val run = RunFixture()
        run.library(run.track("a", 150f))
        run.startRun()
        // The run samples its cadence every 30 s; the first sample is taken before any cadence (0).
        repeat(7) { run.steps(150, 25); run.advance(10_000) }
        run.close()
        run.await("the run is saved") { run.endedRuns() == 1 }
        // The single run_session row's id; history is pushed before the detail route so that
        // deleting can return to it.
        val id = run.app.database.openHelper.readableDatabase.query("SELECT id FROM run_session").use { it.moveToFirst(); it.getLong(0) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        activity.navigator.navigate("history")
        activity.navigator.navigate("session/$id")
        var waited = 0
        while (!screen.texts().contains("Average") && waited++ < 200) idle()
        val texts = screen.texts()
        // The statistics leave out the samples without a cadence; Samples counts them all.
        assertEquals("150", texts[texts.indexOf("Average") + 1])
        assertEquals("150", texts[texts.indexOf("Min") + 1])
        // Seven rounds of 10 s make 70 s, so samples fall at 0, 30 and 60 s: at least 3, the one
        // at 0 without a cadence.
        val samples = texts[texts.indexOf("Samples") + 1].toInt()
        assertTrue(samples >= 3)
        // The button's label carries the count, so finding it also checks that it agrees with
        // Samples.
        assertTrue(screen.findClickable("Show data ($samples samples)")!!.performClick())
        idle()
        assertTrue(screen.texts().contains("Hide data"))
        assertTrue(screen.findClickable("Delete session")!!.performClick())
        idle()
        assertTrue(screen.find("AlertDialog")!!.findClickable("Delete")!!.performClick())
        waited = 0
        while (activity.navigator.currentBackStackEntry.toString() != "history" && waited++ < 200) idle()
        assertEquals("history", activity.navigator.currentBackStackEntry.toString())
        assertEquals(0, run.endedRuns())
    }
}
