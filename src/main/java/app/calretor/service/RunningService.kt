/*
 * Plays music matched to the runner's pace from a foreground service, and hands control to a
 * TriageSession when triage mode is active. onStartCommand either runs a one-off action from the
 * intent (play/pause, next track, triage decision, pace-mode override) or starts a session. A
 * running session launches collectors on a Main-dispatched scope and keeps their jobs in fields so
 * onDestroy can cancel them. Each pace target goes through requestMatch into matchAndPlay, which
 * holds matchMutex while it builds a PaceWindow, asks the selector for a suggestion and hands it
 * to play. UI and notification state lives in the companion's playerState flow, which every
 * instance shares, and each emission rebuilds the notification.
 */
package app.calretor.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log
import androidx.core.app.ServiceCompat
import app.calretor.CalretorApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppContainer
import unnamed.runBlock
import unnamed.Scope
import unnamed.CoroutineTask
import unnamed.BpmRange
import unnamed.BpmStats
import unnamed.BpmStatsStore
import unnamed.CrossfadeStart
import unnamed.CurrentTrack
import unnamed.FollowSteps
import unnamed.ImmediateStart
import unnamed.ManualPaceSource
import unnamed.MatchQuality
import unnamed.MissTracker
import unnamed.NotificationBuilder
import unnamed.PaceWindow
import unnamed.PendingItem
import unnamed.PlaybackController
import unnamed.PlayerMode
import unnamed.PlayerState
import unnamed.PluralText
import unnamed.ShownMessage
import unnamed.PlaybackStallReporter
import unnamed.SessionEventType
import unnamed.SessionRecorder
import unnamed.SessionRecoverer
import unnamed.SettingsKeys
import unnamed.SourceProvider
import unnamed.StartTransition
import unnamed.Suggestion
import unnamed.SuggestionOptions
import unnamed.TempoTrackSelector
import unnamed.TempoMatch
import unnamed.TrackAction
import unnamed.TrackInfo
import unnamed.TrackOrigin
import unnamed.TriageSession
import unnamed.formatDuration
import unnamed.shownMessage

/** Foreground service that plays music matched to the runner's pace and hosts triage sessions. */
@AndroidEntryPoint
class RunningService : Service() {

    /**
     * Filled by the inject call in onCreate, so no injected field may be read before onCreate has
     * run.
     */
    @Inject lateinit var appContainer: AppContainer
    @Inject lateinit var settingsKeys: SettingsKeys
    @Inject lateinit var notificationHelper: NotificationBuilder
    @Inject lateinit var sourceProvider: SourceProvider
    @Inject lateinit var trackMatcher: TempoTrackSelector
    @Inject lateinit var sessionRepository: SessionRecoverer
    @Inject lateinit var sessionRecorder: SessionRecorder
    @Inject lateinit var syncCoordinator: BpmStatsStore
    @Inject lateinit var paceController: PlaybackController
    @Inject lateinit var sessionEventLogger: PlaybackStallReporter

    /**
     * Created in onCreate with the shared playerState, this scope, and callbacks that refresh the
     * notification and stop the service.
     */
    lateinit var triage: TriageSession

    /**
     * SupervisorJob keeps one failing collector from cancelling its siblings; the scope is
     * cancelled last in onDestroy.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Serializes matchAndPlay. onTrackFailed and nextTrack call it directly without the matchJob
     * check, so they wait here instead of running beside a search.
     */
    val matchMutex = Mutex()
    /**
     * Replaced by the paceJob collector on every settings emission and read fresh at each search,
     * so a settings change applies from the next match on.
     */
    @Volatile var lastSuggestionOptions = SuggestionOptions()
    /**
     * Id of the track last passed to player.play. It is set before that call, so it holds the id
     * even when play throws.
     */
    @Volatile var matchPending: String? = null
    /**
     * Latest pace target from paceController.targets, reset to TrackInfo(0) when a fresh session
     * starts.
     */
    @Volatile var lastTrackInfo: TrackInfo = TrackInfo(0)
    /**
     * Every access in this class holds its monitor. It remembers the last pattern segment and the
     * track that began it.
     */
    val bpmStats = BpmStats()
    /**
     * Makes sure a MatchHeld event is logged only once per run of consecutive holds; a played
     * track clears it.
     */
    var isHeld: Boolean = false
    /**
     * Number of tracks reported unplayable since the session began. It is reset only when a fresh
     * session starts, so once it reaches 3 every later failure also stops auto-advance.
     */
    @Volatile var syncCount = 0
    /**
     * Title of the latest track whose start the player confirmed through awaitStart.
     */
    @Volatile var lastResolvedTrack: String? = null
    /**
     * Latest position report from the player, used to compute the time left in the current track
     * for crossfades.
     */
    @Volatile var pendingPattern: PendingItem? = null
    /**
     * Tracks the current streak of searches that found nothing. logRecovery summarizes it and then
     * resets it.
     */
    val recentQueue = MissTracker()

    // Background jobs, cancelled when the service is destroyed
    var playerFlowJob: Job? = null
    var resendJob: Job? = null
    var progressJob: Job? = null
    var paceJob: Job? = null
    var playbackJob: Job? = null
    var secondaryJob: Job? = null
    var pacingJob: Job? = null
    var discoveryJob: Job? = null
    /**
     * requestMatch keeps at most one active job here and drops new requests while it runs.
     */
    var matchJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        (application as CalretorApp).inject(this)
        triage = TriageSession(this, sourceProvider, playerState, scope, ::updateNotification, ::stopSelf)

        // StateFlow hands over its current value as soon as collection starts, so the notification
        // is rebuilt right away and again on each state change.
        resendJob = scope.launch { state.collect { updateNotification() } }
    }

    /**
     * Every path returns START_STICKY. A null intent or an unknown action skips the action switch
     * and falls through to the running-session start below.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.action) {
                "app.calretor.ACTION_TOGGLE_PLAY" -> { scope.launch { togglePlay() }; return START_STICKY }
                "app.calretor.ACTION_NEXT_TRACK" -> { scope.launch { nextTrack() }; return START_STICKY }
                "app.calretor.ACTION_STOP" -> { stopSelf(); return START_STICKY }
                "app.calretor.ACTION_TRIAGE_KEEP" -> { scope.launch { triage.dispatchTriage(TrackAction.KEEP) }; return START_STICKY }
                "app.calretor.ACTION_TRIAGE_LIKE" -> { scope.launch { triage.dispatchTriage(TrackAction.LIKE) }; return START_STICKY }
                "app.calretor.ACTION_TRIAGE_SKIP" -> { scope.launch { triage.dispatchTriage(TrackAction.SKIP) }; return START_STICKY }
                "app.calretor.ACTION_START_TRIAGE" -> {
                    // A triage start request is ignored while a run is in progress.
                    if (playerState.value.mode == PlayerMode.Running) {
                        return START_STICKY
                    }
                    // Runs before the active-job check, so a repeated start intent still re-posts
                    // the foreground notification.
                    startInForeground(PlayerMode.Triage)
                    val session = triage
                    val job = session.job
                    // A triage job that is still active is left alone and its state is not reset.
                    if (job != null && job.isActive) {
                        return START_STICKY
                    }
                    session.state.value = PlayerState(mode = PlayerMode.Triage)
                    val progress = session.pendingItem
                    // The four fields are cleared as one step under the item's monitor, so a
                    // reader that locks it never sees a half-cleared item.
                    synchronized(progress) {
                        progress.trackId = null
                        progress.title = null
                        progress.artist = null
                        progress.bpm = null
                    }
                    session.lastDecision = null
                    // Stored in session.job so later start intents find it active and return
                    // early.
                    session.job = session.scope.launch { session.runRemote() }
                    return START_STICKY
                }
                "app.calretor.ACTION_START_LOCAL_TRIAGE" -> {
                    // Local triage needs both extras and an Idle player; otherwise nothing starts
                    // and only START_STICKY is returned.
                    val playlistId = intent.getStringExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID")
                    val tracks = intent.getStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS")
                    if (playlistId != null && tracks != null && playerState.value.mode == PlayerMode.Idle) {
                        startInForeground(PlayerMode.Triage)
                        val session = triage
                        val job = session.job
                        if (job != null && job.isActive) {
                            return START_STICKY
                        }
                        // An empty list shows a message through the session callback and launches
                        // no job.
                        if (tracks.isEmpty()) {
                            session.state.value = PlayerState(mode = PlayerMode.Triage, message = ShownMessage(2131493390))
                            session.onUpdate()
                            return START_STICKY
                        }
                        Log.i("TriageSession", "Starting local triage of playlist " + playlistId + " (" + tracks.size + " tracks)")
                        session.state.value = PlayerState(mode = PlayerMode.Triage)
                        session.queue = tracks
                        session.index = 0
                        session.position = 0L
                        session.lastDecision = null
                        session.job = session.scope.launch { session.runLocal(playlistId) }
                        // Launched separately and not kept in session.job.
                        session.scope.launch { session.watchProgress() }
                    }
                    return START_STICKY
                }
                "app.calretor.ACTION_FOLLOW_STEPS" -> {
                    // Replaces the pace mode only when the current mode reports itself
                    // overridable.
                    paceController.mode.update { if (it.isOverridable()) FollowSteps else it }
                    return START_STICKY
                }
                "app.calretor.ACTION_SET_MANUAL_RANGE" -> {
                    // A missing extra reads as -1, which fails the range check below.
                    val minBpm = intent.getIntExtra("app.calretor.EXTRA_MANUAL_MIN_BPM", -1)
                    val maxBpm = intent.getIntExtra("app.calretor.EXTRA_MANUAL_MAX_BPM", -1)
                    // Requires 0 <= min < max: 150 and 170 give ManualPaceSource(BpmRange(150,
                    // 170, 1)), while 170 and 170 change nothing.
                    if (minBpm >= 0 && minBpm < maxBpm) {
                        val manual = ManualPaceSource(BpmRange(minBpm, maxBpm, 1))
                        paceController.mode.update { if (it.isOverridable()) manual else it }
                    }
                    return START_STICKY
                }
            }
        }

        // A missing intent, a missing extra or a non-positive id all give null.
        val lpid: Long? = intent
            ?.getLongExtra("app.calretor.EXTRA_TRAINING_PATTERN_ID", 0L)
            ?.takeIf { it > 0L }

        // Outside triage, any intent that reaches this point, including a null redelivery,
        // refreshes the foreground notification as a running one.
        if (playerState.value.mode != PlayerMode.Triage) {
            startInForeground(PlayerMode.Running)
            val flowJob = playerFlowJob
            // An active playerFlowJob marks a session already in progress, so a redelivered intent
            // does not reset it.
            if (flowJob == null || !flowJob.isActive) {
                // fresh session, reset everything
                playerState.value = PlayerState(mode = PlayerMode.Running)
                lastTrackInfo = TrackInfo(0)
                synchronized(bpmStats) {
                    bpmStats.lastSegment = null
                    bpmStats.lastSegmentTrackId = null
                }
                // Clears the selector's queue, counts and exclusions so the new session starts
                // with no repeats or failed tracks.
                val history = trackMatcher.sessionHistory
                history.queue.clear()
                history.counts.clear()
                history.excludedSinceCheckpoint.clear()
                matchPending = null
                syncCount = 0
                // Stops a start-confirmation wait left from the previous session.
                pacingJob?.cancel()
                lastResolvedTrack = null
                pendingPattern = null
                sessionEventLogger.playerState = null
                sessionEventLogger.lastPlaybackTime = null
                sessionEventLogger.stalled = null
                recentQueue.reset()

                // Starts session recording and then the analytics collector. The jobs below that
                // await it wait until both finish.
                val pattern = scope.async { sessionRecorder.startSession(sourceProvider.player.accountId); paceController.analyticsCollector(lpid) }
                // The run's cadence samples, every 30 seconds (CoroutineTask 22).
                secondaryJob = scope.launch { runBlock(CoroutineTask(22, null, this@RunningService), Scope(this)) }

                // Refreshes the notification once the session setup has completed.
                discoveryJob = scope.launch {
                    pattern.await()
                    updateNotification()
                }
                paceJob = scope.launch {
                    settingsKeys.values.collect { lastSuggestionOptions = it }
                }
                playbackJob = scope.launch {
                    // Failures are handled one at a time within this collector, in the order they
                    // are reported.
                    sourceProvider.player.failures.collect { trackId -> onTrackFailed(trackId) }
                }
                progressJob = scope.launch {
                    sourceProvider.player.positions.collect { pendingPattern = it }
                }
                // Each target is stored, shown as targetBpm and passed to requestMatch with
                // quiet=true and no current track. A target that arrives during an active search
                // is dropped.
                playerFlowJob = scope.launch {
                    pattern.await()
                    paceController.targets.collect { target ->
                        lastTrackInfo = target
                        playerState.update { it.copy(targetBpm = target.cadence) }
                        requestMatch(target.cadence, "pace changed", true, null)
                    }
                }
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the notification along with foreground status.
        stopForeground(STOP_FOREGROUND_REMOVE)

        val mode = playerState.value.mode
        // Read before the reset below. A triage session counts only when it kept or skipped at
        // least one track, and only then is the post-triage sync started.
        val wasTriage = mode == PlayerMode.Triage && (playerState.value.kept > 0 || playerState.value.skipped > 0)
        val wasRunning = playerState.value.mode == PlayerMode.Running

        // flush any open session
        val r = sessionRecorder
        // The target and mode label are captured before playerState is reset, so the Finished
        // event still carries them.
        val bpm: Int? = playerState.value.targetBpm
        val label = paceController.mode.value.describe()
        val startedAt = r.startedAt
        // Setting startedAt to null first means a second onDestroy cannot record the same session
        // again.
        if (startedAt != null) {
            r.startedAt = null
            val now = System.currentTimeMillis()
            // Launched on the recorder's own scope, because this service's scope is cancelled at
            // the end of this method.
            r.scope.launch {
                r.recordEvent(startedAt, now, SessionEventType.Finished, bpm, label)
            }
            r.scope.launch {
                r.saveSession(startedAt, now)
            }
        }
        // Resets the shared companion state, which every collector of state sees, including other
        // components.
        playerState.value = PlayerState()

        if (wasTriage) {
            try {
                val coordinator = syncCoordinator
                // A failure is logged and swallowed so the rest of teardown still runs.
                coordinator.request(coordinator.provider.player.accountId).start(true)
            } catch (e: Exception) {
                Log.w("RunningService", "Failed to start post-triage sync", e)
            }
        }

        try {
            if (wasRunning) {
                syncCoordinator
            }
        } catch (e: Exception) {
            Log.w("RunningService", "Failed to start post-run discovery top-up", e)
        }

        val player = sourceProvider.player
        // Released on the player's scope, which stays alive after this service's scope is
        // cancelled.
        player.scope.launch {
            player.release()
        }

        // Cancels the stored collectors; scope.cancel at the end also cancels any other child
        // still running.
        discoveryJob?.cancel()
        playerFlowJob?.cancel()
        resendJob?.cancel()
        progressJob?.cancel()
        paceJob?.cancel()
        playbackJob?.cancel()
        secondaryJob?.cancel()
        pacingJob?.cancel()

        // Empties the triage queue, sets index to -1, detaches the player listener and pauses the
        // player.
        val session = triage
        session.job?.cancel()
        session.queue = emptyList()
        session.index = -1
        val triagePlayer = session.sourceProvider.player
        triagePlayer.listener = null
        triagePlayer.scope.launch {
            triagePlayer.pause()
        }

        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Swiping the app's task away stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    /** Logs how long the service went without a match once a track matches again. */
    fun logRecovery(reason: String) {
        // The summary is built and the tracker reset in the same synchronized block, so two
        // callers cannot both report the same streak.
        val tracker = recentQueue
        val now = System.currentTimeMillis()
        val summary: String? = synchronized(tracker) {
            val since = tracker.since
            if (since != null) {
                val builder = StringBuilder()
                // For a streak at cadences 160 to 172 over 4 searches, the text is the formatted
                // duration followed by " without a match · cadence 160-172 · 4 searches". When
                // both cadences are equal, only one number is shown.
                builder.append(formatDuration(now - since))
                builder.append(" without a match · cadence ")
                builder.append(tracker.minCadence)
                if (tracker.maxCadence != tracker.minCadence) {
                    builder.append("-")
                    builder.append(tracker.maxCadence)
                }
                val text = builder.append(" · ").append(tracker.searches)
                    .append(if (tracker.searches == 1) " search" else " searches").toString()
                tracker.reset()
                text
            } else {
                null
            }
        }
        // With no streak in progress, nothing is logged.
        if (summary == null) {
            return
        }
        sessionEventLogger.sink.recordEvent(SessionEventType.MatchRecovered, playerState.value.targetBpm, "$reason · $summary")
    }

    /**
     * A request made while a match job is active is dropped, not queued.
     */
    fun requestMatch(bpm: Int, reason: String, quiet: Boolean, current: CurrentTrack?) {
        val job = matchJob
        if (job != null && job.isActive) {
            return
        }
        matchJob = scope.launch { matchAndPlay(bpm, reason, quiet, current) }
    }

    suspend fun onTrackFailed(trackId: String) {
        // The failed id is excluded for the rest of the session. The first two failures trigger a
        // retry; the third shows the plural message and stops.
        trackMatcher.sessionHistory.excludedSinceCheckpoint.add(trackId)
        syncCount++
        if (syncCount >= 3) {
            playerState.update {
                it.copy(message = PluralText(2131427342, syncCount, arrayOf<Any>(syncCount)))
            }
            updateNotification()
            return
        }
        // Passes quiet=false and no current track, so any suggestion found is played without the
        // closeness check.
        val next = targetFor("the last track couldn't be played", playerState.value.targetBpm)
        if (next != null) {
            matchAndPlay(next.first, next.second, false, null)
        }
    }

    suspend fun nextTrack() {
        if (playerState.value.mode == PlayerMode.Triage) {
            // In triage mode, the skip is handled by the triage session instead of a new search.
            triage.requestSkipTrack()
        } else {
            val next = targetFor("you asked for the next track", playerState.value.targetBpm)
            if (next != null) {
                matchAndPlay(next.first, next.second, false, null)
            }
        }
    }

    /** Picks the cadence to search for, falling back to the last track's pace while stopped. */
    fun targetFor(reason: String, bpm: Int): Pair<Int, String>? {
        // Order of choice: the midpoint of the adjusted range (160-171 floors to 165), then a
        // positive bpm, then the step rate of the last track. It returns null when none applies.
        val range = bpmStats.adjust(lastTrackInfo, bpm).range
        if (range != null) {
            return Pair((range.min + range.max) / 2, reason)
        }
        if (bpm > 0) {
            return Pair(bpm, reason)
        }
        val trackBpm = playerState.value.trackBpm
        if (trackBpm != null) {
            val stepRate = playerState.value.tempo.stepRate(trackBpm).roundToInt()
            if (stepRate > 0) {
                return Pair(stepRate, reason + " · holding last track's pace while stopped")
            }
        }
        return null
    }

    suspend fun play(suggestion: Suggestion, bpm: Int, description: String, transition: StartTransition, info: TrackInfo) {
        matchPending = suggestion.track.id
        // Starts at 0 unless info or the options ask to skip intros. In that case it uses the
        // track's intro end, else defaultSkipSeconds clamped at 0: 15 gives 15000.
        val startMs: Long = if (!info.skipIntro && !lastSuggestionOptions.skipIntros) {
            0L
        } else {
            suggestion.introEndMs?.toLong() ?: (lastSuggestionOptions.defaultSkipSeconds.coerceAtLeast(0) * 1000L)
        }
        val offset: Long = try {
            sourceProvider.player.play(suggestion.track.id, transition, startMs)
        } catch (e: Exception) {
            sessionEventLogger.reportRefusal("play " + suggestion.track.title, e, playerState.value.targetBpm)
            throw e
        }

        // The UI state changes only after the player has accepted the track.
        playerState.update {
            it.copy(
                track = suggestion.track,
                trackBpm = suggestion.bpm,
                quality = suggestion.quality,
                source = suggestion.source,
                tempo = suggestion.tempo,
                noMatch = false,
            )
        }

        val trackId = suggestion.track.id
        synchronized(bpmStats) {
            // The segment is stored only when it changes, so lastSegmentTrackId stays the first
            // track played in that segment.
            if (info.followsPattern) {
                val segment = info.segment
                if (segment != null && segment != bpmStats.lastSegment) {
                    bpmStats.lastSegment = info.segment
                    bpmStats.lastSegmentTrackId = trackId
                }
            }
        }

        logRecovery("a track matched again")
        // Passes the manual range when the mode is ManualPaceSource, otherwise null.
        paceController.notifyPaceModeChanged((paceController.mode.value as? ManualPaceSource)?.range)

        val recorder = sessionEventLogger.sink
        // The detail line depends on the start offset the player returned: no detail when it is 0
        // or less, otherwise whether an intro end or the default skip set it.
        val detail = if (offset <= 0L) {
            ""
        } else if (suggestion.introEndMs != null) {
            " · from " + formatDuration(offset) + " (intro)"
        } else {
            " · from " + formatDuration(offset) + " (default skip)"
        }
        val fullDescription = description + detail
        val tempo = suggestion.tempo
        val trackBpm = suggestion.bpm

        // Produces text such as "Title — Artist · 128 BPM vs 160-170 <label> · playlist · matched
        // · reason". Without a range, the bpm takes the place of 160-170.
        val builder = StringBuilder()
        builder.append(suggestion.track.title)
        builder.append(" — ")
        builder.append(suggestion.track.artist)
        builder.append(" · ")
        builder.append(trackBpm.roundToInt())
        builder.append(" BPM vs ")
        val range = info.range
        if (range != null) {
            builder.append(range.min)
            builder.append("-")
            builder.append(range.max)
        } else {
            builder.append(bpm)
        }
        builder.append(" ")
        builder.append(info.label)
        builder.append(" · ")
        builder.append(
            when (suggestion.source) {
                TrackOrigin.PLAYLIST -> "playlist"
                TrackOrigin.DISCOVERED -> "discovered"
            }
        )
        // Also names the rolled origin when it differs from the origin actually used.
        if (suggestion.source != suggestion.rolledSource) {
            builder.append(" · ")
            builder.append(
                when (suggestion.rolledSource) {
                    TrackOrigin.PLAYLIST -> "playlist"
                    TrackOrigin.DISCOVERED -> "discovered"
                }
            )
            builder.append(" rolled, none at this pace")
        }
        builder.append(" · ")
        builder.append(
            when (suggestion.quality) {
                MatchQuality.Matched -> "matched"
                MatchQuality.Near -> "near match"
                MatchQuality.Unmatched -> "unmatched"
            }
        )
        builder.append(" · ").append(fullDescription)
        recorder.recordEvent(SessionEventType.NextTrack, bpm, builder.toString())

        // A TrackAdjusted event is logged only for half or double tempo; the Direct branch just
        // completes the when.
        if (tempo != TempoMatch.Direct) {
            val adjustment = when (tempo) {
                TempoMatch.Direct -> "beat per step"
                TempoMatch.HalfTempo -> "half-tempo (×2)"
                TempoMatch.DoubleTempo -> "double-tempo (÷2)"
            }
            recorder.recordEvent(
                SessionEventType.TrackAdjusted,
                bpm,
                trackBpm.roundToInt().toString() + " BPM → " + tempo.stepRate(trackBpm).roundToInt() + " BPM · " + adjustment,
            )
        }

        val title = suggestion.track.title
        // The previous wait is cancelled, so only the newest track's start confirmation sets
        // lastResolvedTrack.
        pacingJob?.cancel()
        pacingJob = scope.launch {
            sourceProvider.player.awaitStart(trackId, startMs)
            lastResolvedTrack = title
        }
    }

    fun startInForeground(mode: PlayerMode) {
        // Triage uses the special-use type and everything else uses health; media playback is
        // always added.
        val type = when (mode) {
            PlayerMode.Triage -> ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            else -> ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
        }
        // Uses notification id 1, the same as updateNotification, so later updates replace this
        // notification. The mode is overridden because state may not show the new mode yet.
        ServiceCompat.startForeground(
            this, 1,
            notificationHelper.buildRunningNotification(state.value.copy(mode = mode), false),
            type or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
        )
    }

    /** Searches for a track at [bpm] and plays it unless the current one is already as close. */
    suspend fun matchAndPlay(bpm: Int, reason: String, quiet: Boolean, current: CurrentTrack?) {
        // A non-positive bpm returns before taking the lock, so nothing on screen changes.
        if (bpm <= 0) {
            return
        }
        // The whole search and play run under the lock, so concurrent callers wait their turn.
        matchMutex.withLock {
            playerState.update { it.copy(isSearching = true, noMatch = false, message = null) }
            try {
                val info = bpmStats.adjust(lastTrackInfo, bpm)
                val paceWindow = searchWindow(info, bpm)
                val options = lastSuggestionOptions
                // Repeats are allowed when either the pace target or the settings allow them.
                val allowRepeats = lastTrackInfo.allowRepeats || lastSuggestionOptions.allowRepeats
                val suggestion = trackMatcher.findNextSuggestion(paceWindow, options, allowRepeats)
                val description = if (suggestion != null && suggestion.repeated) {
                    "$reason · repeating a played track"
                } else {
                    reason
                }
                if (suggestion == null) {
                    playerState.update { it.copy(noMatch = true) }
                    // A no-match is reported when record returns true or the call is not quiet.
                    // The half-width of the window is passed: 155-165 gives 5.
                    if (recentQueue.record(bpm, (paceWindow.max - paceWindow.min) / 2, System.currentTimeMillis()) || !quiet) {
                        sessionEventLogger.reportNoMatch(bpm, reason, paceWindow)
                    }
                    return
                }
                // With a current track, a suggestion that is not closer to the pace is skipped and
                // playback holds.
                if (current != null && !isCloser(current, suggestion, paceWindow)) {
                    if (!isHeld) {
                        isHeld = true
                        sessionEventLogger.sink.recordEvent(
                            SessionEventType.MatchHeld,
                            bpm,
                            suggestion.track.title + " is no closer to this pace · holding",
                        )
                    }
                    return
                }
                isHeld = false
                // A suggestion is recorded only when it is about to be played, so a held one does
                // not count.
                trackMatcher.recordSuggestion(suggestion)

                // Crossfade into the new track when the current one is about to end
                var transition: StartTransition = ImmediateStart
                if (current != null) {
                    // The fade is the time left minus 2500, capped at 3000, and used only when it
                    // is at least 750. Time left 4000 gives a 1500 fade, 10000 gives 3000, and
                    // 3000 gives an immediate start.
                    val remaining = pendingPattern?.remainingAt(System.currentTimeMillis())
                    if (remaining != null) {
                        var fade = remaining - 2500L
                        if (3000L <= fade) {
                            fade = 3000L
                        }
                        if (fade >= 750L) {
                            transition = CrossfadeStart(fade)
                        }
                    }
                }
                play(suggestion, bpm, description, transition, info)
                // Reached only after a successful play, so only then is a stall cleared.
                playerState.update { it.copy(stalled = false) }
            } catch (e: Exception) {
                // Any failure, including a rethrown play refusal, becomes a message on screen
                // instead of propagating.
                playerState.update { it.copy(message = e.shownMessage()) }
            } finally {
                // Also runs on the early no-match and hold returns, so isSearching is always
                // cleared and the notification refreshed.
                playerState.update { it.copy(isSearching = false) }
                updateNotification()
            }
        }
    }

    suspend fun togglePlay() {
        try {
            val remote = sourceProvider.player.remote
            // Errors are reported and shown on screen, not rethrown.
            remote.execute { remote.togglePause() }
        } catch (e: Exception) {
            sessionEventLogger.reportRefusal("play/pause", e, playerState.value.targetBpm)
            playerState.update { it.copy(message = e.shownMessage()) }
        }
    }

    fun updateNotification() {
        val helper = notificationHelper
        // Uses id 1, replacing the foreground notification posted by startInForeground.
        helper.notificationManager.notify(1, helper.buildRunningNotification(state.value, false))
    }

    fun searchWindow(info: TrackInfo, bpm: Int): PaceWindow {
        val range = info.range
        // With a range, the window is that range around its midpoint; without one, it is bpm plus
        // or minus the tolerance, so 160 with 5 gives 155-165.
        if (range != null) {
            return PaceWindow((range.min + range.max) / 2, range.min, range.max)
        }
        val tolerance = lastSuggestionOptions.bpmTolerance
        return PaceWindow(bpm, bpm - tolerance, tolerance + bpm)
    }

    companion object {
        /**
         * Held in the companion, so every service instance and every reader of state sees the same
         * value.
         */
        val playerState = MutableStateFlow(PlayerState())
        val state: StateFlow<PlayerState> = playerState.asStateFlow()

        /** Whether [suggestion] is closer to the target pace than [current] by a meaningful margin. */
        fun isCloser(current: CurrentTrack, suggestion: Suggestion, paceWindow: PaceWindow): Boolean {
            val target = paceWindow.target
            return abs(current.tempo.stepRate(current.bpm) - target).roundToInt() -
                abs(suggestion.tempo.stepRate(suggestion.bpm) - paceWindow.target).roundToInt() >=
                max((paceWindow.max - paceWindow.min) / 2 / 2, 3)
        }
    }
}
