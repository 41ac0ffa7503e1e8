/*
 * Robolectric tests that compose the settings screens against the running app, read back the
 * resulting layout tree's texts and rows, and check that clicks reach the options model, the
 * selection callback and the stored settings. They also check PersistentMap's copy-on-change
 * behaviour, the delay slider, track stats over an in-memory Room database, and a list scroll.
 * Every click is followed by idling the main looper, because the effects checked afterwards are
 * only seen after that work runs. Tests that write the app's shared DataStore clear it at their
 * end, so later tests start from its defaults.
 */
package unnamed

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.Room
import app.calretor.CalretorApp
import app.calretor.R
import app.calretor.data.local.AppDatabase
import app.calretor.data.local.Track
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsSectionsTest {
    private val app = RuntimeEnvironment.getApplication() as CalretorApp
    /**
     * JUnit builds a new test instance for each test, so each test gets its own ViewModelStore and
     * no view model carries over between tests.
     */
    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    /**
     * Records each selectChoice call instead of acting on it, so a test can assert exactly which
     * keys a click selected and how many times.
     */
    private class Options : OptionsModel() {
        val chosen = ArrayList<RequestKey>()

        override fun selectChoice(choice: RequestKey) {
            chosen.add(choice)
        }
    }

    /**
     * Supplies the app as the context and the test owner as the view model store owner, then sets
     * the content. Callers use the Composition's root as the layout tree to query.
     */
    private fun compose(content: (Composer) -> Unit) = Composition().apply {
        localMap.provide(AndroidLocals.LocalContext, app)
        localMap.provide(AndroidLocals.LocalViewModelStoreOwner, owner)
        setContent { c: Any?, _: Any? -> content(c as Composer) }
    }

    /**
     * Pre-order walk: a matching node comes before its matching children, so index 1 is the second
     * match in tree order.
     */
    private fun LayoutNode.all(name: String): List<LayoutNode> =
        (if (measurePolicy?.name == name) listOf(this) else emptyList()) + children.flatMap { it.all(name) }

    /**
     * The !! turns a missing row into a failure here. Idling afterwards runs the work the click
     * posted to the main looper before the caller asserts. The performClick result is returned
     * unchanged.
     */
    private fun click(node: LayoutNode?) = node!!.performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theSettingsBodyShowsItsSectionsAndItsRowsAct() {
        val options = Options().apply { choices = arrayListOf(RequestKey.LOCAL_FILE, RequestKey.LOCAL_FILE) }
        // Its badge 3 is the "3" row in the expected texts, and clicking that row hands this
        // object to onSelect.
        val selected = ChoiceInfo(R.string.source_local_files, R.string.source_local_files_description, 3)
        val picked = ArrayList<Any?>()
        // Counts theme invocations, since the Task's body is opened++.
        var opened = 0
        // Bound as showHeader. Setting it to true later locks the source rows and brings up the
        // note checked below.
        val locked = MutableState(false)
        val body = OptionListScreen().apply {
            this.options = options
            this.selected = selected
            theme = object : Task { override fun invoke(): Any? = opened++ }
            settings = TrainingSettings()
            choice = RequestKey.LOCAL_FILE
            showHeader = locked
            onSelect = object : ChangeNotifier { override fun runContinuation(value: Any?): Any? = picked.add(value) }
            showFooter = MutableState(false)
            expanded = MutableState(object : InputValue { override fun isEmpty() = true })
        }
        // The 8 top padding shows up in the dump below as padding(0.0, 8.0, 0.0, 0.0).
        val screen = compose { body.invoke(PaddingValues(0f, 8f, 0f, 0f), it, 0) }.root

        assertEquals(listOf("Music source", "Local files", "Music folders on this device", "Local files", "Music folders on this device",
            "3", "Select Playlists", "Choose which playlists to match BPM from", "BPM Match Threshold", "Match double-tempo tracks (\u00f72)",
            "A 340 BPM track fits a 170 SPM pace \u2014 one step per two beats.", "Auto-switch Delay", "Match half-tempo tracks (\u00d72)",
            "Repeat tracks within a run", "Wait for a track to end before switching", "Keep all run history", "Only the 5 most recent runs are kept.",
            "Advanced", "Correct skips made in other apps", "General", "Skip intros"), screen.texts())
        assertTrue(screen.dump().startsWith("Node\n  Column fillMaxSize padding(0.0, 8.0, 0.0, 0.0) verticalScroll (spacedBy(0.0), horizontal(-1.0))\n"))
        click(screen.findClickable("Local files"))
        assertEquals(listOf(RequestKey.LOCAL_FILE), options.chosen)
        // The badge row passes the whole ChoiceInfo to onSelect, not its key.
        click(screen.findClickable("3"))
        assertEquals(listOf<Any?>(selected), picked)
        // The row after the badge's is the playlists row, which runs the screen's action.
        click(screen.all("ListItem")[1])
        assertEquals(1, opened)

        // While locked, the sources cannot be chosen and a note says why.
        locked.value = true
        // Without idling, the tree would still hold the texts from before the lock.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.texts().contains("Stop the current session to change the music source"))
        // The row is still found, but performClick reports false because its click is refused
        // while locked.
        assertFalse(screen.findClickable("Local files")!!.performClick())
    }

    @Test
    fun theTriageModeSectionListsTheModesAndAClickStoresTheChoice() {
        val section = TriageScreen()
        // Starting from PLAYLISTS makes the first radio button the checked one.
        val screen = compose { section.triageOptions(TriageModeState(TriageMode.PLAYLISTS), object : ActionCallback {
            override fun invoke(): Any? = Unit
        }, it, 0) }.root

        assertEquals(listOf("Folder triage mode", "Build playlists",
            "Keep and Like add the track to a triage playlist. Skip does nothing to the file. The safe default \u2014 nothing on disk changes.",
            "Prune folder"), screen.texts().take(4))
        assertEquals(listOf(true, false), screen.all("RadioButton").map { it.toggleable!!.value })
        // The choice goes to the settings' view model, which stores it.
        click(screen.findClickable("Prune folder"))
        // The stored value is read from the app's settings flow, not from the screen.
        fun stored() = runBlocking { app.settingsKeys.values.first().triageMode }
        val deadline = System.currentTimeMillis() + 5000
        // The write finishes asynchronously, so the main looper is turned until PRUNE appears or
        // five seconds pass. The assert after the loop reports a timeout.
        while (stored() != TriageMode.PRUNE && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TriageMode.PRUNE, stored())
        // Clears the shared store so PRUNE does not leak into other tests.
        runBlocking { app.settingsKeys.dataStore!!.edit { it.clear() } }
    }

    @Test
    fun aPersistentMapGivesANewMapForEachChangeAndKeepsTheOldOne() {
        val local = CompositionLocal { 0 }
        val value = StoredValue(1)
        val one = PersistentMap.EMPTY.with(local, value)

        assertEquals(0, PersistentMap.EMPTY.size)
        assertEquals(1, one.size)
        assertSame(value, one[local])
        // Adding a key with the same value returns the same map instance, not a copy.
        assertSame(one, one.with(local, value))
        val two = one.with(local, StoredValue(2))
        assertNotSame(one, two)
        assertEquals(1, two.size)
        // The old map still holds 1 after two was derived from it; this assert relies on
        // StoredValue comparing by value.
        assertEquals(StoredValue(1), one[local])
        // Looking up a key that is not a local gives false and null rather than throwing.
        assertFalse(two.containsKey("not a local"))
        assertEquals(null, two["not a local"])
    }

    @Test
    fun aSliderStoresItsDelayALoadCountsTempoTracksAndAScrollMovesTheList() {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val calculator = ChartStatsCalculator().apply { chartRepo = db.trackDao() }
        val slider = ScrollLauncher(0).apply {
            viewModel = SyncViewModel().also { it.settingsKeys = app.settingsKeys }
            // The 0.25 here is expected back in the store as AUTO_SWITCH_DELAY_MS 250.
            timerSource = TimerSource(0.25f)
        }
        slider.invoke()
        // DataStore runs the edit in the launching (main) context, so the main looper turns until it is stored.
        fun delay() = runBlocking { app.settingsKeys.dataStore!!.data.first()[SettingsKeys.AUTO_SWITCH_DELAY_MS] }
        val deadline = System.currentTimeMillis() + 5000
        while (delay() != 250L && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(250L, delay())

        fun track(id: String, tempo: Float?) = Track(RequestKey.LOCAL_FILE, id, null, null, id, "Artist", null, null, tempo,
            TempoSource.TAG, 1500, TrackOrigin.PLAYLIST, "content://$id", 10, 1, 1, 0)
        runBlocking {
            // Two tracks have tempos 119.6 and 150.2, and one has none.
            db.trackDao().runInTransaction(arrayListOf(track("a", 119.6f), track("b", 150.2f), track("c", null)))
            db.trackDao().replacePlaylistTracks(RequestKey.LOCAL_FILE, "7", arrayListOf("a", "b", "c"))
            // With no playlists chosen, the stats are the empty default.
            assertEquals(StatsResult(), calculator.loadStats(RequestKey.LOCAL_FILE, emptySet(), 0))
            // Playlist "7" is asked for as 7L. The result has 3 tracks, 2 with a tempo, and range
            // 120..150, so 119.6 and 150.2 come out as 120 and 150.
            assertEquals(StatsResult(3, 2, 120..150), calculator.loadStats(RequestKey.LOCAL_FILE, setOf(7L), 0))
            db.close()

            val list = ListScrollState()
            // Scrolls the list to item 4, read back as its first visible index.
            LaunchWorker(ScrollTarget().also { it.listState = list }, 4, null, 0).invoke(this)
            assertEquals(4, list.firstVisibleItemIndex.value)
            app.settingsKeys.dataStore!!.edit { it.clear() }
        }
    }
}
