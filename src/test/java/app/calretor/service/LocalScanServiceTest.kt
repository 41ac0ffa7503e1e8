/*
 * Tests the local music scan under Robolectric. library() writes WAV, tagged and unreadable files
 * and an M3U8 playlist into a temporary folder, grants that folder as a document tree and stores
 * the grant in the scanner's folder preferences. startScan asks the scanner to start
 * LocalScanService, then builds the service from the intent that request queued and delivers its
 * start command. The tests join the scanner's scan job, then read its progress, the posted
 * notification, and the tracks and playlists in the DAOs. forget runs after each test to undo what
 * MusicFolderHost set up.
 */
package app.calretor.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.calretor.CalretorApp
import app.calretor.MusicFolderHost
import app.calretor.data.local.Track
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PlayerMode
import unnamed.PlayerState
import unnamed.Playlist
import unnamed.PlaylistKind
import unnamed.RequestKey
import unnamed.ScanProgress
import unnamed.TempoSource

@RunWith(RobolectricTestRunner::class)
class LocalScanServiceTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as CalretorApp
    /**
     * A getter, so each use reads the scanner from the app.
     */
    private val scanner get() = app.scanner

    /** Music: two untagged beats, a file tagged at 128 BPM, an unreadable file and a playlist. */
    private fun library(untagged: Int = 1) {
        val root = folder.root
        MusicFolderHost.writeBeat(File(root, "Music/Running/Artist A - Fast Song.wav"), 170.0)
        // With the default untagged = 1 the range 2..1 is empty, so only Fast Song is untagged.
        // untagged = 4 adds Beat 2 to Beat 4, which gives five files without a BPM tag once
        // broken.mp3 is counted.
        for (i in 2..untagged) MusicFolderHost.writeBeat(File(root, "Music/Running/Beat $i.wav"), 150.0)
        MusicFolderHost.writeTagged(File(root, "Music/Running/tagged.mp3"), "Tagged Song", "Tag Artist", "128")
        File(root, "Music/Chill").mkdirs()
        File(root, "Music/lists").mkdirs()
        // 3000 bytes of a counting pattern that is not audio. The scan keeps it as a track, and
        // its tempo stays null.
        File(root, "Music/Chill/broken.mp3").writeBytes(ByteArray(3000) { it.toByte() })
        // The playlist has three entries. The first is a relative path to Fast Song. The second is
        // a Windows path whose file name is broken.mp3. The third is an http entry. The test
        // expects the first two to resolve and the third to stay unresolved.
        File(root, "Music/lists/mix.m3u8").writeText("#EXTM3U\n#EXTINF:200,A - B\n../Running/Artist A - Fast Song.wav\nC:\\Music\\broken.mp3\nhttp://example.com/a.mp3\n")
        val tree = MusicFolderHost.grantMusicFolder(app, root)
        MusicFolderHost.serveWavFiles(app, tree, root)
        runBlocking { scanner.folderPreferences.grant(tree.toString()) }
    }

    @After
    fun forget() = MusicFolderHost.forget(app)

    private fun startScan(): LocalScanService {
        // A null result means the scan was accepted. A refusal comes back as a message, as in
        // aScanDuringARunIsRefusedWithItsMessage. The service start is only queued, so the next
        // line takes its intent.
        assertNull(scanner.startScanService(true))
        val intent = shadowOf(app).nextStartedService
        return Robolectric.buildService(LocalScanService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun shown(): Notification {
        // Notification updates are posted to the main looper, so they are run before the manager
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(LocalScanService.NOTIFICATION_ID)
    }

    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun scanStoresTracksAndPlaylistsAndWorksOutTheMissingBpm() = runBlocking {
        library()
        val service = startScan()
        scanner.scanJob!!.join()

        // The third field is copied from the actual value, so only the counts are pinned: 3 tracks
        // (Fast Song, tagged.mp3, broken.mp3) and 1 without BPM (broken.mp3).
        assertEquals(ScanProgress.Done(3, 1, scanner.progress.value.let { (it as ScanProgress.Done).kept }), scanner.progress.value)
        assertEquals("3 tracks, 1 without BPM", shown().text())
        // The service stops itself once the scan ends.
        assertTrue(shadowOf(service).isStoppedBySelf)
        val tracks = scanner.trackDao.allTracks(RequestKey.LOCAL_FILE).associateBy { it.name }
        val analysed = tracks.getValue("Fast Song")
        assertEquals("Artist A", analysed.artistName)
        // The analysed tempo must fall within 2 BPM of the 170 written into the beat.
        assertEquals(170f, analysed.tempo!!, 2f)
        assertEquals(TempoSource.ANALYSED, analysed.tempoSource)
        assertEquals(listOf(128f, null), listOf(tracks.getValue("Tagged Song").tempo, tracks.getValue("broken").tempo))
        assertEquals(TempoSource.TAG, tracks.getValue("Tagged Song").tempoSource)

        @Suppress("UNCHECKED_CAST")
        val playlists = (scanner.playlistDao.getPlaylists(RequestKey.LOCAL_FILE) as List<Playlist>).associateBy { it.name }
        // The lists folder holds only the playlist file and gets no playlist of its own. The M3U8
        // adds "mix".
        assertEquals(setOf("Music", "Running", "Chill", "mix"), playlists.keys)
        val mix = playlists.getValue("mix")
        // mix has 2 resolved entries, 1 unresolved entry and a null type. Folder playlists carry
        // PlaylistKind.FOLDER, and the root's count of 3 includes the tracks in its subfolders.
        assertEquals(listOf(2, 1, null), listOf(mix.trackCount, mix.unresolvedCount, mix.type))
        assertEquals(listOf(3, PlaylistKind.FOLDER), listOf(playlists.getValue("Music").trackCount, playlists.getValue("Music").type))
        val members = scanner.trackDao.getPlaylistByIdAndName(RequestKey.LOCAL_FILE, mix.playlistId)
        // The members follow the order of the entries in the file.
        assertEquals(listOf(analysed.trackId, tracks.getValue("broken").trackId), members)
        // Nothing was selected, so the root folder's playlist is ticked by default.
        assertEquals(setOf(playlists.getValue("Music").playlistId), scanner.playlistSelection.createSaveAction(RequestKey.LOCAL_FILE).first())
        // Removing the folder forgets its tracks; with it kept, none go.
        assertEquals(listOf(0, 3), listOf(scanner.forgetMissingTracks(scanner.folderPreferences.folders.first().toList()), scanner.forgetMissingTracks(emptyList())))
    }

    @Test
    fun aFolderThatCannotBeReadKeepsItsPlaylists() = runBlocking {
        library()
        MusicFolderHost.writeTagged(File(folder.root, "Other/o.mp3"), "o", "Artist", "140")
        val other = MusicFolderHost.folderTree("Other")
        val access = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        // Other is granted by a persisted URI permission.
        app.contentResolver.takePersistableUriPermission(other, access)
        scanner.folderPreferences.grant(other.toString())
        @Suppress("UNCHECKED_CAST")
        suspend fun playlists() = (scanner.playlistDao.getPlaylists(RequestKey.LOCAL_FILE) as List<Playlist>).map { it.name }.toSet()
        // runScan is called directly, without the service.
        scanner.runScan(false)
        assertEquals(setOf("Music", "Running", "Chill", "mix", "Other"), playlists())

        // With the permission released, Other can no longer be read. The second scan must still
        // keep its playlist.
        app.contentResolver.releasePersistableUriPermission(other, access)
        scanner.runScan(false)
        assertEquals(setOf("Music", "Running", "Chill", "mix", "Other"), playlists())
    }

    @Test
    fun aScanDuringARunIsRefusedWithItsMessage() {
        // playerState is shared static state. It is restored before the asserts so that a failing
        // assert cannot leave a run in progress for later tests.
        RunningService.playerState.value = PlayerState(mode = PlayerMode.Running)
        val refused = scanner.startScanService(true)
        RunningService.playerState.value = PlayerState()

        assertEquals("Stop the current session before scanning", refused!!.resolve(app.resources))
        // A refused scan queues no service start.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun stopInTheNotificationStopsARunningScan() = runBlocking {
        library(untagged = 4)
        val service = startScan()
        // The scan runs off the main thread, so this polls in real time until analysis begins.
        while (scanner.progress.value !is ScanProgress.Analysing) Thread.sleep(2)

        val progress = shown()
        // The 5 counts the four untagged beats plus broken.mp3. The notification is ongoing while
        // the scan works.
        assertTrue(progress.text(), progress.text().matches(Regex("Working out BPM: \\d of 5")))
        assertTrue(progress.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // savedIntent is the intent that the Stop action's PendingIntent would deliver. It is
        // passed straight to onStartCommand as start id 2.
        val stop = shadowOf(progress.actions.single { it.title == "Stop" }.actionIntent).savedIntent
        service.onStartCommand(stop, 0, 2)
        scanner.scanJob!!.join()

        // Stopping ends the scan job with a Stopped progress, not Done.
        assertTrue(scanner.progress.value is ScanProgress.Stopped)
        assertTrue(shown().text().startsWith("Stopped: "))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
