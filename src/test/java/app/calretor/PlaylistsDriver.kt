package app.calretor

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import app.calretor.service.RunFixture
import app.calretor.service.RunningService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.LayoutNode

/**
 * The host's part of the playlists screen (J12): with a scanned music folder (its folders and two M3U
 * playlists, one whose entries are all gone) it opens `playlists` from main's Playlists button, prints the
 * list, expands the music folder, ticks two playlists and unticks the one the scan had ticked, goes back
 * and prints main's summary for the selection; then it reopens the screen, taps a playlist's Triage,
 * hands the intent the screen sends to RunningService and prints the triage it runs, and taps the empty
 * playlist's Triage.
 */
object PlaylistsDriver {
    /**
     * Lays out and scans a music folder: Running (ten tracks tagged 150-168 BPM), Chill (92 and 96 BPM),
     * Intervals (two WAV beats, no BPM without analysis), "Long run.m3u8" (a Running and a Chill track) and
     * "Empty.m3u8" (an entry that is gone). Returns the folder's root on disk.
     */
    fun library(app: CalretorApp): File {
        val root = Files.createTempDirectory("calretor-playlists").toFile()
        for (i in 0 until 10) MusicFolderHost.writeTagged(File(root, "Music/Running/Running ${150 + 2 * i}.mp3"), "Running ${150 + 2 * i}", "Artist", "${150 + 2 * i}")
        for (bpm in listOf(92, 96)) MusicFolderHost.writeTagged(File(root, "Music/Chill/Chill $bpm.mp3"), "Chill $bpm", "Artist", "$bpm")
        for (name in listOf("Easy", "Hard")) MusicFolderHost.writeBeat(File(root, "Music/Intervals/$name.wav"), 160.0, 5)
        File(root, "Music/Long run.m3u8").writeText("#EXTM3U\nRunning/Running 150.mp3\nChill/Chill 96.mp3\n")
        File(root, "Music/Empty.m3u8").writeText("#EXTM3U\nGone/Missing.mp3\n")
        val tree = MusicFolderHost.grantMusicFolder(app, root)
        runBlocking {
            app.scanner.folderPreferences.grant(tree.toString())
            app.scanner.runScan(false)
        }
        return root
    }

    /** The row of the playlist [name] (the node that takes its toggle). */
    fun row(screen: LayoutNode, name: String): LayoutNode = screen.findClickable(name)!!

    fun run(app: CalretorApp, activity: MainActivity) {
        library(app)
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        fun await(what: String, condition: () -> Boolean) {
            repeat(300) { if (condition()) return; idle() }
            error("Timed out waiting until $what")
        }
        fun show(what: String) = println("playlists ($what):\n${screen.dump().prependIndent("  ")}")
        fun tap(node: LayoutNode, text: String, of: String? = null) {
            println("tap \"$text\"" + (of?.let { " of \"$it\"" } ?: ""))
            check(node.findClickable(text)!!.performClick()) { "\"$text\" takes no click" }
            idle()
        }
        fun tick(name: String) {
            val ticked = row(screen, name).toggleable!!.value
            println("${if (ticked) "untick" else "tick"} \"$name\"")
            check(row(screen, name).performToggle())
            await("\"$name\" is ${if (ticked) "unticked" else "ticked"}") { row(screen, name).toggleable!!.value != ticked }
        }
        fun summary() = screen.texts().first { it.endsWith(" BPM") || it.endsWith("known BPM.") || it.endsWith("BPM yet.") }
        println("playlists: a music folder scanned (the scan ticks the folder's root playlist, \"Music\")")
        await("main shows its summary") { screen.texts().any { it.startsWith("12 tracks") } }
        println("main's summary: \"${summary()}\"")
        tap(screen, "Playlists")
        await("the playlists load") { "Music" in screen.texts() }
        show("the scanned playlists")
        tap(row(screen, "Music"), "Expand", "Music")
        show("Music expanded")
        tick("Running")
        tick("Long run")
        tick("Music")
        val names = listOf("Empty", "Music", "Intervals", "Running", "Chill", "Long run")
        println("  ticked on the screen: ${names.filter { row(screen, it).toggleable!!.value }}")
        val selected = runBlocking { app.playlistSelection.createSaveAction(unnamed.RequestKey.LOCAL_FILE).first() }
        println("  selected_playlist_ids: ${selected.size} playlists")
        tap(screen, "Back")
        await("main shows the summary of the selection") { screen.texts().any { it.startsWith("11 tracks") } }
        println("main's summary: \"${summary()}\"")

        // A triage from the screen: the intent it sends goes to RunningService, as Android would hand it.
        val run = RunFixture()
        tap(screen, "Playlists")
        await("the playlists load") { "Intervals" in screen.texts() || "Music" in screen.texts() }
        if ("Intervals" !in screen.texts()) tap(row(screen, "Music"), "Expand", "Music")
        shadowOf(app).clearStartedServices()
        tap(row(screen, "Intervals"), "Triage", "Intervals")
        var sent: Intent? = null
        await("the screen starts RunningService") { sent = shadowOf(app).nextStartedService; sent != null }
        println("  sent ${sent!!.action!!.removePrefix("app.calretor.")} to ${sent!!.component?.shortClassName}: " +
            "playlist ${sent!!.getStringExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID")}, ${sent!!.getStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS")!!.size} track ids")
        run.command(sent!!.action) { putExtras(sent!!.extras!!) }
        run.await("the triage plays") { RunningService.state.value.track != null }
        val state = RunningService.state.value
        println("  RunningService: ${state.mode}, playing \"${state.track?.title}\", kept ${state.kept}, liked ${state.liked}, skipped ${state.skipped}")
        run.destroy()
        shadowOf(app).clearStartedServices()
        tap(row(screen, "Empty"), "Triage", "Empty")
        await("the screen says why") { "Nothing playable in this playlist" in screen.texts() }
        println("  the screen shows \"${screen.texts().last()}\" under the playlists")
        println("  services started: ${generateSequence { shadowOf(app).nextStartedService }.count()}")
        activity.navigator.popBackStack()
        idle()
        run.close()
        MusicFolderHost.forget(app)
    }
}
