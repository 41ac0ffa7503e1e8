/*
 * Drives the BPM distribution screen end to end, then checks the bucket rules directly. The first
 * test records a finished run through DistributionDriver.finishRun and stores two selected
 * playlists through library. It then opens MainActivity, follows the summary's link, and reads the
 * chart's buckets and markers out of the composed Canvas before filtering and then clearing the
 * selection. The other tests call SearchViewModel.buildPlotTicks, DistributionChart and the view
 * model's load without any UI. The After hook clears the selection's DataStore.
 */
package app.calretor

import android.os.Looper
import android.view.ViewGroup
import app.calretor.data.local.Track
import app.calretor.ui.viewmodels.TempoShifts
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BpmBuckets
import unnamed.BpmDistributionUiState
import unnamed.BpmTick
import unnamed.ComposeView
import unnamed.DistributionChart
import unnamed.Playlist
import unnamed.PlaylistKind
import unnamed.RequestKey
import unnamed.SearchViewModel
import unnamed.SessionCadenceRange
import unnamed.StateHandle
import unnamed.TempoSource
import unnamed.TrackOrigin

/**
 * The BPM distribution (J13): the selected playlists' tracks by BPM bucket with the recent runs' cadence
 * ranges, filtered by one playlist, and the prompt with no selection; then the rules it rests on.
 */
@RunWith(RobolectricTestRunner::class)
class DistributionScreenTest {
    /**
     * A track with a BPM gets TempoSource.TAG; a null bpm leaves both null, so the track counts as
     * one without a BPM.
     */
    private fun track(id: String, bpm: Float?) = Track(
        RequestKey.LOCAL_FILE, id, null, null, "Song $id", "Artist", null, null, bpm, bpm?.let { TempoSource.TAG }, null,
        TrackOrigin.PLAYLIST, "content://tracks/$id", null, 0L, 0L, 0L,
    )

    /** Playlists [lists] (id to its tracks) in the library, all selected. */
    private fun library(app: CalretorApp, lists: Map<String, List<Track>>) = runBlocking {
        val tracks = app.database.trackDao()
        // Tracks go in first so that each playlist can link them by id below.
        tracks.runInTransaction(ArrayList(lists.values.flatten()))
        for ((id, list) in lists) {
            // The display name is the id capitalised, so "running" shows as "Running", which the
            // data table check looks for.
            app.database.playlistDao().upsertSource(
                Playlist(RequestKey.LOCAL_FILE, id, id.replaceFirstChar { it.uppercase() }, "hash", list.size, 0L, null, 0L, null, 0, PlaylistKind.FOLDER, null))
            tracks.replacePlaylistTracks(RequestKey.LOCAL_FILE, id, ArrayList(list.map { it.trackId }))
        }
        app.playlistSelection.saveSelectedPlaylists(RequestKey.LOCAL_FILE, lists.keys)
    }

    /** The selection's DataStore outlives the test's app. */
    @After
    fun forgetTheSelection() = runBlocking<Unit> { (RuntimeEnvironment.getApplication() as CalretorApp).playlistSelection.dataStore.edit { it.clear() } }

    @Test
    fun theSelectedPlaylistsBucketsAndTheRunsRangesShowAndFilterByPlaylist() {
        // Cadence samples 148 then 156 produce the single marker 148–156, whose point is
        // (148+156)/2 = 152.
        DistributionDriver.finishRun(listOf(148, 156))
        val app = RuntimeEnvironment.getApplication() as CalretorApp
        // Ten tracks with a BPM at least, so that main's summary gives their range (its link).
        val running = listOf(162f, 163f, 164.9f, 166f, 168f, 171f, 172f, 174f, 176f).mapIndexed { i, bpm -> track("r$i", bpm) }
        // Chill's 90 and 96 halve to 45 and 48, below 80, so they add no half-tempo counts.
        library(app, mapOf("running" to running, "chill" to listOf(track("c0", 90f), track("c1", 96f))))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun idleUntil(condition: () -> Boolean) {
            var waited = 0
            while (!condition() && waited++ < 300) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            assertTrue(screen.texts().toString(), condition())
        }
        idleUntil { screen.texts().any { it.endsWith(" BPM") && "ready to match" in it } }
        assertTrue(screen.findClickable(screen.texts().first { "ready to match" in it })!!.performClick())
        idleUntil { "All selected playlists" in screen.texts() }
        assertEquals("bpm_distribution", activity.navigator.currentBackStackEntry.toString())
        val (buckets, markers) = DistributionDriver.chartOf(screen)!!
        // Segments: the tracks, those whose half tempo and those whose double tempo fall in the bucket.
        val counts = buckets.associate { it.start to it.segments.map { s -> s.first as Int } }
        // 162, 163 and 164.9 all fall in the 160 bucket, since 164.9 is still below 165.
        assertEquals(listOf(3, 0, 0), counts[160])
        assertEquals(listOf(1, 0, 0), counts[90])
        // Halves of 162, 163, 164.9, 166 and 168 are 81, 81.5, 82.45, 83 and 84.
        assertEquals(listOf(0, 5, 0), counts[80]) // 81 to 84
        // 90 doubled is 180. The running tracks double past 220 and are left out.
        assertEquals(listOf(0, 0, 1), counts[180])
        // The first bucket, 80, exists only because of the halves; the last, 190–195, holds 96
        // doubled to 192.
        assertEquals(80 to 195, buckets.first().start to buckets.last().end)
        val range = markers.single()
        assertEquals(Triple(148, 156, 152f), Triple(range.start, range.end, range.point))
        assertTrue(screen.findClickable("Show recent runs (1)")!!.performClick())
        // The button's label counts one range per bucket.
        assertTrue(screen.findClickable("Show data (${buckets.size} ranges)")!!.performClick())
        idleUntil { "Hide data" in screen.texts() && "Max" in screen.texts() }
        val texts = screen.texts()
        // Range labels use an en dash, and the Running and Chill texts are the filter's choices.
        assertTrue(texts.containsAll(listOf("Date", "Min", "Avg", "Max", "148", "152", "156", "160\u2013165", "3", "Running", "Chill")))

        assertTrue(screen.findClickable("Chill")!!.performClick())
        // The filter has applied once the 160 bucket no longer holds the three running tracks.
        idleUntil { DistributionDriver.chartOf(screen)!!.first.none { it.start == 160 && it.segments[0].first == 3 } }
        val chill = DistributionDriver.chartOf(screen)!!.first.associate { it.start to it.segments.map { s -> s.first as Int } }
        // With Chill alone, 96 sits in bucket 95, and its double, 192, sits in 190.
        assertEquals(listOf(1, 0, 0), chill[95])
        assertEquals(listOf(0, 0, 1), chill[190])
        // Both chill halves fall below 80, so no bucket gets a half-tempo count.
        assertEquals(0, chill.values.sumOf { it[1] })

        // No playlist selected: the prompt, whose button opens the playlists.
        runBlocking { app.playlistSelection.saveSelectedPlaylists(RequestKey.LOCAL_FILE, emptySet()) }
        idleUntil { "Select a playlist to see its BPM distribution." in screen.texts() }
        // With no playlist selected the chart is not composed at all.
        assertNull(screen.find("Canvas"))
        assertTrue(screen.findClickable("Select Playlists")!!.performClick())
        idleUntil { activity.navigator.currentBackStackEntry.toString() == "playlists" }
    }

    @Test
    fun bucketsAreFiveBpmWideNamedByTheirLowerEdge() {
        // A bucket is the BPM rounded down to a multiple of 5: 129.99 goes to 125, and 130 stays
        // 130.
        assertEquals(125, BpmBuckets.bucketOf(129.99f))
        assertEquals(130, BpmBuckets.bucketOf(130f))
        assertEquals(80, BpmBuckets.bucketOf(80f))
        // 100 and 104.9 share tick 100 with a count of 2, and 105 opens tick 105.
        val ticks = SearchViewModel.buildPlotTicks(emptyList(), TempoShifts(false, false), listOf(100f, 104.9f, 105f), emptyList())
        assertEquals(listOf(BpmTick(100, 105, 2, 0, 0, 0), BpmTick(105, 110, 1, 0, 0, 0)), ticks)
        // No BPM at all: no buckets (and so no chart).
        assertEquals(emptyList<BpmTick>(), SearchViewModel.buildPlotTicks(emptyList(), TempoShifts(true, true), emptyList(), emptyList()))
    }

    @Test
    fun halfAndDoubleTempoCountOnlyWhenMatchedAndWithin80To220() {
        val bpms = listOf(160f, 158f, 110f, 111f)
        val both = SearchViewModel.buildPlotTicks(emptyList(), TempoShifts(true, true), bpms, emptyList()).associateBy { it.tick }
        // Halves: 80 and 79 (below 80, not counted), 55 and 55.5; doubles: 320 and 316 (above 220), 220 and 222.
        assertEquals(1, both.getValue(80).selectionBaseline)
        assertEquals(1, both.getValue(220).exportable)
        // Only ticks 80 and 220 carry a shifted count. 220 itself counts, so the upper bound is
        // inclusive, while 79 is dropped.
        assertEquals(listOf(80, 220), both.values.filter { it.selectionBaseline + it.exportable > 0 }.map { it.tick })
        val none = SearchViewModel.buildPlotTicks(emptyList(), TempoShifts(false, false), bpms, emptyList())
        // Without shifts, the ticks span only the tracks' own buckets: 110 from 110 and 111, 160
        // from 160 (158 goes to 155).
        assertEquals(110 to 160, none.first().tick to none.last().tick)
        assertTrue(none.all { it.selectionBaseline == 0 && it.exportable == 0 })
        // The runs' ranges widen the buckets to cover them.
        val run = SessionCadenceRange().apply { minCadence = 150; avgCadence = 171f; maxCadence = 186 }
        // The run's max of 186 pulls the last tick up to 185; its min of 150 lies inside the range
        // already.
        assertEquals(110 to 185, SearchViewModel.buildPlotTicks(listOf(run), TempoShifts(false, false), bpms, emptyList()).let { it.first().tick to it.last().tick })

        // The chart stacks a bucket's tracks under its half and double tempo counts, as the settings match them.
        val state = BpmDistributionUiState(both.values.toList(), 4, 0, 0, false, true, false, listOf(run), emptyList<Any>(), null)
        // Bucket 80 holds no tracks of its own, plus the one half-tempo count from 160.
        assertEquals(listOf(listOf(0, 1)), DistributionChart.buckets(state, 0L).filter { it.start == 80 }.map { b -> b.segments.map { it.first } })
        // The marker's point is avgCadence 171, not the midpoint of 150 and 186, which is 168.
        assertEquals(listOf(Triple(150, 186, 171f)), DistributionChart.markers(state.sessionRanges).map { Triple(it.start, it.end, it.point) })
    }

    @Test
    fun theFilterNarrowsToOneSelectedPlaylistElseShowsThemAll() {
        val app = RuntimeEnvironment.getApplication() as CalretorApp
        library(app, mapOf("running" to listOf(track("a", 162f)), "chill" to listOf(track("d", 90f), track("e", null))))
        // The app's own factory builds the view model with an empty saved state.
        val viewModel = app.component.viewModelFactory(StateHandle(emptyMap())).create(SearchViewModel::class.java)
        val shifts = TempoShifts(false, false)
        // The arguments are: the selected ids, no runs, the filter, and fixed shifts.
        fun load(filter: String?, selected: Set<String> = setOf("running", "chill")) = runBlocking { viewModel.load(selected, emptyList(), filter, shifts) }
        val chill = load("chill")
        // Track e has no BPM, so it counts in tracksWithoutBpm but not in totalTracks, which is d
        // alone.
        assertEquals(1 to 1, chill.totalTracks to chill.tracksWithoutBpm)
        assertEquals("chill", chill.selectedFilterId)
        // A playlist no longer selected is not a filter: all selected playlists show.
        val all = load("gone")
        // Across both lists totalTracks is 2 (a and d); an id outside the selection yields no
        // filter.
        assertEquals(2 to null, all.totalTracks to all.selectedFilterId)
        assertEquals(all, load(null))
        // An empty selection sets noPlaylistSelected even when a filter id is passed.
        assertTrue(load("chill", emptySet()).noPlaylistSelected)
    }
}
