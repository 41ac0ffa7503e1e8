package app.calretor.service

import android.app.NotificationManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import app.calretor.CalretorApp
import androidx.datastore.preferences.core.edit
import app.calretor.data.local.Track
import app.calretor.local.LocalMediaSessionService
import app.calretor.local.bindSession
import app.calretor.local.localTrack
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import unnamed.MatchQuality
import unnamed.RequestKey
import unnamed.TempoSource
import unnamed.TrackOrigin
import java.io.File
import java.time.Duration
import kotlin.math.abs

/**
 * A run as the start driver drives one: the app, a library of tracks of known BPM in a selected
 * playlist (WAV files under the app's files; those in [unplayable] are files that are not audio),
 * a step counter that takes steps, LocalMediaSessionService bound for the run's player, and the
 * service started by its intents.
 */
class RunFixture(private val unplayable: Set<String> = emptySet()) {
    val app = RuntimeEnvironment.getApplication() as CalretorApp
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private var clockMs = 0L
    private var stepCount = 0L
    private var startId = 0
    private var controller: ServiceController<RunningService>? = null
    val service: RunningService get() = controller!!.get()
    val state get() = RunningService.state.value
    private var session: LocalMediaSessionService? = null

    init {
        sensors.addSensor(stepCounter)
    }

    fun track(id: String, bpm: Float, introMs: Int? = null) = Track(
        RequestKey.LOCAL_FILE, id, null, null, "Song $id", "Artist", null, null, bpm, TempoSource.TAG, introMs,
        TrackOrigin.PLAYLIST, uri(id), null, 0L, 0L, 0L,
    )

    /** Writes [id]'s file: a 30 s tone, or text for an unplayable track. */
    private fun uri(id: String): String {
        val music = File(app.filesDir, "music")
        if (id !in unplayable) return localTrack(music, id, 30).localConfiguration!!.uri.toString()
        return Uri.fromFile(File(music.apply { mkdirs() }, "$id.mp3").apply { writeText("not audio") }).toString()
    }

    /** Puts [tracks] in the library, in a playlist that is selected for runs. */
    fun library(vararg tracks: Track) = runBlocking {
        val dao = app.database.trackDao()
        dao.runInTransaction(ArrayList(tracks.toList()))
        dao.replacePlaylistTracks(RequestKey.LOCAL_FILE, "run", ArrayList(tracks.map { it.trackId }))
        app.playlistSelection.saveSelectedPlaylists(RequestKey.LOCAL_FILE, setOf("run"))
    }

    /** Creates the services (once) and sends RunningService a start command with [action] and [extras]. */
    fun command(action: String? = null, extras: Intent.() -> Unit = {}) {
        if (session == null) session = bindSession(app)
        val intent = Intent(app, RunningService::class.java).setAction(action).apply(extras)
        val running = controller ?: Robolectric.buildService(RunningService::class.java, intent).create().also { controller = it }
        running.withIntent(intent).startCommand(0, ++startId)
        idle()
    }

    /** Starts a run and waits until it listens to the step counter. */
    fun startRun(extras: Intent.() -> Unit = {}) {
        command(extras = extras)
        awaitListening()
    }

    /** Waits until the run listens to the step counter, so that no step is taken before. */
    fun awaitListening() = await("the step counter is listened to") { sensors.listeners.isNotEmpty() }

    /** Takes [count] steps at [perMinute], each a step counter event, and lets the service react to each. */
    fun steps(perMinute: Int, count: Int) = repeat(count) {
        clockMs += 60_000L / perMinute
        stepCount++
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(floatArrayOf(stepCount.toFloat()))
                .setTimestamp(clockMs * 1_000_000).build()
        )
        idle()
    }

    /** Ends the services, and empties the playlist selection, whose DataStore outlives the test's app. */
    fun close() {
        destroy()
        session?.onDestroy()
        runBlocking { app.playlistSelection.dataStore.edit { it.clear() } }
    }

    /** Ends the service as the system does after it stops itself. */
    fun destroy() {
        controller?.destroy()
        controller = null
        idle()
    }

    /**
     * Runs what is due on the main thread (moving its clock on by [stepMs] each time: the player's
     * threads run on that clock), waits for the database and the player, again, until [condition] holds.
     */
    fun await(what: String, stepMs: Long = 10, condition: () -> Boolean) {
        repeat(1000) {
            advance(stepMs)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("Timed out waiting until $what; state $state")
    }

    /** Whether the service has settled on a track it matched (the state's quality) for [target], with no match under way. */
    fun matched(target: Int) = state.targetBpm == target && state.quality == MatchQuality.Matched && service.matchJob?.isActive != true

    /** Whether the playing track's step rate lies within the stored threshold of the state's target. */
    fun withinThreshold() = state.trackBpm?.let { abs(state.tempo.stepRate(it) - state.targetBpm) <= service.lastSuggestionOptions.bpmTolerance } == true

    /** Moves the main thread's clock on by [ms], running what falls due on the way. */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts of the running notification: its title, its text and its actions. */
    fun notification(): List<String?> {
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        return listOf(posted.extras.getCharSequence("android.title")?.toString(), posted.extras.getCharSequence("android.text")?.toString()) +
            posted.actions.orEmpty().map { it.title.toString() }
    }

    /** The types of the run's session events, in order. */
    fun events(): List<String> = app.database.openHelper.readableDatabase
        .query("SELECT type FROM session_event ORDER BY id").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    /** Runs that have ended. */
    fun endedRuns(): Int = app.database.openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM run_session WHERE endedAt IS NOT NULL").use { it.moveToFirst(); it.getInt(0) }
}
