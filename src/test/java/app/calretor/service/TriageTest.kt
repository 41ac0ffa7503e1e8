/*
 * Drives the triage service under Robolectric against a temporary music folder. The folder holds
 * three generated WAV files and an m3u8 playlist that lists them. Each test starts from the scan
 * done in scanFolder, sends start and decision intents through the RunFixture, and polls its state
 * until the expected track or counter shows. triage and decide wrap that send-then-await pattern,
 * and playlistFile reads back the m3u8 files the service writes. stop closes the fixture, forgets
 * the granted folder and clears the triage-mode setting, so the prune test's mode does not carry
 * into later tests.
 */
package app.calretor.service

import androidx.datastore.preferences.core.edit
import app.calretor.MusicFolderHost
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ImmediateStart
import unnamed.Playlist
import unnamed.RequestKey
import unnamed.SettingsKeys
import unnamed.settingsDataStore

/** Triage (J5) of a scanned music folder: decisions land in the folder's triaged playlists, or prune its files. */
@RunWith(RobolectricTestRunner::class)
class TriageTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * The fixture is created per test instance, and app comes from it, so the grant and scan in
     * scanFolder reach the same app that the commands go to.
     */
    private val run = RunFixture()
    private val app = run.app

    @Before
    fun scanFolder() {
        // A, B and C go under Music/Running, and the m3u8 lists them by paths relative to Music.
        // After the scan, both "Running" and "mix" exist as local playlists, and the tests triage
        // each by name.
        for (name in listOf("A", "B", "C")) MusicFolderHost.writeBeat(File(folder.root, "Music/Running/$name.wav"), 150.0, 5)
        File(folder.root, "Music/mix.m3u8").writeText("#EXTM3U\nRunning/A.wav\nRunning/B.wav\nRunning/C.wav\n")
        val tree = MusicFolderHost.grantMusicFolder(app, folder.root)
        // runBlocking keeps setup synchronous, so every test starts with the scanned tracks
        // already in the database.
        runBlocking { app.scanner.folderPreferences.grant(tree.toString()); app.scanner.runScan(false) }
    }

    @After
    fun stop() {
        run.close()
        MusicFolderHost.forget(app)
        // Removing the key returns the triage mode to its default for the next test.
        runBlocking { app.settingsDataStore.edit { it.remove(SettingsKeys.LOCAL_TRIAGE_MODE) } }
    }

    /** Starts a local triage of playlist [name] as the playlist screen does, and waits for its first track. */
    private fun triage(name: String): List<String> {
        // single throws if no local playlist, or more than one, has this name.
        val playlists = runBlocking { app.database.playlistDao().getPlaylists(RequestKey.LOCAL_FILE) as List<Playlist> }
        val id = playlists.single { it.name == name }.playlistId
        // These are the playlist's track ids in order. The first is the one the service must start
        // with, and the list is returned so tests can name the next expected track.
        val ids = runBlocking { app.database.trackDao().getPlaylistByIdAndName(RequestKey.LOCAL_FILE, id) }
        run.command("app.calretor.ACTION_START_LOCAL_TRIAGE") {
            putExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID", id)
            putStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS", ArrayList(ids))
        }
        run.await("the first track plays") { run.state.track?.id == ids[0] }
        return ids
    }

    /** Taps [action] after the track's first second, and waits until the triage is on [next]. */
    private fun decide(action: String, next: String?) {
        // The clock moves one second first because, as the prune test shows, a skip inside a
        // track's first second does nothing.
        run.advance(1_000)
        run.command("app.calretor.ACTION_TRIAGE_$action")
        // A null next means the queue has ended, which shows as the service stopping itself rather
        // than as a new track.
        run.await("$action moves to $next") { if (next == null) shadowOf(run.service).isStoppedBySelf else run.state.track?.id == next }
    }

    private fun playlistFile(name: String) = File(folder.root, "Music/$name.m3u8").readText()

    @Test
    fun keepLikeAndSkipMoveThroughAPlaylistAndFileTheKeptAndLikedTracks() {
        // The destructuring relies on mix keeping the A, B, C order of its m3u8.
        val (_, b, c) = triage("mix")
        decide("KEEP", b)
        decide("LIKE", b) // Like stays on the track
        decide("SKIP", c)
        decide("KEEP", null) // past the end the queue is done
        assertEquals("Triage done: that was the last track", run.state.message?.resolve(app.resources))
        // Keep on A and on C gives kept 2, the one Like on B gives liked 1, and the Skip that
        // moves past B gives skipped 1.
        assertEquals(listOf(2, 1, 1), listOf(run.state.kept, run.state.liked, run.state.skipped))
        // Kept tracks are filed as #EXTINF entries with paths relative to Music. Liked B appears
        // only in the Liked playlist, even though it was skipped afterwards.
        assertEquals("#EXTM3U\n#EXTINF:-1,A\nRunning/A.wav\n#EXTINF:-1,C\nRunning/C.wav\n", playlistFile("Calretor Triaged tracks"))
        assertEquals("#EXTM3U\n#EXTINF:-1,B\nRunning/B.wav\n", playlistFile("Calretor Triaged tracks - Liked"))
        // Without prune mode, a skip leaves the file in place.
        assertTrue(File(folder.root, "Music/Running/B.wav").exists())
        // Teardown starts the post-triage sync: a scan of the music folders.
        shadowOf(app).clearStartedServices()
        run.destroy()
        assertEquals(LocalScanService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    fun pruneModeDeletesASkippedFileButNotInItsFirstSecond() {
        runBlocking { app.settingsDataStore.edit { it[SettingsKeys.LOCAL_TRIAGE_MODE] = "PRUNE" } }
        val ids = triage("Running")
        val first = File(folder.root, "Music/Running/A.wav")
        // No time has passed, so this is still inside A's first second. The track, the skip count
        // and the file all stay as they were.
        run.command("app.calretor.ACTION_TRIAGE_SKIP")
        assertEquals(ids[0], run.state.track?.id)
        assertEquals(0, run.state.skipped)
        assertTrue(first.exists())
        decide("SKIP", ids[1])
        // Once a second has passed, the same skip deletes A's file and moves on.
        assertFalse(first.exists())
        decide("KEEP", ids[2]) // prune mode files no kept tracks
        assertFalse(File(folder.root, "Music/Calretor Triaged tracks.m3u8").exists())
    }

    @Test
    fun anEmptyTrackListShowsItsMessage() {
        // The intent is sent directly with an empty id list.
        run.command("app.calretor.ACTION_START_LOCAL_TRIAGE") {
            putExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID", "mix")
            putStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS", arrayListOf())
        }
        assertEquals("This playlist has no tracks to triage", run.state.message?.resolve(app.resources))
        // No triage job is started for an empty list.
        assertEquals(null, run.service.triage.job)
    }

    @Test
    fun remoteTriageTriagesWhatTheSourcePlaysAndMovesItOn() {
        // Remote triage starts with no queue. The test plays tracks through the source's player,
        // and the service triages whatever that player plays.
        val ids = runBlocking { app.database.trackDao().allTracks(RequestKey.LOCAL_FILE) }.map { it.trackId }
        run.command("app.calretor.ACTION_START_TRIAGE")
        val player = app.sourceProvider.player
        player.scope.launch { player.play(ids[1], ImmediateStart, 0L) }
        run.await("the source's track is triaged") { run.state.track?.id == ids[1] }
        run.advance(1_000)
        run.command("app.calretor.ACTION_TRIAGE_LIKE")
        val liked = File(folder.root, "Music/Calretor Triaged tracks - Liked.m3u8")
        // The liked playlist is awaited rather than checked at once, because after the like the
        // test must wait for the file to appear with content.
        run.await("the like is filed") { liked.exists() && liked.length() > 0 }
        assertEquals(1, run.state.liked)
        assertTrue(liked.readText().startsWith("#EXTM3U\n#EXTINF:-1,"))
        // Keep asks the source to skip (the local player stops the track), and the triage goes on.
        run.command("app.calretor.ACTION_TRIAGE_KEEP")
        // For a remote source, Keep counts the track and leaves the player paused instead of
        // advancing a queue.
        run.await("the source skips the kept track") { run.state.kept == 1 && runBlocking { player.positions.first() }.paused }
        player.scope.launch { player.play(ids[2], ImmediateStart, 0L) }
        run.await("the source's next track is triaged") { run.state.track?.id == ids[2] }
        run.advance(1_000)
        run.command("app.calretor.ACTION_TRIAGE_SKIP")
        run.await("the skip is counted") { run.state.skipped == 1 }
        // Unlike local triage, the service is still running after these decisions.
        assertFalse(shadowOf(run.service).isStoppedBySelf)
    }
}
