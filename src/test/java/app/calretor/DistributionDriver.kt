package app.calretor

import android.os.Looper
import android.view.ViewGroup
import androidx.room.util.performSuspending
import app.calretor.service.RunFixture
import app.calretor.service.RunningService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import unnamed.Bucket
import unnamed.ComposeView
import unnamed.DrawElement
import unnamed.LayoutNode
import unnamed.Marker
import unnamed.Playlist
import unnamed.RequestKey
import unnamed.SampleInsertLambda
import unnamed.SessionBpmEntity
import unnamed.StateMachineLambda

/**
 * The host's part of the BPM distribution (J13): after three runs with cadence samples, and with a
 * scanned folder of tagged tracks in two selected playlists, it taps main's BPM summary and prints
 * `bpm_distribution`: the chart's data (its buckets and the runs' ranges, as StateMachineLambda 3 is
 * handed them; the stand-in draws nothing), then the runs' table and the buckets' counts; it filters
 * to one playlist and prints the buckets again; with no playlist selected it prints the prompt and
 * follows its button.
 */
object DistributionDriver {
    fun run(app: CalretorApp, activity: MainActivity) {
        for (cadences in listOf(listOf(148, 156), listOf(158, 166, 171), listOf(162, 176))) {
            println("distribution: a run at ${cadences.joinToString(", then ")} steps/min ends (run ${finishRun(cadences)})")
        }
        val root = Files.createTempDirectory("calretor-distribution").toFile()
        val folders = mapOf("Tempo" to listOf("150", "154", "158", "161", "163", "166", "172"), "Easy" to listOf("88", "94", "100", "124"))
        for ((folder, bpms) in folders) bpms.forEach { MusicFolderHost.writeTagged(File(root, "Music/$folder/$folder $it.mp3"), "$folder $it", "Artist", it) }
        val tree = MusicFolderHost.grantMusicFolder(app, root)
        runBlocking {
            app.scanner.folderPreferences.grant(tree.toString())
            app.scanner.runScan(false)
            @Suppress("UNCHECKED_CAST")
            val lists = (app.database.playlistDao().getPlaylists(RequestKey.LOCAL_FILE) as List<Playlist>).filter { it.name in folders }
            app.playlistSelection.saveSelectedPlaylists(RequestKey.LOCAL_FILE, lists.map { it.playlistId }.toSet())
        }
        println("distribution: folder $tree scanned, playlists ${folders.map { (name, bpms) -> "$name ${bpms.joinToString("/")} BPM" }} selected")
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun awaitScreen(what: String, condition: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(10)
            }
            error("Timed out waiting until $what: ${screen.texts()}")
        }
        fun show(what: String) = println("bpm_distribution ($what):\n${screen.dump().prependIndent("  ")}")
        fun tap(text: String) {
            println("tap \"$text\"")
            check(screen.findClickable(text)!!.performClick()) { "\"$text\" takes no click" }
            shadowOf(Looper.getMainLooper()).idle()
        }
        awaitScreen("main shows the BPM summary") { screen.texts().any { "ready to match" in it } }
        tap(screen.texts().first { "ready to match" in it })
        awaitScreen("the distribution loads") { "All selected playlists" in screen.texts() }
        println("route ${activity.navigator.currentBackStackEntry}")
        show("all selected playlists")
        printChart(screen)
        tap(screen.texts().first { it.startsWith("Show recent runs") })
        tap(screen.texts().first { it.startsWith("Show data") })
        show("the runs' ranges and the data")
        tap("Easy")
        awaitScreen("the filter applies") { chartOf(screen)?.first?.none { it.start == 150 && it.segments[0].first != 0 } == true }
        println("  the filter:\n${screen.find("LazyColumn")!!.children.first().dump().prependIndent("    ")}")
        printChart(screen)
        println("  the data: ${screen.texts().dropWhile { it != "Hide data" }.drop(1).chunked(2).joinToString { (range, count) -> "$range: $count" }}")
        println("distribution: no playlist selected")
        runBlocking { app.playlistSelection.saveSelectedPlaylists(RequestKey.LOCAL_FILE, emptySet()) }
        awaitScreen("the prompt shows") { "Select a playlist to see its BPM distribution." in screen.texts() }
        show("no selection")
        tap("Select Playlists")
        println("route ${activity.navigator.currentBackStackEntry}")
        activity.navigator.popBackStack()
        activity.navigator.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        MusicFolderHost.forget(app)
    }

    /**
     * A run that ends, with steps at each of [cadences] and a cadence sample of each, written as the run's
     * sampler writes one (SampleInsertLambda; this build's RunningService takes no samples). Its id.
     */
    fun finishRun(cadences: List<Int>): Long {
        val run = RunFixture()
        run.library(run.track("pace", cadences.first().toFloat()))
        run.startRun()
        run.await("the run is recorded") { run.service.sessionRecorder.sessionId != null }
        val id = run.service.sessionRecorder.sessionId!!
        for (cadence in cadences) {
            run.steps(cadence, 10)
            val playing = RunningService.state.value
            val insert = SampleInsertLambda(4)
            insert.store = run.app.database.sessionDao()
            insert.sample = SessionBpmEntity(0L, id, System.currentTimeMillis(), cadence, playing.trackBpm, playing.tempo, playing.track?.title)
            runBlocking { performSuspending(run.app.database, false, true, insert) }
        }
        run.close()
        run.await("the run is saved") {
            run.app.database.openHelper.readableDatabase.query("SELECT endedAt FROM run_session WHERE id = ?", arrayOf<Any?>(id)).use { it.moveToFirst() && !it.isNull(0) }
        }
        return id
    }

    /** What the chart on [screen] is handed (StateMachineLambda 3's buckets and markers), if it shows. */
    fun chartOf(screen: LayoutNode): Pair<List<Bucket>, List<Marker>>? {
        var draw: StateMachineLambda? = null
        screen.find("Canvas")?.modifier?.foldIn(null) { _: Any?, e: Any? -> if (e is DrawElement) draw = e.onDraw as StateMachineLambda; null }
        @Suppress("UNCHECKED_CAST")
        return draw?.let { it.p0 as List<Bucket> to it.p2 as List<Marker> }
    }

    private fun printChart(screen: LayoutNode) {
        val (buckets, markers) = chartOf(screen)!!
        println("  the chart's buckets (tracks, half tempo, double tempo in ${buckets.first().segments.joinToString { "${it.second}" }}):")
        println(buckets.joinToString(" ") { b -> "${b.start}-${b.end} ${b.segments.joinToString("/") { "${it.first}" }}" }.prependIndent("    "))
        println("  the chart's markers (runs' cadence ranges, newest first): ${markers.joinToString { "${it.start}-${it.end} avg ${it.point}" }}")
    }
}
