package app.calretor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import app.calretor.service.LocalScanService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.RequestKey

/**
 * The host's part of the music folders screen (J11): with no folder it opens `local_folders` and prints
 * the empty state; it adds two folders through the folder picker (the picker's result is the folder's
 * tree URI), prints them with their file counts, taps Scan, confirms the dialog with BPM analysis and
 * prints the screen as the scan runs and ends, removes one folder and prints the list and the tracks
 * left, and tries an add whose grant fails.
 */
object FoldersDriver {
    fun run(app: CalretorApp, activity: MainActivity) {
        val root = Files.createTempDirectory("calretor-folders").toFile()
        MusicFolderHost.writeTagged(File(root, "Music/Running/Running 1.mp3"), "Running 1", "Artist", "128")
        MusicFolderHost.writeTagged(File(root, "Music/Running/Running 2.mp3"), "Running 2", "Artist", "131")
        MusicFolderHost.writeTagged(File(root, "Music/Chill/Chill 1.mp3"), "Chill 1", "Artist", "92")
        MusicFolderHost.serve(root)
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        fun show(what: String) = println("folders ($what):\n${screen.dump().prependIndent("  ")}")
        fun tap(text: String) {
            println("tap \"$text\"")
            check((screen.find("AlertDialog")?.findClickable(text) ?: screen.findClickable(text))!!.performClick()) { "\"$text\" takes no click" }
            idle()
        }
        /** The folder picker answers the screen's request with the folder at [path]. */
        fun pick(path: String) {
            val request = shadowOf(activity).nextStartedActivityForResult
            println("  the folder picker (${request.intent.action}) gives $path")
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(MusicFolderHost.folderTree(path)))
            idle()
        }
        activity.navigator.navigate("local_folders")
        idle()
        show("no folder")
        for (path in listOf("Music/Running", "Music/Chill")) {
            tap("Add folder")
            pick(path)
        }
        show("two folders")
        tap("Scan")
        show("the scan dialog")
        shadowOf(app).clearStartedServices()
        tap("Scan")
        val started = shadowOf(app).nextStartedService
        println("  started ${started.component?.shortClassName} with analyse_missing=${started.getBooleanExtra("analyse_missing", false)}")
        Robolectric.buildService(LocalScanService::class.java, started).create().startCommand(0, 1)
        // What the screen shows of the scan as it runs, each line once.
        val seen = LinkedHashSet<String>()
        while (app.scanner.scanJob?.isCompleted != true) {
            shadowOf(Looper.getMainLooper()).idle()
            screen.texts().dropWhile { it != "Scan" }.drop(1).firstOrNull()?.let { if (seen.add(it)) println("  the screen shows \"$it\"") }
            Thread.sleep(5)
        }
        idle()
        show("the scan ended")
        fun tracks() = runBlocking { app.database.trackDao().allTracks(RequestKey.LOCAL_FILE) }.map { it.name }.sorted()
        println("  tracks: ${tracks()}")
        tap("Remove folder")
        idle()
        show("the first folder removed")
        println("  tracks: ${tracks()}")
        println("add a folder whose grant fails (no provider serves it)")
        tap("Add folder")
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://com.example.gone/tree/primary%3AMusic")))
        idle()
        println("  shown: ${screen.texts().filter { it.startsWith("Could not") }}")
        activity.navigator.popBackStack()
        idle()
        MusicFolderHost.forget(app)
    }
}
