/*
 * Tests the backup round trip: export writes settings, training patterns and BPM-bearing tracks to
 * a JSON document, and preview then restore read one back. Each test first calls scannedLibrary,
 * which clears settings, writes three music files under the temporary folder, grants that tree,
 * scans it, and returns the document URI that both the exporter and the preview use. tempoOf reads
 * a single track's row back from the DAO. The After hook drops the served folder and clears
 * settings, so no settings carry into the next test.
 */
package app.calretor

import android.net.Uri
import android.provider.DocumentsContract
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BackupFile
import unnamed.FixedCadence
import unnamed.FolderDocumentsProvider
import unnamed.FollowCadence
import unnamed.LocalFiles
import unnamed.ParsedEntry
import unnamed.PlaylistBackupExporter
import unnamed.RequestKey
import unnamed.SettingsKeys
import unnamed.StageConfig
import unnamed.SyncInProgressException
import unnamed.TempoSource
import unnamed.TrackList
import unnamed.TrackMode
import unnamed.TrainingPattern
import unnamed.settingsDataStore

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * The folder's root is served as primary storage, so a file at Music/Running/x becomes
     * document id "primary:Music/Running/x", as fastSong's id and the backup document
     * "primary:backup.json" show.
     */
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as CalretorApp
    /**
     * A getter rather than a stored value, so every use reads app.librarySync afresh.
     */
    private val sync get() = app.librarySync
    /**
     * Built with the same stableId the library uses, so the exported track ids match these exactly
     * (see the byId keys check below).
     */
    private val fastSong = LocalFiles.stableId("primary:Music/Running/Artist A - Fast Song.wav")
    private val tagged = LocalFiles.stableId("primary:Music/Running/tagged.mp3")
    /**
     * Positional fields, which the export spells out for steady: name, durationSec, target with
     * its value, scope, repeats and repeatWithPrevious.
     */
    private val warmUp = StageConfig("Warm up", 300, FollowCadence, TrackMode.EveryTrack, 1, false)
    private val steady = StageConfig("Steady", 120, FixedCadence(170), TrackMode.OneTrack, 4, true)

    /** A fresh install's settings, then the music folder (a beat at 170 BPM, a file tagged 128, an unreadable one), scanned. */
    private fun scannedLibrary(analyse: Boolean): Uri = runBlocking {
        // Clearing first matters because the export's settings object is compared as an exact
        // string, so any leftover key would break it.
        app.settingsDataStore.edit { it.clear() }
        MusicFolderHost.writeBeat(File(folder.root, "Music/Running/Artist A - Fast Song.wav"), 170.0)
        MusicFolderHost.writeTagged(File(folder.root, "Music/Running/tagged.mp3"), "Tagged Song", "Tag Artist", "128")
        // Bytes counting 0, 1, 2 and wrapping at 256 hold no readable tag or audio, so this track
        // ends up with no BPM.
        File(folder.root, "Music/broken.mp3").writeBytes(ByteArray(3000) { it.toByte() })
        val tree = MusicFolderHost.grantMusicFolder(app, folder.root)
        MusicFolderHost.serveWavFiles(app, tree, folder.root)
        app.scanner.folderPreferences.grant(tree.toString())
        // With analyse true the beat file gets an analysed BPM near 170. With false, fastSong
        // keeps a null tempo, which the restore tests need so they can fill it.
        app.scanner.runScan(analyse)
        // The document the settings screen's file picker creates.
        DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:backup.json")
    }

    /**
     * single() throws unless exactly one row matches, so a missing or duplicated id fails the test
     * here.
     */
    private fun tempoOf(trackId: String) = runBlocking { app.scanner.trackDao.getTracksByIds(RequestKey.LOCAL_FILE, listOf(trackId)).single() }

    @After
    fun forget() {
        MusicFolderHost.forget(app)
        runBlocking { app.settingsDataStore.edit { it.clear() } }
    }

    @Test
    fun exportWritesSettingsPatternsAndAnalysedTracks() = runBlocking {
        val uri = scannedLibrary(analyse = true)
        // Training must be on: the last test shows patterns are left out of the export when it is
        // off.
        app.settingsDataStore.edit { it[SettingsKeys.BPM_THRESHOLD] = 8; it[SettingsKeys.TRAINING_ENABLED] = true }
        sync.store.upsertPattern(TrainingPattern(0, "Tempo Run", true, 0, listOf(warmUp, steady)))
        sync.store.upsertPattern(TrainingPattern(0, "Easy", false, 0, listOf(warmUp)))

        // The exporter writes through the document URI, which lands in folder.root/backup.json,
        // read straight from disk next.
        assertEquals(2, PlaylistBackupExporter(sync, uri).export())

        val json = JSONObject(File(folder.root, "backup.json").readText())
        assertEquals(listOf(1, "1.2.4"), listOf(json.getInt("calretorBackup"), json.getString("app")))
        // Exact string: only the two written keys appear, under their stored names and in this
        // order.
        assertEquals("{\"bpm_threshold\":8,\"training_enabled\":true}", json.getJSONObject("settings").toString())
        val patterns = json.getJSONArray("trainingPatterns")
        assertEquals(listOf("Tempo Run", "Easy"), (0 until 2).map { patterns.getJSONObject(it).getString("name") })
        assertEquals(
            "{\"name\":\"Steady\",\"durationSec\":120,\"target\":\"FIXED\",\"value\":170,\"scope\":\"OneTrack\",\"repeats\":4,\"repeatWithPrevious\":true}",
            patterns.getJSONObject(0).getJSONArray("stages").getJSONObject(1).toString(),
        )
        // The unreadable file has no BPM, so it is left out.
        val tracks = json.getJSONObject("tracks").getJSONArray("LOCAL_FILE")
        val byId = (0 until tracks.length()).map { tracks.getJSONObject(it) }.associateBy { it.getString("id") }
        assertEquals(setOf(fastSong, tagged), byId.keys)
        assertEquals(listOf("Fast Song", "Artist A"), listOf(byId.getValue(fastSong).getString("title"), byId.getValue(fastSong).getString("artist")))
        // Analysed rather than tagged, so ±2 BPM around the beat's 170 is allowed.
        assertEquals(170.0, byId.getValue(fastSong).getDouble("bpm"), 2.0)
    }

    @Test
    fun importPreviewsThenRestoresSettingsPatternsAndBpm() = runBlocking {
        val uri = scannedLibrary(analyse = false)
        // This stored "Tempo Run" is gone after restore: only the backup's two patterns remain, in
        // its order and with its spelling " tempo run".
        sync.store.upsertPattern(TrainingPattern(0, "Tempo Run", false, 0, listOf(warmUp)))
        val backup = BackupFile(
            1_700_000_000_000, "1.2.4", mapOf("bpm_threshold" to 8, "training_enabled" to true),
            listOf(TrainingPattern(0, " tempo run", true, 0, listOf(warmUp, steady)), TrainingPattern(0, "Easy", true, 0, listOf(warmUp))),
            mapOf("LOCAL_FILE" to listOf(ParsedEntry(fastSong, 1000L, "Fast Song", "Artist A", 170.2f, 4000, null, null), ParsedEntry("gone", null, "Gone", "", 150f, null, null, null))),
        )
        // Written to disk so that preview reads it through the provider; the equality on the next
        // check shows toJson and the parser round-trip exactly.
        File(folder.root, "backup.json").writeText(backup.toJson())

        val preview = sync.preview(uri)
        assertEquals(backup, preview.file)
        assertEquals(TrackList(updated = 1, created = 1, untouched = 1, removed = 1, skipped = 1), preview.tracks)
        // Preview is a dry run: the counts are computed, but fastSong's tempo is still null.
        assertEquals(null, tempoOf(fastSong).tempo)

        // Restore returns the very counts the preview predicted.
        assertEquals(preview.tracks, sync.restore(preview.file))
        // bpm_threshold maps to bpmTolerance and training_enabled to patternsEnabled; every other
        // setting stays at its default.
        assertEquals(SettingsKeys.DEFAULTS.copy(bpmTolerance = 8, patternsEnabled = true), app.settingsKeys.values.first())
        val patterns = sync.store.patterns!!.first()
        assertEquals(listOf(" tempo run" to 2, "Easy" to 1), patterns.map { it.name to it.stages.size })
        val restored = tempoOf(fastSong)
        // A restored tempo is marked ANALYSED, and the intro length comes from the entry's 4000.
        assertEquals(listOf(170.2f, TempoSource.ANALYSED, 4000), listOf(restored.tempo, restored.tempoSource, restored.introMs))
        // Once it has a tempo, the track leaves the analysis queue.
        assertFalse(app.scanner.trackDao.tracksToAnalyse(RequestKey.LOCAL_FILE).any { it.trackId == fastSong })
    }

    @Test
    fun restoreOnlyFillsGapsAndWaitsForNoScan() = runBlocking {
        val uri = scannedLibrary(analyse = false)
        // A file's own BPM stays; a source with no scanner counts its tracks as not found.
        val backup = BackupFile(
            0, "1.2.4", emptyMap<String, Any>(), null,
            mapOf(
                "LOCAL_FILE" to listOf(ParsedEntry(tagged, null, "Tagged Song", "Tag Artist", 130f, null, null, null)),
                "OTHER" to listOf(ParsedEntry("x", null, "X", "", 120f, null, null, null)),
            ),
        )
        // The tagged file keeps its own 128 rather than the backup's 130.
        assertEquals(TrackList(updated = 1, created = 1, skipped = 1), sync.restore(backup))
        assertEquals(128f, tempoOf(tagged).tempo)

        // Training off: the export leaves the patterns out.
        sync.store.upsertPattern(TrainingPattern(0, "Easy", true, 0, listOf(warmUp)))
        // scannedLibrary cleared TRAINING_ENABLED, so training is off for this export.
        PlaylistBackupExporter(sync, uri).export()
        assertFalse(JSONObject(File(folder.root, "backup.json").readText()).has("trainingPatterns"))

        // A fresh Job() is active and never completed here, so the scanner counts as busy and
        // restore refuses to run.
        app.scanner.scanJob = Job()
        assertThrows(SyncInProgressException::class.java) { runBlocking { sync.restore(backup) } }
        // Makes the runBlocking body return Unit instead of the caught exception, as a JUnit test
        // method must return void.
        Unit
    }
}
