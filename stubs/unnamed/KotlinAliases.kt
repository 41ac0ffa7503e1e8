// Type aliases for renamed library types that the first commit's Kotlin files name (no stand-in code).
package unnamed

typealias InsertAdapter = androidx.room.EntityInsertAdapter<Any>
typealias ServiceScope = kotlinx.coroutines.CoroutineScope
// TrackDao's adapter fields: Room's entity adapters (TrackAdapters.kt holds the concrete ones).
typealias TrackAdapter = androidx.room.EntityUpsertAdapter<app.calretor.data.local.Track>
typealias TrackLinkAdapter = androidx.room.EntityInsertAdapter<app.calretor.data.local.PlaylistTrack>
typealias PlaylistAdapter = androidx.room.EntityInsertAdapter<Playlist>
typealias ga0 = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
// UriPermissionStore's preference file and its key of granted tree URIs.
typealias DataStore = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
typealias PreferenceKey = androidx.datastore.preferences.core.Preferences.Key<Set<String>>
// PlaybackNotifier's player, controller and notification buttons (media3), and its state flows.
typealias qr0 = androidx.media3.common.Player
typealias x02 = androidx.media3.session.MediaController
typealias q00 = androidx.media3.session.CommandButton.Builder
typealias r00 = androidx.media3.session.CommandButton
typealias tk3 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
typealias wv2 = kotlinx.coroutines.flow.StateFlow<Any?>
typealias hd3 = kotlinx.coroutines.flow.MutableSharedFlow<Any?>
typealias uv2 = kotlinx.coroutines.flow.SharedFlow<Any?>
// TempoTrackSelector's tie-break among equally played tracks: Kotlin's Random.
typealias TieBreaker = kotlin.random.Random
// PlaybackController.boogaloo writes Room's master table through the support database.
typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
// BpmRangeController, the main screen's view model: ViewModel and its state flows.
typealias ServiceBase = androidx.lifecycle.ViewModel
typealias CacheStore = kotlinx.coroutines.flow.MutableStateFlow<Any?>
// LocalTrackSync's event channels and scope.
typealias EventChannel = kotlinx.coroutines.channels.Channel<Any?>
typealias SyncScope = kotlinx.coroutines.CoroutineScope
// The coroutine types the compiled flat-map bodies name (CollectionSyncContinuation).
typealias q60 = kotlin.coroutines.Continuation<Any?>
typealias dw0 = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias cw0 = kotlinx.coroutines.flow.Flow<Any?>
// The DAO the intro marks observe the selected playlists' tracks through.
typealias TrackRepository = PlaylistDao
typealias SyncSession = PagedLoadViewModel
// ChartStatsCalculator (an older version of the main screen's view model): its state flows, the music
// source it loads for, and its preferences (the settings store).
typealias MutableValue = kotlinx.coroutines.flow.MutableStateFlow<Any?>
typealias ValueView = kotlinx.coroutines.flow.StateFlow<Any?>
typealias ScreenHost = RequestKey
typealias ChartPreferences = SettingsKeys
// The coroutine types the compiled suspend lambdas (BackgroundTaskCoroutine) name: CoroutineScope,
// Job and a callbackFlow's ProducerScope.
typealias x70 = kotlinx.coroutines.CoroutineScope
typealias dg1 = kotlinx.coroutines.Job
typealias st2 = kotlinx.coroutines.channels.ProducerScope<Any?>
// The screens' view models as the coroutine bodies name them (one class each): the playlists
// (CoroutineTask 23-26), the settings (ResetJob), the main screen (BackgroundTaskCoroutine 7-9),
// the intro marks (CoroutineTask 28), the training patterns (BackgroundTaskCoroutine 12-14); the music
// folders' state; the step sensors; a run and a sample.
typealias LibraryViewModel = PatternSelection
typealias SettingsViewModel = SyncViewModel
typealias SessionViewModel = BpmRangeController
typealias TrackViewModel = PagedLoadViewModel
typealias LocalFoldersUiState = FolderState
typealias SensorSource = MotionSensors
typealias MediaDetail = RunSessionEntity
typealias SampleEntity = SessionBpmEntity
typealias ListViewModel = PatternList
// KeyedRequestRunner's snackbar duration.
typealias RequestDuration = SnackbarDuration
