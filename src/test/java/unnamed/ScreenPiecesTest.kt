/*
 * Composes single screen pieces with their fields set by hand, then checks the texts, the node
 * dump and the results of clicks or toggles on the root. Each piece picks its content from the
 * integer kind given to its constructor. It reads its state from a field such as stateSource or
 * state, and reports through a captured callback, so a test sets both before composing. A state
 * written after the first compose only shows once the main looper is idled.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The compiled screen pieces (ComposeLambda, ComposableLambda, ScanScreenContent, SessionRowContent) on the Compose stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreenPiecesTest {
    /**
     * Casts the first content argument to Composer and ignores the second, so a piece's method can
     * be called with it directly.
     */
    private fun compose(content: (Composer) -> Unit) = Composition().apply { setContent { c: Any?, _: Any? -> content(c as Composer) } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Zero padding on all four sides, for pieces that take inner padding.
     */
    private val noPadding = PaddingValues(0f, 0f, 0f, 0f)

    @Test
    fun historyShowsItsMessageUntilRunsComeAndATapHandsOnTheRunsId() {
        // Starts empty, so the first compose shows the empty-history message.
        val runs = MutableState(emptyList<SessionRow>())
        val picked = ArrayList<Any?>()
        val history = ComposeLambda(1).apply {
            stateSource = runs
            // Records whatever the row's click hands back; the test expects the run's id, as a
            // Long.
            captured = oq0 { picked.add(it) }
        }
        val composition = compose { history.d(noPadding, it, 0) }
        assertTrue(composition.root.texts().single().startsWith("No sessions recorded yet."))

        // A run with three samples averaging 160.4 spm; the row rounds the average to 160.
        runs.value = listOf(SessionRow().apply { id = 7; startedAt = 0; sampleCount = 3; avgCadence = 160.4f })
        idle()
        // The start time is formatted with the same pattern and locale the row is expected to use,
        // in the default time zone, so the check does not depend on where it runs.
        val started = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(java.util.Date(0))
        assertEquals(listOf(started, "3 samples \u00b7 avg 160 spm"), composition.root.texts())
        composition.root.findClickable("3 samples \u00b7 avg 160 spm")!!.performClick()
        assertEquals(listOf<Any?>(7L), picked)
    }

    @Test
    fun theScanDialogsRowAndCheckboxBothSetTheAnalyseChoice() {
        val analyse = MutableState(false)
        // The dialog's analyse choice lives in this one state, so both the text row and the
        // checkbox write to it.
        val dialog = ScanScreenContent(3).apply { state = analyse }
        val composition = compose { dialog.e(it, 0) }
        val note = "Also work out BPM for untagged files by analysing them (slow). Skip this if you'd rather tag them on a PC first, e.g. with Mp3tag, then rescan."
        assertTrue(composition.root.dump().contains("Checkbox [toggle: off]"))

        // Clicking the explanatory text row turns the choice on, and after idling the checkbox
        // renders as on.
        composition.root.findClickable(note)!!.performClick()
        idle()
        assertEquals(true, analyse.value)
        assertTrue(composition.root.dump().contains("Checkbox [toggle: on]"))

        // No idle is needed here because only the state value is checked.
        composition.root.find("Checkbox")!!.performToggle()
        assertEquals(false, analyse.value)
    }

    @Test
    fun aRunsStatsAndRowsShowItsSamplesAndEvents() {
        val samples = listOf(
            SessionBpmEntity(1, 1, 5_000, 150, 75f, TempoMatch.HalfTempo, "A"),
            SessionBpmEntity(2, 1, 65_000, 171, null, TempoMatch.Direct, null),
        )
        val events = listOf(SessionEventEntity(1, 1, 61_000, SessionEventType.NextTrack, 170, "Song"))
        val stats = ComposeLambda(5).apply {
            // The stats read the cadence list in captured, not the samples. 150, 160 and 171 give
            // average 160, min 150 and max 171, while the sample count shown is 2.
            stateSource = MutableState(SessionDetailState(null, samples, events, 5, false, false))
            captured = arrayListOf(150, 160, 171)
        }
        assertEquals(listOf("Average", "160", "Min", "150", "Max", "171", "Samples", "2"), compose { stats.d(ItemScope, it, 0) }.root.texts())

        // One row per sample, with the run starting at 1 000 ms. The first row shows 0:04, cadence
        // 150, track 75 and effective 150, twice the track's BPM for a half-tempo match. The
        // second has no track BPM, so track and effective both show a dash.
        val sampleRows = compose { c -> samples.indices.forEach { SessionRowContent(1, 1_000, samples).invoke(ItemScope, it, c, 0) } }
        assertEquals(listOf("0:04", "150", "75", "150", "1:04", "171", "\u2014", "\u2014"), sampleRows.root.texts())

        // Kind 0 renders an event row: 61 000 − 1 000 ms gives 1:00, followed by the type label,
        // the details and the cadence.
        val eventRows = compose { SessionRowContent(0, 1_000, events).invoke(ItemScope, 0, it, 0) }
        assertEquals(listOf("1:00", "Next track", "Song", "170 spm"), eventRows.root.texts())
    }

    @Test
    fun theBpmFilterSelectsAPlaylistThroughTheViewModel() {
        // The dispatcher flow holds the selected playlist id and starts at null.
        val viewModel = SearchViewModel().apply { dispatcher = StateFlows.of(null) }
        val option = PlaylistOption().apply { playlistId = "p1"; name = "Running" }
        val filter = ComposeLambda(0).apply {
            // Only the playlist options are filled; the filter lists them after the all-playlists
            // entry.
            stateSource = MutableState(BpmDistributionUiState(null, 0, 0, 0, false, false, false, null, listOf(option), null))
            captured = viewModel
        }
        val composition = compose { filter.d(ItemScope, it, 0) }
        assertEquals(listOf("View", "All selected playlists", "Running"), composition.root.texts())
        composition.root.findClickable("Running")!!.performClick()
        assertEquals("p1", viewModel.dispatcher.value)
    }

    @Test
    fun theMusicFoldersListTheirFoldersAndAddOneThroughThePicker() {
        // This first state composes as a progress indicator.
        val folders = MutableState(FolderState(emptyList<Any>(), true, null, null, false, null, null))
        var launched = 0
        val list = ComposeLambda(4).apply {
            stateSource = folders
            // Counts launches, which the Add folder button triggers.
            captured = u42 { launched++ }
        }
        val composition = compose { list.d(noPadding, it, 0) }
        assertNotNull(composition.root.find("CircularProgressIndicator"))

        // One readable folder with 12 audio files; the list shows its name, its file count and the
        // add button.
        folders.value = FolderState(listOf(FolderEntry("content://tree/music", "Music", 12, FolderAccess.READ)), false, null, null, false, null, null)
        idle()
        assertEquals(listOf("Music", "12 audio files", "Add folder"), composition.root.texts())
        composition.root.findClickable("Add folder")!!.performClick()
        assertEquals(1, launched)
    }

    @Test
    fun theLabelsRowsAndSettingsPiecesCompose() {
        // Indices 1, 5, 13, 14 and 15 take an item scope and the others a row scope; the texts
        // come back in index order.
        val labels = compose { c -> (0..19).forEach { ComposableLambda(it).invoke(if (it in setOf(1, 5, 13, 14, 15)) ItemScope else RowScope, c, 0) } }
        val texts = labels.root.texts()
        assertEquals(listOf("Select Playlists", "Date", "Min", "Avg", "Max", "Clear", "Cancel", "Scan"), texts.take(8))
        assertTrue(texts.containsAll(listOf("Add folder", "Next", "OK", "Wipe", "Time", "Cadence", "Track", "Effective", "No events recorded")))
        assertNotNull(labels.root.find("Icon"))

        // The three texts are the library stats (12 tracks, 3 without BPM), the five-run note
        // shown when keepAllRuns is false, and the delay label.
        val settings = compose { c ->
            ScanScreenContent(0).apply { state = MutableState(true) }.e(c, 0)
            ScanScreenContent(5).apply { state = MutableState(app.calretor.data.local.LibraryStats(12, 3)) }.e(c, 0)
            ScanScreenContent(6).apply { state = MutableState(RunHistoryState(keepAllRuns = false, autoSwitchEnabled = true)) }.e(c, 0)
            ScanScreenContent(7).apply { state = MutableState(RunHistoryState(keepAllRuns = false, autoSwitchEnabled = true)) }.e(c, 0)
        }
        assertEquals(listOf("12 tracks \u00b7 3 without BPM", "Only the 5 most recent runs are kept.", "Auto-switch Delay"), settings.root.texts())
        assertTrue(settings.root.dump().contains("Switch [toggle: on]"))

        val open = MutableState(true)
        // Cancel closes the dialog by writing false into its open state.
        val cancel = compose { ScanScreenContent(4).apply { state = open }.e(it, 0) }
        cancel.root.findClickable("Cancel")!!.performClick()
        assertEquals(false, open.value)

        val folderSwitch = MutableState(true)
        val switched = ArrayList<Any?>()
        val row = ComposeLambda(2).apply {
            stateSource = folderSwitch
            // Collects every value the switch reports; toggling a switch that is on must report
            // false.
            captured = object : na1 {
                override fun invoke(p1: Any?): Any? = switched.add(p1)
            }
        }
        val rowComposition = compose { row.d(ItemScope, it, 0) }
        assertEquals("Treat folders as playlists", rowComposition.root.texts().first())
        rowComposition.root.find("Switch")!!.performToggle()
        assertEquals(listOf<Any?>(false), switched)

        val legend = compose { c ->
            TimedAction(0).apply { value = ColorValue.BLACK; target = "Cadence" }.e(c, 0)
            TimedAction(2).apply { value = 1_000; target = SessionBpmEntity(1, 1, 91_000, 164, 82f, TempoMatch.HalfTempo, null) }.e(c, 0)
        }
        assertEquals(listOf("Cadence", "1:30 \u00b7 164 spm \u00b7 track 82 BPM"), legend.root.texts())

        // A radio choice with a title and a styled description; with selected true, the radio
        // button renders as on.
        val choice = ComposeBindingLambda().apply {
            column = "Prune folder"
            style = StyledText("Skip deletes the file.")
            enabled = true
            selected = true
            onClick = object : ActionCallback {
                override fun invoke(): Any? = Unit
            }
        }
        val choiceComposition = compose { choice.invoke(it, 0) }
        assertTrue(choiceComposition.root.dump().contains("RadioButton [toggle: on]"))
        assertEquals(listOf("Prune folder", "Skip deletes the file."), choiceComposition.root.texts())

        val index = MutableState(0)
        // Called directly rather than composed; the result is read from holder, which ends at
        // index 3 of the five items.
        SuspendLambdaInvoker(0).apply {
            target = lx2().apply { C = 400L shl 32 }
            handler = object : ja0 {
                override fun c() = 40
            }
            items = List(5) { it }
            holder = index
        }.e(d52(java.lang.Float.floatToRawIntBits(310f).toLong() shl 32), rv1(0))
        assertEquals(3, index.value)

        val picked = ArrayList<Any?>()
        val dialogOpen = MutableState(true)
        var confirmed = 0
        val lists = compose { c ->
            SuspendLambdaInvoker(1).apply { items = listOf("a", "b"); target = "Pick"; handler = oq0 { picked.add(it) }; holder = zn1.a }.e(c, 0)
            SuspendLambdaInvoker(2).apply { handler = nq0 { confirmed++ }; holder = dialogOpen; items = MutableState(null) }.e(c, 0)
        }
        assertEquals(listOf("Pick", "a", "b", "Wipe"), lists.root.texts())
        lists.root.findClickable("b")!!.performClick()
        lists.root.findClickable("Wipe")!!.performClick()
        assertEquals(listOf<Any?>("b"), picked)
        assertEquals(1, confirmed)
        assertEquals(false, dialogOpen.value)
    }

    @Test
    fun theTextFieldAndDropdownArrowOfTheMergedClassCompose() {
        val composition = compose { c ->
            val colors = MiscFactory.rememberTypography(c)
            MiscFactory.kindTwo.renderTextField("120", null, true, null, null, null, null, null, colors, null, null, c, 0)
            // With true, the arrow is drawn rotated by 180 degrees, as the dump's rotate entry
            // shows.
            MiscFactory.kindTwo.renderArrowIcon(true, c, 0)
        }
        assertEquals(listOf("120"), composition.root.texts())
        assertTrue(composition.root.dump().contains("rotate(180.0)"))
        assertEquals("FontWeight(weight=700)", FontWeight.Bold.toString())
        assertEquals("StructuralEqualityPolicy", MiscFactory.kindEighteen.toString())
    }
}
