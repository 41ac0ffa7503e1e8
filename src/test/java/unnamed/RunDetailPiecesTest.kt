/*
 * Renders a run's detail list, its cadence chart, the BPM distribution body and the screens'
 * labels inside a Composition, then reads back the texts, nodes and click handlers of its root.
 * Each piece is set up through mutable fields before composing. A state change only shows after
 * the main looper is idled, which is where recomposition runs. The toggles are MutableState
 * objects owned by the test, so each click can be checked both on the state and on the re-rendered
 * texts.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A run's detail list (StateSectionsBuilder), its chart (BpmChartDraw, ChartYScale), the BPM
 * distribution's body (PlaylistBpmContent) and the screens' labels (ComposableScreenLambda) on the
 * Compose stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RunDetailPiecesTest {
    /**
     * Casts the first content argument to Composer and ignores the second, so a piece can be
     * invoked directly with the composer it expects.
     */
    private fun compose(content: (Composer) -> Unit) = Composition().apply { setContent { c: Any?, _: Any? -> content(c as Composer) } }

    /**
     * Runs pending main-looper work. Every assertion that follows a click or a state write depends
     * on this, because that is when the composition updates.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val start = 1_000L
    /**
     * Two samples 60 s apart with cadences 150 and 171. Only the first has a track BPM, a
     * half-tempo match and a track name.
     */
    private val samples = listOf(
        SessionBpmEntity(1, 1, 5_000, 150, 75f, TempoMatch.HalfTempo, "A"),
        SessionBpmEntity(2, 1, 65_000, 171, null, TempoMatch.Direct, null),
    )

    /**
     * Builds the detail list for a run that starts at 1 000 ms and ends 600 000 ms later, i.e.
     * 10:00, with the given events. The two MutableStates decide whether the samples and events
     * sections are open.
     */
    private fun detail(events: List<SessionEventEntity>, samplesShown: MutableState, eventsShown: MutableState) = StateSectionsBuilder().apply {
        // The stats are computed from these cadences: the average 160.5 shows as 161, min 150 and
        // max 171.
        hostedStates = arrayListOf(150, 171)
        sessionToken = RunSessionEntity(1, start, RequestKey.LOCAL_FILE, start + 600_000)
        selectedPosition = MutableState(SessionDetailState(sessionToken as RunSessionEntity, samples, events, 5, false, false))
        tag = samplesShown
        selectedTracks = eventsShown
    }

    @Test
    fun aRunsDetailShowsItsStatsChartAndSectionsWhichItsTogglesOpen() {
        val samplesShown = MutableState(false)
        val eventsShown = MutableState(false)
        val events = listOf(SessionEventEntity(1, 1, 61_000, SessionEventType.NextTrack, 170, "Song"))
        val list = detail(events, samplesShown, eventsShown)
        val composition = compose { ComposeMediaUtil.ProgressBox(0, 1, null, null, it, null, list, null, null, null, false) }
        val texts = composition.root.texts()
        // The first text is the header, ending in the duration: 600 000 ms formatted as 10:00.
        assertTrue(texts[0].endsWith(" \u00b7 10:00"))
        assertEquals(listOf("Average", "161", "Min", "150", "Max", "171", "Samples", "2", "Show data (2 samples)", "Show events (1)"), texts.drop(1))
        assertNotNull(composition.root.find("Canvas"))

        composition.root.findClickable("Show data (2 samples)")!!.performClick()
        idle()
        assertEquals(true, samplesShown.value)
        val shown = composition.root.texts()
        // Sample times are shown relative to the run start: 5 000 − 1 000 gives 0:04, and 65 000 −
        // 1 000 gives 1:04.
        assertTrue(shown.containsAll(listOf("Hide data", "Time", "Cadence", "Track", "Effective", "0:04", "1:04")))
        // Opening the samples leaves the events section closed, so the event's track name is still
        // absent.
        assertFalse(shown.contains("Song"))

        composition.root.findClickable("Show events (1)")!!.performClick()
        idle()
        // The event at 61 000 ms is shown as 1:00 after the 1 000 ms start.
        assertTrue(composition.root.texts().containsAll(listOf("Hide events", "1:00", "Next track", "Song", "170 spm")))
    }

    @Test
    fun aRunWithoutEventsSaysSoAndLeavesOutTheStatsWithoutCadences() {
        // With an empty cadence list the stats rows are left out. An open events section with no
        // events shows its empty message instead of rows.
        val list = detail(emptyList(), MutableState(false), MutableState(true)).apply { hostedStates = ArrayList<Any>() }
        val texts = compose { ComposeMediaUtil.ProgressBox(0, 1, null, null, it, null, list, null, null, null, false) }.root.texts()
        assertEquals(listOf("Show data (2 samples)", "No events recorded"), texts.drop(1))
    }

    @Test
    fun theChartScalesValuesAndDrawsASelectedSample() {
        // Kinds 0 to 3 put 0 at the origin and the span at the top of the extent; kind 4 is the distribution's.
        assertEquals(110f, ChartYScale(200f, 200f, 180f, 0).invoke(100f) as Float, 0.001f)
        assertEquals(20f, ChartYScale(200f, 200f, 180f, 3).invoke(200f) as Float, 0.001f)
        assertEquals(150f, ChartYScale(200f, 10f, 100f, 4).invoke(5f) as Float, 0.001f)
        assertEquals(180f, SessionChart.axisMax(samples), 0f)
        // The expected offsets are 40 for the first sample and 40 + 300 = 340 for the second,
        // whose time lies 60 000 ms past 5 000.
        assertEquals(40f, ComposeMediaUtil.computeXOffset(40f, 5_000, 0, 300f, samples[0]), 0f)
        assertEquals(340f, ComposeMediaUtil.computeXOffset(40f, 5_000, 60_000, 300f, samples[1]), 0f)

        val draw = BpmChartDraw().apply {
            points = samples
            tolerance = 5
            topPadding = 180f
            labelStyle = TextMeasurer(1f)
            windowStart = 5_000
            windowLength = 60_000
            scrollOffset = 180f
            selectedIndexState = MutableState(0)
        }
        assertSame(kotlin.Unit, draw.invoke(CanvasDrawScope(1f, OffsetFactory.offsetOf(340f, 224f), LayoutDirection.Ltr)))
        // Both draws only have to finish and return Unit: once with sample 0 selected, and once
        // with index 5, which is past the two samples.
        draw.selectedIndexState = MutableState(5)
        assertSame(kotlin.Unit, draw.invoke(CanvasDrawScope(1f, OffsetFactory.offsetOf(30f, 10f), LayoutDirection.Ltr)))
    }

    @Test
    fun theBpmDistributionShowsLoadingThePromptOrItsSections() {
        // This first state renders as loading: the only thing checked is a
        // CircularProgressIndicator.
        val loading = BpmDistributionUiState(null, 0, 0, 0, false, false, false, null, null, null, 0x7ff)
        val state = MutableState(loading)
        val runsShown = MutableState(false)
        var prompted = 0
        val body = PlaylistBpmContent().apply {
            uiState = state
            // The retry target is a view model whose dispatcher flow starts at null.
            onRetry = SearchViewModel().apply { dispatcher = StateFlows.of(null) }
            filterState = runsShown
            sortState = MutableState(true)
            // Counts clicks on the prompt's button, so the test can check that one click fires it
            // exactly once.
            onRowClick = object : ActionCallback {
                override fun invoke(): Any? = prompted++
            }
        }
        val composition = compose { body.invoke(PaddingValues(0f, 0f, 0f, 0f), it, 0) }
        assertNotNull(composition.root.find("CircularProgressIndicator"))

        // The default state has no data and no selection, so the body shows the prompt and its
        // button.
        state.value = BpmDistributionUiState()
        idle()
        assertEquals(listOf("Select a playlist to see its BPM distribution.", "Select Playlists"), composition.root.texts())
        composition.root.findClickable("Select Playlists")!!.performClick()
        assertEquals(1, prompted)

        // One stored run; its average of 160.4 appears rounded as 160 in the runs table.
        val range = SessionCadenceRange().apply { sessionId = 3; startedAt = 0; minCadence = 150; avgCadence = 160.4f; maxCadence = 171 }
        // One bin from 160 to 165 holding 4 tracks, plus the single run above. The bin label joins
        // its bounds with an en dash.
        state.value = BpmDistributionUiState(listOf(BpmTick(160, 165, 4, 0, 0, 0)), 4, 0, 0, false, false, false, listOf(range), emptyList<Any>(), null)
        idle()
        assertEquals(listOf("View", "All selected playlists", "Show recent runs (1)", "Hide data", "160\u2013165", "4"), composition.root.texts())
        composition.root.findClickable("Show recent runs (1)")!!.performClick()
        idle()
        // The run's date uses the default locale's short style, so the expected text is formatted
        // the same way rather than written out.
        val date = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(java.util.Date(0))
        assertTrue(composition.root.texts().containsAll(listOf("Hide recent runs", "Date", "Avg", date, "150", "160", "171")))
    }

    @Test
    fun theScreensLabelsAndTheBarChartIconCompose() {
        // The icon is cached in IconCache, so it is cleared first to let the first compose fill
        // it.
        IconCache.barChart = null
        // The indices are composed in this order and the expected labels follow it; not every
        // index adds a text.
        val labels = compose { c -> listOf(5, 6, 7, 8, 10, 12, 3, 24, 99).forEach { ComposableScreenLambda(it).invoke(c, 0) } }
        assertEquals(
            listOf("Select Playlists", "Back", "Unavailable \u2014 not owned by you", "Delete this session?", "Session", "Delete session", "Settings",
                "BPM Match Threshold"),
            labels.root.texts(),
        )
        val icon = IconCache.barChart!!
        // Composing indices 0 to 29 gives the labels in index order. Select Playlists appears
        // twice because two indices render it.
        val all = compose { c -> (0..29).forEach { ComposableScreenLambda(it).invoke(c, 0) } }.root.texts()
        assertEquals(listOf("How triage works", "BPM Distribution", "History", "Select Playlists", "Back"), all.take(5))
        assertEquals(2, all.count { it == "Select Playlists" })
        // Index 3 renders the bar-chart icon; with the cache filled, it must reuse the same
        // object.
        compose { ComposableScreenLambda(3).invoke(it, 0) }
        assertSame(icon, IconCache.barChart)

        // Two builds of one vector are equal (and hash alike) though their generated ids differ.
        IconCache.barChart = null
        compose { ComposableScreenLambda(3).invoke(it, 0) }
        val again = IconCache.barChart!!
        assertNotSame(icon, again)
        assertTrue(icon.position != again.position)
        assertEquals(icon, again)
        assertEquals(icon.hashCode(), again.hashCode())
        // The bar-chart vector holds three paths.
        assertEquals(3, icon.spanStyle.paths.size)
    }

    @Test
    fun theMusicFoldersIconButtonIsOffWhileItsFlagIsSet() {
        // The two renders differ only in the flag, so the disabled marker in the dump comes from
        // it.
        fun action(flag: Boolean) = ComposeAction(3).apply {
            primary = LocalFoldersViewModel()
            secondary = MutableState(false)
            this.flag = flag
        }
        assertTrue(compose { action(true).invoke(ScopeHolder(1), it, 0) }.root.dump().contains("IconButton [click, disabled]"))
        assertTrue(compose { action(false).invoke(ScopeHolder(1), it, 0) }.root.dump().contains("IconButton [click]"))
    }
}
