/*
 * Builds the app's shared objects and hands them to the screens and the running service. onCreate
 * opens the Room database, starts closing interrupted sessions on the app scope, and then creates
 * the AppComponent. Every other singleton is a lazy property built on first read. Most of them
 * read [database], so none may be touched before onCreate has set it. The scanner's progress flow
 * is the hub of the library scan: LocalScanService writes it, and the sync coordinator maps it
 * into "running" and "ended" views. inject wires each RunningService with those singletons plus
 * one SessionRecorder made for that call, which several of its parts share.
 */
package app.calretor

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.hardware.SensorManager
import androidx.room.Room
import androidx.room.coroutines.createFlow
import app.calretor.data.local.TrainingPatternEntity
import app.calretor.data.local.TrainingStageEntity
import app.calretor.data.local.AppDatabase
import app.calretor.data.local.LibraryStats
import app.calretor.service.RunningService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.AppContainer
import unnamed.AudioDecoder
import unnamed.BpmStore
import unnamed.BpmStatsStore
import unnamed.DatabaseMigrations
import unnamed.DispatcherSet
import unnamed.DocumentGateway
import unnamed.FolderIndexer
import unnamed.LaunchHelper
import unnamed.LibrarySync
import unnamed.LocalSyncScanner
import unnamed.LocalTrackPlayer
import unnamed.LocalTrackSync
import unnamed.LocalTriagePlaylist
import unnamed.M3uReader
import unnamed.MatchQuality
import unnamed.MotionSensors
import unnamed.NoPlayback
import unnamed.NotificationBuilder
import unnamed.PatternQueries
import unnamed.PatternSync
import unnamed.PatternsWithStages
import unnamed.PlaybackComponents
import unnamed.PlaybackController
import unnamed.PlaybackStallReporter
import unnamed.PlaylistSelectionStore
import unnamed.RequestKey
import unnamed.ScanProgress
import unnamed.SessionHistory
import unnamed.SessionRecorder
import unnamed.SessionRecoverer
import unnamed.SettingsKeys
import unnamed.SettingsRepository
import unnamed.SharedEmpty
import unnamed.SourceProvider
import unnamed.StartPolicies
import unnamed.TempoAnalyzer
import unnamed.TempoTrackSelector
import unnamed.UriPermissionStore
import unnamed.playlistSelectionDataStore
import unnamed.settingsDataStore

class CalretorApp : Application() {
    /**
     * The SupervisorJob keeps one failing child from cancelling the others. Nothing here cancels
     * this scope, so it lasts as long as the process; LocalScanService also launches scans in it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set once in onCreate; any lazy property below that reads it throws if it is first read
     * earlier.
     */
    lateinit var database: AppDatabase
    /**
     * The recovery launch's Job, set in onCreate right after the database exists.
     */
    lateinit var recovery: Job
    /** The app's component, which the screens' view models are built from. */
    lateinit var component: AppComponent

    /**
     * The order matters: the database must exist before recovery reads its session DAO, and before
     * AppComponent, whose constructor reads [database].
     */
    override fun onCreate() {
        super.onCreate()
        // Room applies the registered migrations along the version path from the file's stored
        // version to the schema's.
        database = Room.databaseBuilder(this, AppDatabase::class.java, "calretor.db")
            .addMigrations(DatabaseMigrations.firstMigration, DatabaseMigrations.secondMigration, DatabaseMigrations.thirdMigration)
            .addCallback(DatabaseMigrations.databaseCallback)
            .build()
        // Runs left open by a process that died are closed at their last sample.
        recovery = scope.launch { SessionRecoverer.recoverSessions(database.sessionDao(), null) }
        // Built last, because its constructor takes application.database at once; its Providers
        // defer the lazy singletons until a view model asks for them.
        component = AppComponent(this)
    }

    // The singletons RunningService and the screens' view models (through [component]) take.
    val settingsKeys by lazy { SettingsKeys().apply { dataStore = settingsDataStore; repository = SettingsRepository(0).apply { source = settingsDataStore.data } } }
    val playlistSelection by lazy { PlaylistSelectionStore().apply { dataStore = playlistSelectionDataStore } }
    /**
     * Reading this builds the database's track DAO into the local player it wraps.
     */
    val sourceProvider by lazy { SourceProvider(LocalTrackPlayer(this, database.trackDao())) }
    // Triage's decisions go to the local files' backend; the post-triage sync is a scan of the music folders.
    val localTrackSync by lazy { LocalTrackSync().apply { context = this@CalretorApp; trackDao = database.trackDao(); playlistDao = database.playlistDao(); documentGateway = DocumentGateway(this@CalretorApp, trackDao); preferences = settingsKeys; source = RequestKey.LOCAL_FILE } }
    val appContainer by lazy {
        // The local-file backend is the only entry in the map, so sourceFor works only for
        // LOCAL_FILE.
        AppContainer(LocalTriagePlaylist(sourceProvider, localTrackSync), mapOf(RequestKey.LOCAL_FILE to localTrackSync)).apply {
            player = sourceProvider.player
            val trackDao = database.trackDao()
            // flatMapLatest drops the old count query whenever the selected source changes. It
            // re-subscribes to invalidations of "track" and "playlist_track" and re-reads
            // trackDao.counts for the new source. Until the first count arrives, readers see
            // LibraryStats(0, 0).
            countFlow = LaunchHelper.stateIn(
                itemsFlow.flatMapLatest { source -> database.invalidationTracker.createFlow("track", "playlist_track").map { trackDao.counts(source as RequestKey) } },
                scope, StartPolicies.whileSubscribed(2), LibraryStats(0, 0),
            )
        }
    }
    /** Starts a sync of the library (a scan); its syncs running and ended are the scan's progress. */
    val syncCoordinator by lazy {
        // Both flows start eagerly and follow the scanner's progress for the life of the app
        // scope. For example, progress Idle, then a running state R, then a terminal state T gives
        // primary {}, {LOCAL_FILE: R}, {}. Over the same steps, secondary gives {}, {},
        // {LOCAL_FILE: T}.
        BpmStatsStore(sourceProvider).apply {
            // Both arguments are ignored; every sync request starts the same scan service call
            // with false.
            syncStarter = { _, _ -> scanner.startScanService(false) }
            primaryFlow = LaunchHelper.stateIn(scanner.progress.map { if (it == ScanProgress.Idle || ScanProgress.isTerminal(it)) emptyMap() else mapOf(RequestKey.LOCAL_FILE to it) }, scope, SharingStarted.Eagerly, SharedEmpty)
            secondaryFlow = LaunchHelper.stateIn(scanner.progress.map { if (ScanProgress.isTerminal(it)) mapOf(RequestKey.LOCAL_FILE to it) else emptyMap() }, scope, SharingStarted.Eagerly, SharedEmpty)
        }
    }
    /**
     * The !! throws if the device returns no SensorManager.
     */
    val sensors by lazy { MotionSensors(getSystemService(SensorManager::class.java)!!) }
    val notifications by lazy {
        // Both channels are created the first time the builder is read. Creating a channel with an
        // existing ID updates its name and description rather than adding a second one.
        val manager = getSystemService(NotificationManager::class.java)!!
        // Importance low: the running and scan notifications make no sound.
        manager.createNotificationChannel(NotificationChannel("calretor_running", getString(R.string.channel_running), NotificationManager.IMPORTANCE_LOW).apply { description = getString(R.string.channel_running_description) })
        manager.createNotificationChannel(NotificationChannel("calretor_scan", getString(R.string.channel_scan), NotificationManager.IMPORTANCE_LOW).apply { description = getString(R.string.channel_scan_description) })
        NotificationBuilder().apply { context = this@CalretorApp; notificationManager = manager }
    }

    /** The music-folder scanner (LocalScanService). */
    val scanner by lazy {
        // Reading the scanner also builds settingsKeys and playlistSelection, plus the database's
        // track and playlist DAOs.
        LocalSyncScanner().apply {
            context = this@CalretorApp
            folderPreferences = UriPermissionStore().apply { dataStore = settingsDataStore }
            settingsRepository = settingsKeys
            // The extensions AppSingletonProvider gives its file filter.
            folderIndexer = FolderIndexer().apply {
                context = this@CalretorApp
                audioExtensions = setOf("mp3", "flac", "ogg", "oga", "opus", "m4a", "m4b", "aac", "wav", "wma", "aif", "aiff", "mp4")
                playlistExtensions = setOf("m3u", "m3u8")
            }
            m3uReader = M3uReader().apply { context = this@CalretorApp }
            audioDecoder = AudioDecoder().apply { context = this@CalretorApp }
            trackDao = database.trackDao()
            playlistDao = database.playlistDao()
            playlistSelection = this@CalretorApp.playlistSelection
            source = RequestKey.LOCAL_FILE
            analysisSource = RequestKey.LOCAL_FILE
            tempoAnalyzer = TempoAnalyzer()
            // The one progress flow that LocalScanService resets and collects and that
            // syncCoordinator maps; it starts at Idle.
            progress = MutableStateFlow(ScanProgress.Idle)
            bpmStore = BpmStore().apply { trackDao = database.trackDao() }
        }
    }

    /** The backup's exporter and importer, as the settings screen's Export and Import use them. */
    val librarySync by lazy {
        // Reading this builds the scanner and patternSync too. linkedMapOf keeps the sources in
        // insertion order, keyed by the enum's name.
        LibrarySync().apply {
            settings = settingsKeys
            context = this@CalretorApp
            sources = linkedMapOf(RequestKey.LOCAL_FILE.name to scanner)
            store = patternSync
        }
    }

    /** The training patterns with their stages, as stored. */
    val patternSync by lazy {
        // combine emits only after both table flows have emitted once. After that, it re-emits
        // when either "training_pattern" or "training_stage" changes, pairing the latest lists
        // through PatternsWithStages.
        PatternSync().apply {
            repository = database.trainingDao()
            patterns = combine(
                createFlow(database, false, arrayOf("training_pattern"), PatternQueries<List<TrainingPatternEntity>>(0)),
                createFlow(database, false, arrayOf("training_stage"), PatternQueries<List<TrainingStageEntity>>(1)),
                PatternsWithStages(),
            )
        }
    }

    /** Fills [service]'s injected fields: the singletons above and the parts each run has its own of. */
    fun inject(service: RunningService) {
        // A new recorder each call. That one recorder is the stall reporter's sink, part of
        // PlaybackComponents and the controller's third part, so all of them record into the same
        // session.
        val recorder = SessionRecorder(database.sessionDao(), DispatcherSet(settingsDataStore), scope)
        service.appContainer = appContainer
        service.settingsKeys = settingsKeys
        service.notificationHelper = notifications
        service.sourceProvider = sourceProvider
        service.sessionRepository = database.sessionDao()
        service.sessionRecorder = recorder
        service.syncCoordinator = syncCoordinator
        service.sessionEventLogger = PlaybackStallReporter().apply { sink = recorder }
        service.trackMatcher = TempoTrackSelector().apply {
            store = database.trackDao()
            appModel = appContainer
            playlistSelectionStore = playlistSelection
            // Also new for each injected service, unlike the shared DAO and stores above it.
            sessionHistory = SessionHistory()
            // Inside the pace window a track is a match; within 5 BPM more, a near one.
            tolerances = listOf(0 to MatchQuality.Matched, 5 to MatchQuality.Near)
        }
        service.paceController = PlaybackController().apply {
            first = patternSync
            second = PlaybackComponents(sourceProvider.player, recorder, settingsKeys)
            third = recorder
            // Each controller starts from NoPlayback in a flow of its own.
            fourth = MutableStateFlow<Any?>(NoPlayback)
            sensors = this@CalretorApp.sensors
        }
    }
}
