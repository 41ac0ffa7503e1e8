/*
 * Robolectric tests of the settings route, each on a freshly set-up MainActivity whose Compose
 * root is searched by text. A test opens settings by route and acts through rows, switches and
 * dialogs. It then checks the stored settings map, the values flow the run reads, run_session ids
 * or the library's row counts. The helpers share the screen root: idle pumps the main looper,
 * await polls for up to 10 seconds, tap prefers an open dialog, and pick answers the file picker
 * and returns its intent's action. After each test the stored settings are cleared and the music
 * folder is forgotten.
 */
package app.calretor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import app.calretor.service.LocalScanService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.FolderDocumentsProvider
import unnamed.LayoutNode
import unnamed.RequestKey
import unnamed.RunSessionEntity
import unnamed.ScanProgress
import unnamed.SettingsKeys
import unnamed.TriageMode
import unnamed.settingsDataStore
import unnamed.slide

/** The settings route: its changes are stored and read by the run; run history retention, backup and wipe from it. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication() as CalretorApp
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root

    /**
     * Ten looper passes with 5 ms pauses. Unlike the driver's version, await here returns as soon
     * as done holds, with no final idle.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            idle()
        }
    }

    private fun open() {
        activity.navigator.navigate("settings")
        await("the settings") { "Folder triage mode" in screen.texts() }
    }

    /**
     * The default for within is evaluated at each call, so a tap goes to an open AlertDialog when
     * one shows and to the whole screen otherwise. A second tap on "Wipe" or "Import" therefore
     * confirms the dialog that the first tap or the pick opened.
     */
    private fun tap(text: String, within: LayoutNode? = screen.find("AlertDialog")) {
        assertTrue("\"$text\" takes a click", (within ?: screen).findClickable(text)!!.performClick())
        idle()
    }

    private fun stored() = runBlocking { app.settingsKeys.snapshot() }

    /**
     * Returns the ids in ascending order, one moveToNext per element of a list sized by the
     * cursor's count.
     */
    private fun runs() = app.database.openHelper.readableDatabase.query("SELECT id FROM run_session ORDER BY id").use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    /**
     * Run i starts (count − i) hours ago and ends a minute later. With count 7 the first starts 7
     * h ago and the last 1 h ago, so start times rise with insertion order.
     */
    private fun addRuns(count: Int) = runBlocking {
        val start = System.currentTimeMillis() - count * 3_600_000L
        repeat(count) { app.database.sessionDao().insert(RunSessionEntity(0L, start + it * 3_600_000L, RequestKey.LOCAL_FILE, start + it * 3_600_000L + 60_000L)) }
    }

    /** A served folder with two tagged tracks, granted and scanned. */
    private fun scannedFolder(): File {
        val root = Files.createTempDirectory("calretor-settings-test").toFile()
        MusicFolderHost.writeTagged(File(root, "Music/Run/Fast.mp3"), "Fast", "Artist", "170")
        MusicFolderHost.writeTagged(File(root, "Music/Run/Easy.mp3"), "Easy", "Artist", "150")
        val tree = MusicFolderHost.grantMusicFolder(app, root)
        runBlocking { app.scanner.folderPreferences.grant(tree.toString()); app.scanner.runScan(false) }
        return root
    }

    /** The document picker answers the screen's request with [doc]. */
    private fun pick(doc: Uri): String {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(doc))
        idle()
        return request.intent.action!!
    }

    private fun tracks() = app.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM track").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Clears every stored setting and forgets the granted folder after each test, whether it
     * passed or not.
     */
    @After
    fun forget() {
        runBlocking { app.settingsDataStore.edit { it.clear() } }
        MusicFolderHost.forget(app)
    }

    @Test
    fun theSettingsChangedOnTheScreenAreStoredAndTheRunReadsThem() {
        open()
        // drop(1) skips the screen's first text; the next four are the title and the first rows in
        // screen order.
        assertEquals(listOf("Settings", "Select Playlists", "Choose which playlists to match BPM from", "BPM Match Threshold"), screen.texts().drop(1).take(4))
        // 9.4 is stored as the whole number 9, and the slider then shows 9.0 within its 1.0..15.0
        // range.
        screen.row("BPM Match Threshold").slide(9.4f)
        screen.row("Match double-tempo tracks (\u00f72)").toggle()
        tap("Prune folder")
        // A map of size 3 means all three changes landed; the untouched settings add no keys.
        await("the settings are stored") { stored().size == 3 }
        val read = runBlocking { app.settingsKeys.values.first() }
        assertEquals(listOf(9, false, TriageMode.PRUNE), listOf(read.bpmTolerance, read.doubleTempo, read.triageMode))
        assertEquals(mapOf("bpm_threshold" to 9, "match_double_tempo" to false, "local_triage_mode" to "PRUNE"), stored())
        // The screen shows what is stored.
        assertTrue(screen.row("BPM Match Threshold").dump().contains("slider(9.0 in 1.0..15.0)"))
        assertTrue(screen.row("Match double-tempo tracks (\u00f72)").dump().contains("[toggle: off]"))
        assertTrue(screen.findClickable("Prune folder")!!.dump().contains("RadioButton [toggle: on]"))
        // Select Playlists opens the playlists; Back returns to where the settings were opened from.
        tap("Select Playlists")
        // The current back stack entry's string form is compared with the route name.
        assertEquals("playlists", activity.navigator.currentBackStackEntry.toString())
        activity.navigator.popBackStack()
        idle()
        // Back leaves settings and returns to main, the screen settings was opened from.
        tap("Back")
        assertEquals("main", activity.navigator.currentBackStackEntry.toString())
    }

    @Test
    fun keepAllHistoryOffAsksBeforeKeepingOnlyTheNewestFiveRuns() {
        addRuns(7)
        // Ids are read in ascending order and addRuns inserts the oldest first, so the last five
        // ids belong to the five newest runs.
        val newest = runs().takeLast(5)
        open()
        screen.row("Keep all run history").toggle()
        await("the flag is on") { stored()["keep_all_history"] == true }
        assertTrue("Runs are kept until you delete them." in screen.texts())

        // Turned off with 7 runs: the dialog asks first; Cancel keeps every run and the flag.
        screen.row("Keep all run history").toggle()
        await("the dialog") { screen.find("AlertDialog") != null }
        // The dialog's count of older runs is 7 − 5 = 2.
        assertEquals(listOf("Keep only the 5 most recent runs?", "2 older runs will be deleted.", "Cancel", "OK"), screen.find("AlertDialog")!!.texts())
        tap("Cancel")
        assertNull(screen.find("AlertDialog"))
        assertEquals(7, runs().size)
        assertEquals(true, stored()["keep_all_history"])

        // OK deletes all but the newest 5 and turns the flag off.
        screen.row("Keep all run history").toggle()
        await("the dialog") { screen.find("AlertDialog") != null }
        tap("OK")
        // The await waits only for the flag; the next assertion checks that by then just the five
        // newest ids remain.
        await("the runs are pruned") { stored()["keep_all_history"] == false }
        assertEquals(newest, runs())
        assertTrue("Only the 5 most recent runs are kept." in screen.texts())

        // With no more than 5 runs, off is stored at once.
        screen.row("Keep all run history").toggle()
        await("the flag is on") { stored()["keep_all_history"] == true }
        screen.row("Keep all run history").toggle()
        await("the flag is off") { stored()["keep_all_history"] == false }
        assertNull(screen.find("AlertDialog"))
        assertEquals(newest, runs())
    }

    @Test
    fun exportAndImportGoThroughTheDocumentThePickerGives() {
        scannedFolder()
        // The threshold is seeded before the screen opens, so the export carries 7.
        runBlocking { app.settingsDataStore.edit { it[SettingsKeys.BPM_THRESHOLD] = 7 } }
        open()
        val doc = DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:backup.json")
        tap("Export")
        // Export launches a create-document picker.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick(doc))
        await("the export") { "Exported the BPM of 2 tracks" in screen.texts() }
        // The written file's settings object holds the stored threshold, 7.
        assertEquals(7, JSONObject(File(FolderDocumentsProvider.root, "backup.json").readText()).getJSONObject("settings").getInt("bpm_threshold"))

        // Changed to 2 directly in the store, so a restored 7 can only come from the file.
        runBlocking { app.settingsDataStore.edit { it[SettingsKeys.BPM_THRESHOLD] = 2 } }
        tap("Import")
        // Import launches an open-document picker on the same document.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(doc))
        await("the import's dialog") { screen.find("AlertDialog") != null }
        // Only bpm_threshold is stored, hence "1 settings"; the two tracks are the scanned
        // folder's.
        assertEquals(listOf("Import backup?", "1 settings, 0 training patterns and the BPM of 2 tracks.", "Cancel", "Import"), screen.find("AlertDialog")!!.texts())
        // Nothing is restored before it is confirmed.
        assertEquals(2, stored()["bpm_threshold"])
        // With the dialog open, this clicks the dialog's Import button, not the screen's row.
        tap("Import")
        await("the import") { "Imported 1 settings; 2 backed-up tracks found in the library" in screen.texts() }
        assertEquals(7, stored()["bpm_threshold"])
    }

    @Test
    fun aDocumentThatIsNoBackupShowsWhyAndAsksNothing() {
        val root = scannedFolder()
        // The picked document is plain text, not a backup.
        File(root, "notes.txt").writeText("not a backup")
        open()
        tap("Import")
        pick(DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:notes.txt"))
        await("the message") { screen.texts().any { it.startsWith("Backup failed: ") } }
        assertNull(screen.find("AlertDialog"))
    }

    @Test
    fun wipeEmptiesTheLibraryAndStartsItsSync() {
        scannedFolder()
        open()
        // The BPM cache row counts the scanned folder's two tracks.
        assertTrue("2 tracks" in screen.row("BPM cache").texts())
        tap("Wipe")
        assertEquals(listOf("Wipe and re-scan?", "Cancel", "Wipe"), screen.find("AlertDialog")!!.texts())
        // Cancel closes the dialog and leaves both tracks in place.
        tap("Cancel")
        assertEquals(2, tracks())

        // Clearing recorded services first means the await below sees only the service the wipe
        // starts.
        shadowOf(app).clearStartedServices()
        // The first tap opens the dialog; the second, made with the dialog open, confirms it.
        tap("Wipe")
        tap("Wipe")
        await("the scan starts") { shadowOf(app).peekNextStartedService() != null }
        assertEquals(listOf(0, 0, 0), app.database.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM track), (SELECT COUNT(*) FROM playlist), (SELECT COUNT(*) FROM playlist_track)")
            .use { it.moveToFirst(); listOf(it.getInt(0), it.getInt(1), it.getInt(2)) })
        assertEquals(LocalScanService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The started service is only recorded, never run, so the library stays empty and the row
        // reports no analyzed tracks.
        await("the counts") { "No tracks analyzed yet" in screen.row("BPM cache").texts() }
    }

    @Test
    fun whileASyncRunsTheWipeButtonSaysSoAndTakesNoClick() {
        open()
        // Setting the scanner's progress directly puts the screen into its syncing state without a
        // real scan.
        app.scanner.progress.value = ScanProgress.Indexing(3)
        await("the label") { "Syncing\u2026" in screen.texts() }
        // While syncing, the button shows "Syncing…" and performClick reports the click as not
        // taken.
        assertFalse(screen.findClickable("Syncing\u2026")!!.performClick())
        app.scanner.progress.value = ScanProgress.Idle
        // Once progress is back to Idle, the row shows "Wipe" again and the button takes a click.
        await("the label") { "Wipe" in screen.row("Wipe local database & re-sync").texts() }
        assertTrue(screen.findClickable("Wipe")!!.performClick())
    }
}
