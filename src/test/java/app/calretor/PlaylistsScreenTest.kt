/*
 * Tests the playlists screen under Robolectric against the library PlaylistsDriver lays out and
 * scans, and also the pure helpers that build the folder tree and the BPM statistics. The UI tests
 * share open, which waits for recovery, scans the library and builds MainActivity, and idle and
 * await, which pump the main looper until a condition holds. Ticks are checked both on the rows
 * and in the stored selection, and Triage is checked through the intent it sends, which is then
 * run in RunningService. After each test the stored grant and selection are cleared.
 */
package app.calretor

import android.os.Looper
import android.view.ViewGroup
import app.calretor.data.local.Track
import app.calretor.service.RunFixture
import app.calretor.service.RunningService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.LayoutNode
import unnamed.Playlist
import unnamed.PlaylistBpm
import unnamed.PlaylistRow
import unnamed.PlaylistsScreen
import unnamed.PlayerMode
import unnamed.RequestKey
import unnamed.TempoSource
import unnamed.TrackOrigin

/** The playlists screen: tick playlists through the folder tree, main's summary follows, a playlist's triage starts; the rules under it. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsScreenTest {
    private val app = RuntimeEnvironment.getApplication() as CalretorApp

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun forget() = MusicFolderHost.forget(app)

    /**
     * Runs the main looper 20 times with 5 ms sleeps between runs, so work finishing on other
     * threads can post back and be run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * Polls up to 300 idles, about 30 s of sleep at most (300 × 20 × 5 ms), then checks once more
     * so a timeout fails with "timed out".
     */
    private fun await(condition: () -> Boolean) {
        repeat(300) { if (condition()) return; idle() }
        assertTrue("timed out", condition())
    }

    /** Scans the driver's music folder and opens main. */
    private fun open(): LayoutNode {
        runBlocking { app.recovery.join() }
        // The scan finishes before the activity exists, so main composes with its results.
        PlaylistsDriver.library(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
    }

    private fun LayoutNode.tap(text: String) {
        // A missing node fails here through the !!, and a node that refuses the click fails the
        // assertion named by its text.
        assertTrue(text, findClickable(text)!!.performClick())
        idle()
    }

    /**
     * The selection flow's first value: the set of playlist ids saved for local files.
     */
    private fun selected() = runBlocking { app.playlistSelection.createSaveAction(RequestKey.LOCAL_FILE).first() }

    /**
     * Fails if no stored local playlist has this name, or if more than one does.
     */
    private fun idOf(name: String) = runBlocking { app.database.playlistDao().getPlaylists(RequestKey.LOCAL_FILE) as List<Playlist> }.single { it.name == name }.playlistId

    @Test
    fun aTickedPlaylistIsMainsSelectionAndItsTriageRunsInRunningService() {
        val screen = open()
        screen.tap("Playlists")
        await { "Music" in screen.texts() }
        // Child playlists such as Running only get rows once Music is expanded.
        PlaylistsDriver.row(screen, "Music").tap("Expand")
        assertTrue(PlaylistsDriver.row(screen, "Running").performToggle())
        await { PlaylistsDriver.row(screen, "Running").toggleable!!.value }
        // Music was ticked by the scan, so this toggle unticks it and leaves Running as the only
        // selection.
        assertTrue(PlaylistsDriver.row(screen, "Music").performToggle())
        await { !PlaylistsDriver.row(screen, "Music").toggleable!!.value }
        assertEquals(setOf(idOf("Running")), selected())
        screen.tap("Back")
        // Main's summary then covers only Running's ten tracks, tagged from 150 to 168 BPM.
        await { "10 tracks ready to match \u00b7 150\u2013168 BPM" in screen.texts() }

        screen.tap("Playlists")
        await { "Music" in screen.texts() }
        PlaylistsDriver.row(screen, "Music").tap("Expand")
        // Clears earlier starts so the intent checked below is the one Triage sent.
        shadowOf(app).clearStartedServices()
        PlaylistsDriver.row(screen, "Intervals").tap("Triage")
        // Peeks so that nextStartedService on the next line still returns the intent.
        await { shadowOf(app).peekNextStartedService() != null }
        val sent = shadowOf(app).nextStartedService
        assertEquals("app.calretor.ACTION_START_LOCAL_TRIAGE", sent.action)
        assertEquals(idOf("Intervals"), sent.getStringExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID"))
        val ids = runBlocking { app.database.trackDao().getPlaylistTracks(RequestKey.LOCAL_FILE, listOf(idOf("Intervals"))) }.map { it.trackId }
        // Both lists are sorted, since only the set of ids is checked.
        assertEquals(ids.sorted(), sent.getStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS")!!.sorted())
        val run = RunFixture()
        // RunFixture hands the intent's action and extras to RunningService, as the system would.
        run.command(sent.action) { putExtras(sent.extras!!) }
        run.await("the triage plays") { RunningService.state.value.track != null }
        assertEquals(PlayerMode.Triage, RunningService.state.value.mode)
        // The playing track is one of the two WAV files in Intervals.
        assertTrue(RunningService.state.value.track!!.title in listOf("Easy", "Hard"))
        run.close()
    }

    @Test
    fun anEmptyPlaylistSaysSoAndStartsNothingUntilAnotherTriageClearsTheMessage() {
        val screen = open()
        screen.tap("Playlists")
        await { "Empty" in screen.texts() }
        shadowOf(app).clearStartedServices()
        PlaylistsDriver.row(screen, "Empty").tap("Triage")
        await { "Nothing playable in this playlist" in screen.texts() }
        assertEquals(null, shadowOf(app).peekNextStartedService())
        // A triage of a playlist with playable tracks starts the service and removes the earlier
        // message.
        PlaylistsDriver.row(screen, "Long run").tap("Triage")
        await { shadowOf(app).peekNextStartedService() != null }
        assertFalse("Nothing playable in this playlist" in screen.texts())
    }

    @Test
    fun ticksInARowAllLandAndTheTreeShowsChildrenOnlyUnderAnExpandedParent() {
        val screen = open()
        screen.tap("Playlists")
        await { "Music" in screen.texts() }
        // Only the top playlists show; a folder's own playlists come with Expand, indented, and go with Collapse.
        assertFalse("Running" in screen.texts())
        PlaylistsDriver.row(screen, "Music").tap("Expand")
        assertTrue(screen.texts().containsAll(listOf("Running", "Chill", "Intervals")))
        PlaylistsDriver.row(screen, "Music").tap("Collapse")
        assertFalse("Running" in screen.texts())
        // Two ticks before the screen has shown either: both are saved.
        assertTrue(PlaylistsDriver.row(screen, "Long run").performToggle())
        assertTrue(PlaylistsDriver.row(screen, "Empty").performToggle())
        // Three ids: Music, which the scan ticked, plus the two toggles made with no idle between
        // them.
        await { selected().size == 3 }
        assertEquals(setOf(idOf("Music"), idOf("Long run"), idOf("Empty")), selected())
        await { PlaylistsDriver.row(screen, "Empty").toggleable!!.value && PlaylistsDriver.row(screen, "Long run").toggleable!!.value }
    }

    @Test
    fun theTreeNestsByParentAndKeepsAPlaylistWhoseParentIsMissingOnTop() {
        // Each row's id is also its name, and the last argument is its parent id.
        fun row(id: String, parent: String?) = PlaylistRow(id, id, "", 0, false, true, parent)
        // "orphan" names a parent that is not in the list, and "self" names itself.
        val playlists = listOf(row("root", null), row("a", "root"), row("a1", "a"), row("b", "root"), row("orphan", "gone"), row("self", "self"))
        fun shown(expanded: Set<String>) = PlaylistsScreen.tree(playlists, expanded).map { "${"  ".repeat(it.depth)}${it.node!!.id}${if (it.hasChildren) "+" else ""}" }
        // "+" marks a row with children and two spaces mark each level of depth; with nothing
        // expanded only the top rows show.
        assertEquals(listOf("root+", "orphan", "self"), shown(emptySet()))
        assertEquals(listOf("root+", "  a+", "  b", "orphan", "self"), shown(setOf("root")))
        assertEquals(listOf("root+", "  a+", "    a1", "  b", "orphan", "self"), shown(setOf("root", "a")))
        // A child's expansion shows nothing while its parent is collapsed.
        assertEquals(listOf("root+", "orphan", "self"), shown(setOf("a")))
    }

    @Test
    fun aPlaylistsBpmStatisticsCountTracksWithoutABpmOnlyInItsSize() {
        // Only the id and the BPM vary; every other field is fixed.
        fun track(id: String, bpm: Float?) = Track(RequestKey.LOCAL_FILE, id, null, null, id, "Artist", null, null, bpm, TempoSource.TAG, null, TrackOrigin.PLAYLIST, null, null, 0L, 0L, 0L)
        val stats = PlaylistBpm.of(listOf(track("a", 120.4f), track("b", null), track("c", 129.6f)))
        // Two of the three tracks have a BPM: 120.4 and 129.6 round to 120 and 130, and their mean
        // is (120.4 + 129.6) / 2 = 125.
        assertEquals(PlaylistBpm(3, 2, 120, 125, 130), stats)
        assertEquals("3 tracks \u00b7 120\u2013130 BPM \u00b7 avg 125 \u00b7 1 without BPM", PlaylistsScreen.describe(3, stats))
        // An empty list gives zero counts and null statistics, so describe prints only the count.
        assertEquals(PlaylistBpm(0, 0, null, null, null), PlaylistBpm.of(emptyList()))
        assertEquals("0 tracks", PlaylistsScreen.describe(0, PlaylistBpm.of(emptyList())))
        // One track is singular, and the BPM range and average are left out when no track has a
        // BPM.
        assertEquals("1 track \u00b7 1 without BPM", PlaylistsScreen.describe(1, PlaylistBpm.of(listOf(track("b", null)))))
    }
}
