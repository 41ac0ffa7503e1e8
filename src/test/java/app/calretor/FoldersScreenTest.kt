/*
 * Opens the music folders screen on a new MainActivity before each test, with one tagged file each
 * under Music/A and Music/B, and drives it through its UI. The picker's answer is fed back through
 * Robolectric's shadow activity. Each test then checks the stored grants, the track table or the
 * persisted URI permissions. The helpers drain the main looper, poll for texts, and tap a dialog's
 * button before the screen's own. The After hook forgets the served folders.
 */
package app.calretor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.LayoutNode
import unnamed.RequestKey

/** The music folders screen: add through the picker, scan, a grant that fails, remove. */
@RunWith(RobolectricTestRunner::class)
class FoldersScreenTest {
    private val app = RuntimeEnvironment.getApplication() as CalretorApp
    private lateinit var activity: MainActivity
    private lateinit var screen: LayoutNode

    @Before
    fun open() {
        runBlocking { app.recovery.join() }
        val root = Files.createTempDirectory("folders").toFile()
        MusicFolderHost.writeTagged(File(root, "Music/A/a.mp3"), "a", "Artist", "120")
        MusicFolderHost.writeTagged(File(root, "Music/B/b.mp3"), "b", "Artist", "130")
        MusicFolderHost.serve(root)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        activity.navigator.navigate("local_folders")
        idle()
    }

    @After
    fun forget() = MusicFolderHost.forget(app)

    /**
     * Twenty looper drains with short sleeps give background work time to post its results back.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    private fun awaitShown(vararg texts: String) {
        // Polls up to 200 rounds. On timeout, the comparison with the whole screen fails and
        // prints everything shown.
        repeat(200) { if (screen.texts().containsAll(texts.toList())) return; idle() }
        assertEquals(texts.toList(), screen.texts())
    }

    private fun tap(text: String) {
        // Dialog first, because the dialog's confirm button shares its text with the screen's Scan
        // button.
        assertTrue(text, (screen.find("AlertDialog")?.findClickable(text) ?: screen.findClickable(text))!!.performClick())
        idle()
    }

    /** Taps Add folder and has the picker answer with [folder]. */
    private fun add(folder: Uri) {
        tap("Add folder")
        val request = shadowOf(activity).nextStartedActivityForResult
        // The screen must ask for a document tree, and the result's data is the picked tree URI.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(folder))
        idle()
    }

    private fun granted() = runBlocking { app.scanner.folderPreferences.folders.first() }

    @Test
    fun aPickedFolderIsKeptCountedAndScannedWithAnalysis() {
        assertTrue(screen.texts().contains("No folders yet"))
        add(MusicFolderHost.folderTree("Music/A"))
        assertEquals(setOf(MusicFolderHost.folderTree("Music/A").toString()), granted())
        awaitShown("A", "1 audio files")
        tap("Scan")
        // Clearing the started services means the next check sees only the service the dialog's
        // confirm starts.
        shadowOf(app).clearStartedServices()
        tap("Scan")
        val started = shadowOf(app).nextStartedService
        assertEquals("app.calretor.service.LocalScanService", started.component?.className)
        // Confirming starts the scan with BPM analysis and closes the dialog.
        assertTrue(started.getBooleanExtra("analyse_missing", false))
        assertEquals(null, screen.find("AlertDialog"))
    }

    @Test
    fun aGrantThatFailsIsShownAndNotStored() {
        // No provider serves this authority, so keeping access to it fails.
        add(Uri.parse("content://com.example.gone/tree/primary%3AMusic"))
        awaitShown("Could not keep access to that folder")
        assertEquals(emptySet<String>(), granted())
    }

    @Test
    fun aRemovedFolderTakesItsTracksButNotTheOthers() {
        add(MusicFolderHost.folderTree("Music/A"))
        add(MusicFolderHost.folderTree("Music/B"))
        // Scans directly, without going through LocalScanService.
        runBlocking { app.scanner.runScan(false) }
        fun tracks() = runBlocking { app.database.trackDao().allTracks(RequestKey.LOCAL_FILE) }.map { it.name }.sorted()
        assertEquals(listOf("a", "b"), tracks())
        awaitShown("A", "B")
        tap("Remove folder") // the first row: A
        var waited = 0
        // Removal completes asynchronously, so this polls up to 200 rounds until the track list
        // changes.
        while (tracks() == listOf("a", "b") && waited++ < 200) idle()
        assertEquals(setOf(MusicFolderHost.folderTree("Music/B").toString()), granted())
        assertEquals(listOf("b"), tracks())
        // Only B's persisted URI permission is left.
        assertEquals(listOf(MusicFolderHost.folderTree("Music/B")), app.contentResolver.persistedUriPermissions.map { it.uri })
    }
}
