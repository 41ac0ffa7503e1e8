/*
 * Prepares the running app with real data and then reads every screen's view model state. It
 * writes MP3 files with BPM tags into a temporary folder, grants access to that folder, scans it,
 * and selects the playlists the scan produced. For each kind, stateOf chooses the flow to watch
 * and a test for when it has loaded. A collector keeps that flow running, awaitMain steps the main
 * looper until the test passes, and show turns the state into text for the log. The folder is
 * forgotten at the end.
 */
package app.calretor

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import unnamed.BpmDistributionUiState
import unnamed.BpmTick
import unnamed.Playlist
import unnamed.ProviderState
import unnamed.RequestKey
import unnamed.StateHandle
import unnamed.ViewModelProvider

/**
 * The host's part of the screens' view models (J10-J19): with a scanned folder of tagged tracks in two
 * selected playlists, it builds each of the eleven view models through ViewModelProvider from the
 * running app's component, as a screen's factory would, subscribes to its state as the screen does and
 * prints that state once it has loaded.
 */
object ViewModelsDriver {
    fun run(app: CalretorApp) {
        val root = Files.createTempDirectory("calretor-screens").toFile()
        // There are two folders: Running has three BPM values and Chill has two. Each file's BPM
        // tag is the number in its name; for example, Music/Running/Running 128.mp3 is tagged 128.
        for ((folder, bpms) in listOf("Running" to listOf("128", "131", "172"), "Chill" to listOf("92", "96"))) {
            for (bpm in bpms) MusicFolderHost.writeTagged(File(root, "Music/$folder/$folder $bpm.mp3"), "$folder $bpm", "Artist", bpm)
        }
        // The string form of the returned tree is what the scanner's folder preferences are
        // granted.
        val tree = MusicFolderHost.grantMusicFolder(app, root)
        // The cast to List<Playlist> cannot be checked at run time because of type erasure, hence
        // the suppression.
        @Suppress("UNCHECKED_CAST")
        val playlists = runBlocking {
            app.scanner.folderPreferences.grant(tree.toString())
            app.scanner.runScan(false)
            app.database.playlistDao().getPlaylists(RequestKey.LOCAL_FILE) as List<Playlist>
        }.filter { it.name in setOf("Running", "Chill") }
        // The playlists are saved as the selection by id, so screens that read the selection see
        // both of them.
        runBlocking { app.playlistSelection.saveSelectedPlaylists(RequestKey.LOCAL_FILE, playlists.map { it.playlistId }.toSet()) }
        println("view models: folder $tree scanned; selected playlists ${playlists.map { it.name }}")
        // The first stored pattern's id fills patternId in every handle. first() throws if no
        // pattern is stored.
        val patternId = runBlocking { app.patternSync.patterns!!.first() }.first().id

        // The kinds run from 0 to 10 inclusive, one ViewModelProvider kind per view model.
        for (kind in 0..10) {
            val handle = StateHandle(mapOf("patternId" to patternId))
            val viewModel = ViewModelProvider(app.component, ProviderState(handle), kind).get() as ViewModel
            val (flow, loaded) = stateOf(viewModel)
            // A screen collects the state while it shows; WhileSubscribed flows start then.
            viewModel.viewModelScope.launch { flow.collect {} }
            // Fails with the view model's class name in the message if its state never loads.
            awaitMain("${viewModel.javaClass.simpleName} loads") { loaded(flow.value) }
            println("  $kind ${viewModel.javaClass.simpleName}: ${show(flow.value)}")
            // Cancelling the scope stops the collector launched above before the next kind is
            // built.
            viewModel.viewModelScope.cancel()
        }
        MusicFolderHost.forget(app)
    }

    /** The state a screen shows of [viewModel], and when it has loaded. */
    private fun stateOf(viewModel: ViewModel): Pair<StateFlow<*>, (Any?) -> Boolean> = when (viewModel) {
        is unnamed.SearchViewModel -> viewModel.totalTracks to { it is BpmDistributionUiState && !it.loading }
        is unnamed.BpmStatsViewModel -> viewModel.stats to { (it as List<*>).isNotEmpty() }
        is unnamed.PagedLoadViewModel -> viewModel.scope to { !(it as unnamed.FetchState).loading }
        is unnamed.LocalFoldersViewModel -> viewModel.uiState to { (it as unnamed.FolderState).let { s -> !s.loading && s.folders.all { f -> (f as unnamed.FolderEntry).fileCount != null } } }
        is unnamed.RunViewModel -> viewModel.latest to { it != null }
        is unnamed.PatternSelection -> viewModel.uiState to { !(it as unnamed.PatternState).loading }
        is unnamed.BpmRangeController -> viewModel.selectionStats to { (it as unnamed.BpmStatsResult).totalTracks > 0 }
        is unnamed.SettingsFlowHolder -> viewModel.uiState to { it != null }
        is unnamed.SyncViewModel -> viewModel.content to { it != null }
        is unnamed.PatternDetail -> viewModel.uiState to { it != null }
        is unnamed.PatternList -> viewModel.patterns to { it != null }
        else -> error("no state for $viewModel")
    }

    /**
     * Formats a state for the log. Known state types show a few of their fields, lists show each
     * element, and anything else falls back to toString. For the distribution, buckets.first() and
     * last() throw on an empty list, and only buckets whose three counts sum above zero are
     * listed.
     */
    private fun show(state: Any?): String = when (state) {
        is BpmDistributionUiState -> "${state.totalTracks} tracks with BPM, ${state.tracksWithoutBpm} without; buckets from " +
            "${(state.buckets.first() as BpmTick).tick} to ${(state.buckets.last() as BpmTick).bin}, those counted " +
            state.buckets.map { it as BpmTick }.filter { it.evolved + it.selectionBaseline + it.exportable > 0 }
                .joinToString { it.run { "$tick-$bin: $evolved (half $selectionBaseline, double $exportable)" } } +
            "; options ${state.playlistOptions}; ${state.sessionRanges.size} recent run range(s)"
        is unnamed.FetchState -> "tracks ${state.tracks.map { it.name }}, marks ${state.marks}"
        is unnamed.PatternState -> "${state.source}: ${state.playlists.map { "${it.name} (${it.trackCount})" }}, selected ${state.selected.size}"
        is unnamed.SyncContent -> "${state.page.source}: ${state.library.tracks} tracks, ${state.library.withoutBpm} without BPM"
        is List<*> -> state.joinToString(prefix = "[", postfix = "]") {
            // An element of a list may be a pattern or a run row. A run with no endedAt prints as
            // open; otherwise it prints endedAt − startedAt, so for example 61000 − 1000 gives
            // 60000 ms.
            when (it) {
                is unnamed.TrainingPattern -> "${it.name} (${it.stages.size} stages)"
                is unnamed.SessionRow -> "run ${it.id}: ${if (it.endedAt == null) "open" else "${it.endedAt!! - it.startedAt} ms"}, ${it.sampleCount} samples"
                else -> "$it"
            }
        }
        else -> "$state"
    }

    /** Runs the main thread's work until [condition] holds. */
    private fun awaitMain(what: String, condition: () -> Boolean) {
        // Makes up to 500 rounds. Each round moves the main looper's clock on by 10 ms and runs
        // what is due, then sleeps 10 ms of real time so work on other threads can go on.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The condition is checked after idling, so state posted during that round already
            // counts.
            if (condition()) return
            Thread.sleep(10)
        }
        // Reached only when the condition failed in all 500 rounds.
        error("Timed out waiting until $what")
    }
}
