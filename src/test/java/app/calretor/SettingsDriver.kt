/*
 * Drives the settings screen in the activity it is given and prints what a user would see at each
 * step; failures show up only as check errors or await timeouts. It scans a two-track folder
 * first, so the library, backup and wipe rows have data. It then goes from the menu to settings,
 * changes sliders, a switch and the triage mode, and reads back both the stored map and the values
 * flow a run uses. The local helpers share one screen root: tap clicks, idle pumps the main
 * looper, await polls with a 10 second deadline, and pick answers the file picker with the one
 * document both export and import use.
 */
package app.calretor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.DocumentsContract
import android.view.ViewGroup
import java.io.File
import java.nio.file.Files
import app.calretor.service.LocalScanService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.FolderDocumentsProvider
import unnamed.LayoutNode
import unnamed.RequestKey
import unnamed.RunSessionEntity
import unnamed.settingsDataStore
import unnamed.slide

/**
 * The host's part of the settings (J16, J20, J21): with a scanned folder it opens `settings` from the menu
 * and prints it, drags the BPM match threshold's slider and picks the Prune folder triage mode and prints
 * the stored settings (what the run reads); turns keep-all-history on, then off with 7 runs (prints the
 * dialog, confirms it and prints the 5 runs left); exports the backup to the document the file picker gives,
 * changes the threshold, imports the document back (prints its dialog and the settings); and wipes and
 * re-syncs (prints the dialog, the library's tables emptied and the scan started).
 */
object SettingsDriver {
    fun run(app: CalretorApp, activity: MainActivity) {
        val root = Files.createTempDirectory("calretor-settings").toFile()
        MusicFolderHost.writeTagged(File(root, "Music/Run/Fast.mp3"), "Fast", "Artist", "170")
        MusicFolderHost.writeTagged(File(root, "Music/Run/Easy.mp3"), "Easy", "Artist", "150")
        val tree = MusicFolderHost.grantMusicFolder(app, root)
        // Grants the tree and runs one scan before the screen opens, so the library already holds
        // the folder's two tracks when settings reads it.
        runBlocking { app.scanner.folderPreferences.grant(tree.toString()); app.scanner.runScan(false) }
        // The content view's first child is cast to ComposeView, and the cast throws if it is
        // anything else. Its composition root is the LayoutNode that every find, row and dump
        // below searches.
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        // Pumps the main looper 20 times with 10 ms pauses, so work posted from other threads can
        // reach the screen before the next step.
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Polls done until it holds and fails with "timed out waiting for …" after 10 seconds. It
        // then idles once more so the screen recomposes before it is printed or tapped.
        fun await(what: String, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
                idle()
            }
            idle()
        }
        fun show(what: String, node: LayoutNode? = screen) = println("settings ($what):\n${node!!.dump().prependIndent("  ")}")
        // Searches an open AlertDialog first, else the drawer sheet, and falls back to the whole
        // screen only when neither holds the label. So when a dialog repeats a button's text, such
        // as Import or Wipe, the dialog's own button gets the click. The check fails when
        // performClick reports the click was not taken.
        fun tap(text: String) {
            println("tap \"$text\"")
            val inner = screen.find("AlertDialog") ?: screen.find("ModalDrawerSheet")
            check((inner?.findClickable(text) ?: screen.findClickable(text))!!.performClick()) { "\"$text\" takes no click" }
            idle()
        }
        // The awaits below compare typed values from this map, so the threshold must equal the Int
        // 10 and the delay the Long 2500.
        fun stored() = runBlocking { app.settingsKeys.snapshot() }
        // Counts every run_session row, open or ended.
        fun runs() = app.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM run_session").use { it.moveToFirst(); it.getInt(0) }
        // One document id serves both export and import, so the import reads back the very file
        // the export wrote.
        val doc = DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:calretor-settings.json")
        /** The document picker answers the screen's request with [doc]. */
        fun pick() {
            // Consumes the intent the screen started for a result, so each pick needs a fresh
            // request, and answers it with RESULT_OK and doc as its data.
            val request = shadowOf(activity).nextStartedActivityForResult
            println("  the document picker (${request.intent.action}) gives $doc")
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(doc))
            idle()
        }

        tap("Menu")
        tap("Settings")
        // The "Folder triage mode" text appearing is the sign that the settings route has
        // composed.
        await("the settings") { "Folder triage mode" in screen.texts() }
        show("opened from the menu")

        println("drag \"BPM Match Threshold\" to 10 and \"Auto-switch Delay\" to 2.5 s")
        screen.row("BPM Match Threshold").slide(10f)
        screen.row("Auto-switch Delay").slide(2.5f)
        // The 2.5 s delay is stored in milliseconds: 2.5 × 1000 = 2500.
        await("the sliders' values are stored") { stored()["bpm_threshold"] == 10 && stored()["auto_switch_delay_ms"] == 2500L }
        println("switch \"Match half-tempo tracks (\u00d72)\" off")
        screen.row("Match half-tempo tracks (\u00d72)").toggle()
        tap("Prune folder")
        // The switch and the radio choice are awaited together; the triage mode is stored as its
        // name, "PRUNE".
        await("the switch and the triage mode are stored") { stored()["match_half_tempo"] == false && stored()["local_triage_mode"] == "PRUNE" }
        println("  stored settings: ${stored()}")
        // The first value of the settings flow is what a run reads; it is printed next to the raw
        // map so the two can be compared.
        val options = runBlocking { app.settingsKeys.values.first() }
        println("  the run reads: threshold ${options.bpmTolerance}, half tempo ${options.halfTempo}, triage mode ${options.triageMode}")
        for (label in listOf("BPM Match Threshold", "Auto-switch Delay", "Match half-tempo tracks (\u00d72)")) println(screen.row(label).dump().trimEnd().prependIndent("  "))

        println("turn \"Keep all run history\" on")
        screen.row("Keep all run history").toggle()
        await("keep_all_history is on") { stored()["keep_all_history"] == true }
        println("  stored keep_all_history=${stored()["keep_all_history"]}; ${screen.row("Keep all run history").texts()}")
        val now = System.currentTimeMillis()
        // Seven ended runs: run it starts (7 − it) hours ago and ends 30 minutes later, so it = 0
        // starts 7 h ago and it = 6 starts 1 h ago.
        runBlocking { repeat(7) { app.database.sessionDao().insert(RunSessionEntity(0L, now - (7 - it) * 3_600_000L, RequestKey.LOCAL_FILE, now - (7 - it) * 3_600_000L + 1_800_000L)) } }
        println("  ${runs()} runs in the history; turn it off")
        screen.row("Keep all run history").toggle()
        // With more than five runs stored, turning the flag off asks first instead of storing at
        // once.
        await("the dialog") { screen.find("AlertDialog") != null }
        show("the keep-runs dialog", screen.find("AlertDialog"))
        tap("OK")
        // After OK, the await waits until five rows remain and the flag is stored as false.
        await("the runs are pruned") { runs() == 5 && stored()["keep_all_history"] == false }
        println("  ${runs()} runs left; stored keep_all_history=${stored()["keep_all_history"]}; ${screen.row("Keep all run history").texts()}")

        tap("Export")
        pick()
        // The "Exported…" message is the sign the export finished; single fails if more than one
        // such text shows.
        await("the export") { screen.texts().any { it.startsWith("Exported") } }
        println("  shown: ${screen.texts().single { it.startsWith("Exported") }}")
        // The document id primary:calretor-settings.json is read back as the file of that name
        // under the provider's root, and only its settings object is printed.
        println("  ${File(FolderDocumentsProvider.root, "calretor-settings.json").name} holds settings ${JSONObject(File(FolderDocumentsProvider.root, "calretor-settings.json").readText()).getJSONObject("settings")}")
        println("drag \"BPM Match Threshold\" to 3")
        // The exported file holds the threshold 10, so dragging it to 3 here lets the import's
        // result show which value wins.
        screen.row("BPM Match Threshold").slide(3f)
        await("the threshold is stored") { stored()["bpm_threshold"] == 3 }
        tap("Import")
        pick()
        await("the import's dialog") { screen.find("AlertDialog") != null }
        show("the import's dialog", screen.find("AlertDialog"))
        // The dialog is open, so tap clicks the dialog's Import button rather than the screen's
        // row of the same name.
        tap("Import")
        await("the import") { screen.texts().any { it.startsWith("Imported") } }
        println("  shown: ${screen.texts().single { it.startsWith("Imported") }}")
        println("  stored bpm_threshold=${stored()["bpm_threshold"]}; the slider: ${screen.row("BPM Match Threshold").dump().lines().first { "slider" in it }.trim()}")

        // One query with three scalar subqueries. The counts are joined into a string so the await
        // can compare it with the exact empty-library text.
        fun tables() = app.database.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM track), (SELECT COUNT(*) FROM playlist), (SELECT COUNT(*) FROM playlist_track)")
            .use { it.moveToFirst(); listOf(it.getInt(0), it.getInt(1), it.getInt(2)) }.let { (t, p, l) -> "track $t, playlist $p, playlist_track $l" }
        println("library: ${tables()}")
        tap("Wipe")
        // The first Wipe tap only opens the confirmation dialog.
        show("the wipe dialog", screen.find("AlertDialog"))
        // Cleared just before confirming, so the started-service check below sees only what the
        // wipe starts.
        shadowOf(app).clearStartedServices()
        tap("Wipe")
        await("the wipe") { tables() == "track 0, playlist 0, playlist_track 0" && shadowOf(app).peekNextStartedService() != null }
        println("  library: ${tables()}")
        val started = shadowOf(app).nextStartedService
        println("  started ${started.component?.shortClassName} (analyse_missing=${started.getBooleanExtra("analyse_missing", false)})")
        // Robolectric records a started service without running it. The driver therefore builds
        // LocalScanService with that intent and runs create and startCommand itself, then waits
        // for the scanner's job to complete.
        Robolectric.buildService(LocalScanService::class.java, started).create().startCommand(0, 1)
        await("the re-sync") { app.scanner.scanJob?.isCompleted == true }
        println("  re-synced: ${tables()}; ${screen.row("BPM cache").texts()}")
        // Leaving settings, clearing every stored setting and forgetting the folder hand the next
        // driver defaults and no granted folder.
        activity.navigator.popBackStack()
        idle()
        runBlocking { app.settingsDataStore.edit { it.clear() } }
        MusicFolderHost.forget(app)
    }
}

/**
 * Lazily walks this node and its descendants depth first, each node before its children.
 */
private fun LayoutNode.all(): Sequence<LayoutNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

/** The settings row (a ListItem) showing [label]. */
internal fun LayoutNode.row(label: String): LayoutNode = all().first { it.measurePolicy?.name == "ListItem" && label in it.texts() }

/** Flips the switch in this row. */
internal fun LayoutNode.toggle() = check(all().first { it.toggleable != null }.performToggle()) { "the switch takes no toggle" }
