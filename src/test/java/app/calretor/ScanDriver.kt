/*
 * Runs a music-folder scan from start to end and prints what the program shows. It writes a folder
 * holding a WAV beat, a tagged MP3, a file with no tag and an M3U list whose entries mostly do not
 * resolve. It grants the folder, registers its WAV files with Robolectric's media shadows, and
 * scans with BPM analysis, then prints the stored tracks, playlists and selection. A second scan
 * over three more untagged files is stopped through the notification's Stop action while BPM is
 * being worked out. A third request, made while RunningService runs, prints the refusal it gets.
 * scan and describe turn each change of the scan notification into one printed line.
 */
package app.calretor

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.calretor.service.LocalScanService
import app.calretor.service.RunningService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.Playlist
import unnamed.RequestKey

/**
 * The host's part of a music-folder scan (J7, J8): it lays out a folder on disk, grants it as the
 * user's folder picker would, taps Scan (with BPM analysis) and Stop, and prints what the program
 * shows: the scan notification as it changes, the tracks and playlists stored, the selection.
 */
object ScanDriver {
    fun run(app: CalretorApp) {
        val root = Files.createTempDirectory("calretor-storage").toFile()
        MusicFolderHost.writeBeat(File(root, "Music/Running/Artist A - Fast Song.wav"), 170.0)
        MusicFolderHost.writeTagged(File(root, "Music/Running/tagged.mp3"), "Tagged Song", "Tag Artist", "128")
        File(root, "Music/Chill").mkdirs()
        // 3000 bytes counting 0 to 255 over and over (256.toByte() wraps to 0), with no ID3
        // header, so the file carries no tag.
        File(root, "Music/Chill/broken.mp3").writeBytes(ByteArray(3000) { it.toByte() })
        File(root, "Music/lists").mkdirs()
        // Three entries: a relative path up to the Running WAV, a Windows-style path and an http
        // URL; only the first names a file in the folder.
        File(root, "Music/lists/mix.m3u8").writeText("#EXTM3U\n../Running/Artist A - Fast Song.wav\nC:\\Music\\broken.mp3\nhttp://example.com/a.mp3\n")
        val tree = MusicFolderHost.grantMusicFolder(app, root)
        runBlocking { app.scanner.folderPreferences.grant(tree.toString()) }
        println("scan: folder ${File(root, "Music")} granted as $tree")
        root.walk().filter { it.isFile }.forEach { println("  ${it.relativeTo(root)} (${it.length()} bytes)") }

        println("scan: tap Scan, with BPM analysis")
        MusicFolderHost.serveWavFiles(app, tree, root)
        val service = scan(app)
        println("scan: service stopped itself: ${shadowOf(service).isStoppedBySelf}")
        // Keeps only tracks whose file URI lies under the granted tree, that is, the tree URI
        // followed by a slash.
        val tracks = runBlocking { app.scanner.trackDao.allTracks(RequestKey.LOCAL_FILE) }.filter { it.fileUri?.startsWith("$tree/") == true }
        println("tracks from the folder:")
        for (track in tracks.sortedBy { it.name }) {
            val bpm = track.tempo?.let { "%.1f BPM (%s)".format(it, track.tempoSource) } ?: "no BPM"
            println("  ${track.name} \u2014 ${track.artistName.ifEmpty { "?" }}: $bpm")
        }
        @Suppress("UNCHECKED_CAST")
        val playlists = runBlocking { app.scanner.playlistDao.getPlaylists(RequestKey.LOCAL_FILE) as List<Playlist> }
        println("playlists:")
        for (playlist in playlists.sortedBy { it.name }) {
            // A null unresolvedCount adds nothing to the line.
            val missing = playlist.unresolvedCount?.let { ", $it entries not found" } ?: ""
            // A playlist with no type prints as M3U.
            println("  ${playlist.name} (${playlist.type ?: "M3U"}, ${playlist.trackCount} tracks$missing)")
        }
        val selected = runBlocking { app.scanner.playlistSelection.createSaveAction(RequestKey.LOCAL_FILE).first() }
        println("selected playlists: ${playlists.filter { it.playlistId in selected }.map { it.name }}")

        println("scan: three more untagged files; tap Scan, then Stop in the notification")
        for (i in 1..3) MusicFolderHost.writeBeat(File(root, "Music/Running/Beat $i.wav"), 150.0)
        MusicFolderHost.serveWavFiles(app, tree, root)
        scan(app, stopWhenAnalysing = true)

        println("scan: during a run (GO), tap Scan")
        // create and startCommand put RunningService into its running state before the scan is
        // requested.
        val run = Robolectric.buildService(RunningService::class.java, Intent(app, RunningService::class.java)).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).clearStartedServices()
        // Returns a message when the scan is refused and null otherwise; the message is resolved
        // against the app's resources for printing.
        val refused = app.scanner.startScanService(true)
        println("  ${RunningService.state.value.mode}: refused \"${refused?.resolve(app.resources)}\", scan service started: ${shadowOf(app).nextStartedService != null}")
        run.destroy()
        MusicFolderHost.forget(app)
    }

    /** Starts a scan as the Scan button does and prints the notification until the scan ends. */
    private fun scan(app: CalretorApp, stopWhenAnalysing: Boolean = false): LocalScanService {
        shadowOf(app).clearStartedServices()
        app.scanner.startScanService(true)
        // The intent startScanService sent is handed to a LocalScanService that Robolectric
        // builds, as the system would.
        val service = Robolectric.buildService(LocalScanService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var last = ""
        var tapped = false
        while (true) {
            // Read before idling, so the notification is printed once more after the job completes
            // before the loop returns.
            val ended = app.scanner.scanJob!!.isCompleted
            shadowOf(Looper.getMainLooper()).idle()
            val notification = shadowOf(manager).getNotification(LocalScanService.NOTIFICATION_ID) ?: continue
            val shown = describe(notification)
            if (shown != last) println("  notification: $shown")
            last = shown
            val stop = notification.actions?.firstOrNull { it.title == "Stop" }
            // Stop is tapped at most once, and only while the notification text says BPM is being
            // worked out.
            if (stopWhenAnalysing && !tapped && stop != null && shown.contains("Working out BPM")) {
                println("  tap Stop")
                tapped = true
                // The Stop action's saved intent goes straight to onStartCommand with start id 2,
                // as a tap would deliver it.
                service.onStartCommand(shadowOf(stop.actionIntent).savedIntent, 0, 2)
                // Skips the end check so the notification that follows the stop is printed too.
                continue
            }
            if (ended) return service
            Thread.sleep(5)
        }
    }

    private fun describe(notification: Notification): String {
        val extras = notification.extras
        // Progress prints as " [3/5]" when its maximum is 5, as " […]" when indeterminate, and as
        // nothing otherwise.
        val progress = if (extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0) {
            " [${extras.getInt(Notification.EXTRA_PROGRESS)}/${extras.getInt(Notification.EXTRA_PROGRESS_MAX)}]"
        } else if (extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE)) " [\u2026]" else ""
        val buttons = notification.actions?.joinToString("") { " [${it.title}]" } ?: ""
        val ongoing = if (notification.flags and Notification.FLAG_ONGOING_EVENT != 0) " (ongoing)" else ""
        // For example "title | text [3/5] [Stop] (ongoing)", where an ongoing event adds the last
        // part.
        return "${extras.getCharSequence(Notification.EXTRA_TITLE)} | ${extras.getCharSequence(Notification.EXTRA_TEXT)}$progress$buttons$ongoing"
    }
}
