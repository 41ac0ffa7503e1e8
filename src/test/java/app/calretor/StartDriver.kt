/*
 * Walks the whole app in one Robolectric test and prints what each step shows, relying on checks
 * and awaits rather than assertions. It starts the Application and MainActivity, then runs a
 * workout through screen taps whose RunningService intents are replayed into a RunFixture. Later
 * parts cover local playback, a scan, a backup round trip, folder and remote triage, a training
 * pattern, unplayable tracks and history pruning. A new RunFixture replaces the old one whenever
 * the old one's services have ended, and settings a part changes are removed again afterwards. The
 * other drivers then run against the same app and activity, and a last part restarts the app to
 * close a run left open.
 */
package app.calretor

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.provider.DocumentsContract
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import androidx.media3.exoplayer.ExoPlayer
import app.calretor.local.connectController
import app.calretor.local.idleUntil
import app.calretor.local.localTrack
import app.calretor.service.RunFixture
import app.calretor.service.RunningService
import kotlinx.coroutines.Dispatchers
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView
import unnamed.FolderDocumentsProvider
import unnamed.FollowCadence
import unnamed.OffsetCadence
import unnamed.PlaybackNotifier
import unnamed.FixedCadence
import unnamed.ImmediateStart
import unnamed.PlaylistBackupExporter
import unnamed.RequestKey
import unnamed.RunSessionEntity
import unnamed.SettingsKeys
import unnamed.StageConfig
import unnamed.TrackMode
import unnamed.TrainingPattern
import unnamed.Playlist
import unnamed.settingsDataStore
import java.io.File
import java.nio.file.Files

/**
 * The host's part of a start: creates the Application, opens MainActivity and prints its screen, taps GO,
 * Stop and triage's Skip on it (their intents go to RunningService), then plays a local track, scans a
 * music folder and triages a scanned folder's playlist (the triaged .m3u8 files are read back).
 */
@RunWith(RobolectricTestRunner::class)
class StartDriver {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as CalretorApp
        println("application: ${app.javaClass.name}")
        // Waits for the start-up recovery before reading run_session, so the counts printed below
        // come after its work.
        runBlocking { app.recovery.join() }
        // COUNT(endedAt) skips nulls, so the difference is the number of open runs: 3 rows with
        // one null endedAt print "3 runs in the history, 1 left open".
        val runs = app.database.openHelper.readableDatabase.query("SELECT COUNT(*), COUNT(endedAt) FROM run_session").use {
            it.moveToFirst()
            "${it.getInt(0)} runs in the history, ${it.getInt(0) - it.getInt(1)} left open"
        }
        println("database: ${app.database.openHelper.databaseName}, version ${app.database.openHelper.readableDatabase.version}; $runs")
        // The main screen, as a user meets it and taps it: each tap's intent goes to RunningService.
        var run = RunFixture()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        println("activity: ${activity.javaClass.name}, asked for ${shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList()}")
        fun show(what: String, shown: String) {
            run.await("the screen shows \"$shown\"") { shown in screen.texts() }
            println("screen ($what):\n${screen.dump().prependIndent("  ")}")
        }
        fun forward() {
            // The last intent the screen sent to RunningService (a run's player also starts the media session).
            val sent = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == RunningService::class.java.name }
            run.command(sent.action) { sent.extras?.let { putExtras(it) } }
        }
        // Every tap made through here must send a RunningService intent, because forward fails
        // otherwise.
        fun tap(text: String) {
            println("tap \"$text\"")
            check(screen.findClickable(text)!!.performClick())
            forward()
        }
        show("main, no playlists", "Select playlists to get started")
        MenuDriver.run(activity)
        // Twelve tracks, t0 to t11, at 150 + i BPM, so the screen reports a 150–161 BPM range.
        run.library(*Array(12) { run.track("t$it", 150f + it) })
        show("12 tracks in a selected playlist", "12 tracks ready to match \u00b7 150\u2013161 BPM")
        tap("GO")
        run.awaitListening()
        run.steps(160, 30)
        show("running at 160 steps/min", "Track matches your pace")
        // Reads the notification posted with id 1 from the shadow NotificationManager; its actions
        // print as bracketed titles.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        val actions = shown.actions.orEmpty().joinToString { "[${it.title}]" }
        println("notification: \"${shown.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${shown.extras.getCharSequence(Notification.EXTRA_TEXT)}\" $actions")
        println("run: ${RunningService.state.value}")
        // The run's intents, as the notification's and the screen's buttons send them.
        fun now() = RunningService.state.value.run { "${track?.title} (${trackBpm} BPM) for target $targetBpm" }
        // Prints the action without its "app.calretor." prefix and then sends it to the fixture.
        fun send(action: String, extras: Intent.() -> Unit = {}) = println("send ${action.removePrefix("app.calretor.")}").also { run.command(action, extras) }
        // Keeps the track playing before NEXT_TRACK, so the await can tell when another one plays.
        val before = RunningService.state.value.track?.id
        send("app.calretor.ACTION_NEXT_TRACK")
        run.await("another track") { RunningService.state.value.track?.id != before }
        println("  playing ${now()}")
        // The toggle is sent only once the pending pattern belongs to the playing track and is
        // running, so the pause applies to that track.
        run.await("it started") { run.service.pendingPattern?.run { label == RunningService.state.value.track?.id && !paused } == true }
        send("app.calretor.ACTION_TOGGLE_PLAY")
        run.await("paused") { run.service.pendingPattern?.paused == true }
        println("  paused: ${run.service.pendingPattern?.paused}")
        // The manual range: the gauge dragged to 150-160, then Follow steps.
        GaugeDriver.run(activity, screen, run, ::tap, ::forward)
        tap("Stop")
        // After the fixture is destroyed, the await waits for a "Finished" session event before
        // printing the events.
        run.destroy()
        run.await("the run is saved") { "Finished" in run.events() }
        println("session events: ${run.events()}")
        // A local triage of tracks t0 and t1 from playlist "run", sent straight to the fixture
        // rather than from a screen.
        run.command("app.calretor.ACTION_START_LOCAL_TRIAGE") {
            putExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID", "run")
            putStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS", arrayListOf("t0", "t1"))
        }
        show("triage of the playlist", "Song t0")
        run.advance(2_000) // triage drops a Skip in a track's first second
        tap("Skip")
        show("after Skip", "1 decided")
        run.close()

        // Local playback: a controller connected to LocalMediaSessionService plays a track from the
        // music folder, shows in the notification, and pauses.
        val (service, controller) = connectController(app)
        controller.setMediaItem(localTrack(File(app.filesDir, "Music"), "Tone", 10))
        controller.prepare()
        controller.play()
        // Controller commands reach the session asynchronously, so both playback and the
        // foreground notification are awaited.
        idleUntil { controller.isPlaying && shadowOf(service).lastForegroundNotification != null }
        println("controller: \"${controller.currentMediaItem?.mediaMetadata?.title}\" playing=${controller.isPlaying}")
        val notification = shadowOf(service).lastForegroundNotification
        println("notification: \"${notification.extras.getString("android.title")}\" / \"${notification.extras.getString("android.text")}\" buttons ${notification.actions.map { it.title }}")
        // At least 500 ms play before the pause.
        idleUntil { controller.currentPosition >= 500 }
        controller.pause()
        // The pause counts as done once the session's own player no longer wants to play, not
        // merely when the controller reports it.
        idleUntil { !service.session!!.player.playWhenReady }
        println("controller after pause: playing=${controller.isPlaying}")
        println("local player: ${PlaybackNotifier.buildMediaState(service.session!!.player as ExoPlayer)}")
        // onDestroy is called directly to end the session service.
        service.onDestroy()

        ScanDriver.run(app)

        // Backup (J20): Export and Import as the settings screen calls them, with a document the file picker made.
        val backup = DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:calretor-backup.json")
        runBlocking {
            // Seeds two settings and then two patterns that share the warm-up stage, so the backup
            // has settings, patterns and tracks to write.
            app.settingsDataStore.edit { it[SettingsKeys.BPM_THRESHOLD] = 8; it[SettingsKeys.TRAINING_ENABLED] = true }
            val warmUp = StageConfig("Warm up", 300, FollowCadence, TrackMode.EveryTrack, 1, false)
            app.librarySync.store.upsertPattern(TrainingPattern(0, "Tempo Run", true, 0, listOf(warmUp, StageConfig("Push", 120, OffsetCadence(10), TrackMode.OneTrack, 4, true))))
            app.librarySync.store.upsertPattern(TrainingPattern(0, "Easy", true, 0, listOf(warmUp)))
            // export returns the number of tracks it wrote; the file's whole text is printed after
            // it.
            println("backup: tap Export; ${PlaylistBackupExporter(app.librarySync, backup).export()} track(s) written to $backup:")
            println(File(FolderDocumentsProvider.root, "calretor-backup.json").readText().prependIndent("  "))
            println("backup: a fresh install (no settings, no rows) scans the folder without BPM analysis")
            // Room rejects clearAllTables on the main thread, so the call runs on Dispatchers.IO.
            // Together with clearing the settings, this leaves the state of a fresh install.
            withContext(Dispatchers.IO) { app.database.clearAllTables() }
            app.settingsDataStore.edit { it.clear() }
            // The provider's root, which now also holds the backup file, is granted and scanned as
            // the music folder; its tracks come back without a BPM.
            app.scanner.folderPreferences.grant(MusicFolderHost.grantMusicFolder(app, FolderDocumentsProvider.root).toString())
            app.scanner.runScan(false)
            println("  tracks: " + app.scanner.trackDao.allTracks(RequestKey.LOCAL_FILE).sortedBy { it.name }.map { "${it.name} ${it.tempo ?: "no BPM"}" })
            println("backup: tap Import and pick the file")
            // preview reads the file and changes nothing; restore then applies it. The prints show
            // the settings, the patterns, and each track's tempo and its source afterwards.
            val preview = app.librarySync.preview(backup)
            println("  preview: ${preview.file.settings.size} setting(s), ${preview.file.trainingPatterns?.size ?: 0} pattern(s), ${preview.file.tracks.values.sumOf { it.size }} track(s); ${preview.tracks}")
            println("  imported: ${app.librarySync.restore(preview.file)}")
            println("  settings: ${app.settingsKeys.values.first()}")
            println("  patterns: ${app.librarySync.store.patterns!!.first().map { "${it.name} (${it.stages.size} stages)" }}")
            println("  tracks: " + app.scanner.trackDao.allTracks(RequestKey.LOCAL_FILE).sortedBy { it.name }.map { "${it.name} ${it.tempo ?: "no BPM"} ${it.tempoSource ?: ""}" })
            println("  still to analyse: ${app.scanner.trackDao.tracksToAnalyse(RequestKey.LOCAL_FILE).map { it.name }}")
            MusicFolderHost.forget(app)
        }

        // Triage of a scanned folder's playlist (J5): Skip, Keep and Like on the screen; the decisions land in the folder.
        val root = Files.createTempDirectory("calretor-triage").toFile()
        run = RunFixture() // a new run's services: the ones above have ended
        for (name in listOf("Intro", "Tempo", "Sprint")) MusicFolderHost.writeBeat(File(root, "Music/Run/$name.wav"), 160.0, 5)
        File(root, "Music/run.m3u8").writeText("#EXTM3U\nRun/Intro.wav\nRun/Tempo.wav\nRun/Sprint.wav\n")
        val tree = MusicFolderHost.grantMusicFolder(app, root)
        runBlocking { app.scanner.folderPreferences.grant(tree.toString()); app.scanner.runScan(false) }
        fun triage(name: String, first: String) {
            // Finds the scanned playlist by its name; single fails if there is none or if two
            // share the name.
            val id = runBlocking { app.database.playlistDao().getPlaylists(RequestKey.LOCAL_FILE) as List<Playlist> }.single { it.name == name }.playlistId
            val ids = runBlocking { app.database.trackDao().getPlaylistByIdAndName(RequestKey.LOCAL_FILE, id) }
            println("triage: the playlist screen starts a local triage of \"$name\" (${ids.size} tracks), mode ${runBlocking { app.settingsKeys.values.first().triageMode }}")
            run.command("app.calretor.ACTION_START_LOCAL_TRIAGE") {
                putExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID", id)
                putStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS", ArrayList(ids))
            }
            run.await("$first plays") { RunningService.state.value.track?.title == first }
        }
        // Counts decisions first, advances wait ms, taps, and waits for the count to rise. With
        // wait 0 the tap lands in the track's first second and is dropped, so no rise is awaited.
        fun decide(button: String, next: String?, wait: Long = 1_000) {
            val decided = RunningService.state.value.run { kept + liked + skipped }
            run.advance(wait)
            tap(button)
            if (wait > 0) run.await("$button is taken") { RunningService.state.value.run { kept + liked + skipped } > decided }
            if (next != null) run.await("$next plays") { RunningService.state.value.track?.title == next }
            val s = RunningService.state.value
            println("  on \"${s.track?.title}\": kept ${s.kept}, liked ${s.liked}, skipped ${s.skipped}")
        }
        // Lists every file under Music by its path relative to Music, showing what a triage
        // changed on disk.
        fun files() = File(root, "Music").walk().filter { it.isFile }.joinToString { it.relativeTo(File(root, "Music")).path }
        triage("run", "Intro")
        decide("Skip", "Intro", wait = 0) // in the track's first second: dropped
        decide("Keep", "Tempo")
        decide("Like", "Tempo") // Like stays on the track
        decide("Skip", "Sprint")
        decide("Keep", null) // the last track: the queue is done
        // The last decision ends the queue, and the service stops itself.
        run.await("the triage is done") { shadowOf(run.service).isStoppedBySelf }
        println("  \"${RunningService.state.value.message?.resolve(app.resources)}\"")
        // Cleared first, so the next recorded start after destroy is the post-triage sync.
        shadowOf(app).clearStartedServices()
        run.destroy()
        println("teardown starts the post-triage sync: ${shadowOf(app).nextStartedService?.component?.shortClassName}")
        // Prints each file whose name starts with "Calretor", in name order: the playlists the
        // decisions were written to.
        for (m3u in File(root, "Music").listFiles { f -> f.name.startsWith("Calretor") }!!.sorted()) println("${m3u.name}:\n${m3u.readText().prependIndent("  ")}")
        // In PRUNE mode a Skip deletes the skipped file from the folder, as the await on Intro.wav
        // shows.
        runBlocking { app.settingsDataStore.edit { it[SettingsKeys.LOCAL_TRIAGE_MODE] = "PRUNE" } }
        triage("Run", "Intro")
        println("  folder: ${files()}")
        // The default 1 000 ms wait puts this Skip past the first second, so it is taken.
        decide("Skip", null)
        run.await("Intro.wav is deleted") { !File(root, "Music/Run/Intro.wav").exists() }
        println("  folder: ${files()}")
        run.destroy()
        println("triage: an empty track list")
        // With no track ids, the state carries a message, which is printed next.
        run.command("app.calretor.ACTION_START_LOCAL_TRIAGE") {
            putExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID", "run")
            putStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS", arrayListOf())
        }
        println("  \"${RunningService.state.value.message?.resolve(app.resources)}\"")
        run.close()
        // Removing the key returns the triage mode to its default for the later parts.
        runBlocking { app.settingsDataStore.edit { it.remove(SettingsKeys.LOCAL_TRIAGE_MODE) } }
        // A remote triage (ACTION_START_TRIAGE, as the main screen sends it) triages whatever the source plays.
        run = RunFixture()
        println("triage: remote, of what the source plays")
        // No track ids are sent; the triage follows whatever the source player plays.
        run.command("app.calretor.ACTION_START_TRIAGE")
        val source = app.sourceProvider.player
        for ((title, button) in listOf("Tempo" to "Keep", "Sprint" to "Skip")) {
            val id = runBlocking { app.database.trackDao().allTracks(RequestKey.LOCAL_FILE) }.single { it.name == title }.trackId
            // Launched on the source's scope, so the source plays the track while the driver keeps
            // polling.
            source.scope.launch { source.play(id, ImmediateStart, 0L) }
            println("  the source plays \"$title\"")
            run.await("$title is triaged") { RunningService.state.value.track?.title == title }
            decide(button, null)
            // After a decision the source pauses, and the await takes that as the source moving on
            // from the track.
            run.await("the source moves on") { runBlocking { source.positions.first() }.paused }
            println("  the source was asked to skip it; the triage goes on: ${RunningService.state.value.mode}")
        }
        println("Calretor Triaged tracks.m3u8:\n${File(root, "Music/Calretor Triaged tracks.m3u8").readText().prependIndent("  ")}")
        run.close()
        MusicFolderHost.forget(app)

        // A run with a training pattern (J6): GO with the pattern's id; each stage's target picks its track.
        run = RunFixture()
        // Track "easy" at 131 BPM and "hard" at 169, each the closest to one stage's fixed target
        // of 130 or 170.
        run.library(run.track("easy", 131f), run.track("hard", 169f))
        val stages = listOf(StageConfig("Easy", 2, FixedCadence(130), TrackMode.EveryTrack, 0, false), StageConfig("Hard", 2, FixedCadence(170), TrackMode.EveryTrack, 0, false))
        // savePattern returns the new pattern's id, which the start intent carries.
        val patternId = runBlocking { app.database.trainingDao().savePattern(TrainingPattern(0, "Intervals", true, 0, stages)) }
        println("training: start a run with pattern \"Intervals\" (Easy 2 s at 130, Hard 2 s at 170)")
        run.startRun { putExtra("app.calretor.EXTRA_TRAINING_PATTERN_ID", patternId) }
        for (stage in listOf("easy", "hard")) {
            run.await("the stage's track") { RunningService.state.value.track?.id == stage }
            println("  playing ${RunningService.state.value.track?.title} for target ${RunningService.state.value.targetBpm}")
            // Each stage lasts 2 s, so advancing 2 000 ms moves on to the next stage.
            run.advance(2000)
        }
        run.await("the training ends") { "TrainingFinished" in run.events() }
        println("  events: ${run.events().filter { it.startsWith("Stage") || it.startsWith("Training") }}")
        run.close()

        // Three unplayable tracks in a row stop the retries (J3).
        run = RunFixture(unplayable = setOf("x", "y", "z"))
        run.library(run.track("x", 150f), run.track("y", 151f), run.track("z", 149f))
        println("run: three tracks that cannot be played")
        run.startRun()
        run.steps(150, 4)
        // stepMs = 1 polls finely; a message appearing is the sign that the retries stopped.
        run.await("the retries stop", stepMs = 1) { RunningService.state.value.message != null }
        println("  \"${RunningService.state.value.message?.resolve(app.resources)}\"")
        run.close()

        // The history (J21): a run that ends prunes all but the newest 5, unless keep_all_history is on.
        fun runs() = app.database.openHelper.readableDatabase.query("SELECT id FROM run_session WHERE endedAt IS NOT NULL ORDER BY id")
            .use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }
        println("history: finished runs ${runs()}")
        // Stores keepAll, runs one short run, and waits until the list of ended runs differs from
        // the one before.
        fun finish(keepAll: Boolean) {
            runBlocking { app.settingsDataStore.edit { it[SettingsKeys.KEEP_ALL_HISTORY] = keepAll } }
            val before = runs()
            run = RunFixture()
            run.startRun()
            run.close()
            run.await("the run is saved") { runs() != before }
            println("  a run ends, keep_all_history $keepAll: ${runs()}")
        }
        // Ends runs until there are five ended runs.
        while (runs().size < 5) finish(false)
        // The list stays at five ids: the oldest is gone and the new one is last.
        finish(false) // the sixth: the oldest is pruned
        // With keepAll true nothing is pruned, and the list grows to six.
        finish(true)
        runBlocking { app.settingsDataStore.edit { it.remove(SettingsKeys.KEEP_ALL_HISTORY) } }

        // These drivers run in this order on the same app and activity, each starting from the
        // state the previous ones left.
        ViewModelsDriver.run(app)
        FoldersDriver.run(app, activity)
        HistoryDriver.run(activity)
        DistributionDriver.run(app, activity)
        PlaylistsDriver.run(app, activity)
        SettingsDriver.run(app, activity)
        IntroTrainingDriver.run(app)

        // A run that the system killed stays open in the database; the next start closes it.
        val open = runBlocking { app.database.sessionDao().insert(RunSessionEntity(0L, System.currentTimeMillis(), RequestKey.LOCAL_FILE, null)) }
        println("next start, with run $open left open")
        // Closing the database and calling onCreate again runs the start-up path once more;
        // joining recovery waits for it to close the open run.
        app.database.close()
        app.onCreate()
        runBlocking { app.recovery.join() }
        // Joins the run with its session events to print how long after its start it was closed
        // and what each event recorded.
        app.database.openHelper.readableDatabase.query("SELECT r.endedAt - r.startedAt, e.type, e.details FROM run_session r JOIN session_event e ON e.sessionId = r.id WHERE r.id = ?", arrayOf<Any?>(open)).use {
            while (it.moveToNext()) println("  run $open closed ${it.getLong(0)} ms after its start: ${it.getString(1)} \"${it.getString(2)}\"")
        }
    }
}
