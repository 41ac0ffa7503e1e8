package app.calretor

import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import app.calretor.local.connectController
import app.calretor.local.idleUntil
import app.calretor.local.localTrack
import app.calretor.service.RunningService
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PlaybackNotifier
import java.io.File

/** The host's part of a start: creates the Application, opens MainActivity and prints what it shows, starts a run, then plays a local track. */
@RunWith(RobolectricTestRunner::class)
class StartDriver {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as CalretorApp
        println("application: ${app.javaClass.name}")
        runBlocking { app.recovery.join() }
        val runs = app.database.openHelper.readableDatabase.query("SELECT COUNT(*), COUNT(endedAt) FROM run_session").use {
            it.moveToFirst()
            "${it.getInt(0)} runs in the history, ${it.getInt(0) - it.getInt(1)} left open"
        }
        println("database: ${app.database.openHelper.databaseName}, version ${app.database.openHelper.readableDatabase.version}; $runs")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("activity: ${activity.javaClass.name} \"${activity.title}\"")
        printTree(activity.window.decorView, "  ")
        // A run, as GO starts it: the start intent, then the notification and the state it shows.
        val run = Robolectric.buildService(RunningService::class.java, Intent(app, RunningService::class.java)).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(run.get()).lastForegroundNotification
        val actions = shown.actions.orEmpty().joinToString { "[${it.title}]" }
        println("notification: \"${shown.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${shown.extras.getCharSequence(Notification.EXTRA_TEXT)}\" $actions")
        println("run: ${RunningService.state.value}")
        run.destroy()

        // Local playback: a controller connected to LocalMediaSessionService plays a track from the
        // music folder, shows in the notification, and pauses.
        val (service, controller) = connectController(app)
        controller.setMediaItem(localTrack(File(app.filesDir, "Music"), "Tone", 10))
        controller.prepare()
        controller.play()
        idleUntil { controller.isPlaying && shadowOf(service).lastForegroundNotification != null }
        println("controller: \"${controller.currentMediaItem?.mediaMetadata?.title}\" playing=${controller.isPlaying}")
        val notification = shadowOf(service).lastForegroundNotification
        println("notification: \"${notification.extras.getString("android.title")}\" / \"${notification.extras.getString("android.text")}\" buttons ${notification.actions.map { it.title }}")
        idleUntil { controller.currentPosition >= 500 }
        controller.pause()
        idleUntil { !service.session!!.player.playWhenReady }
        println("controller after pause: playing=${controller.isPlaying}")
        println("local player: ${PlaybackNotifier.buildMediaState(service.session!!.player as ExoPlayer)}")
        service.onDestroy()

        ScanDriver.run(app)
    }

    private fun printTree(view: View, indent: String) {
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        if (text.isNotEmpty() || view.isClickable) println("$indent${view.javaClass.simpleName}$text${if (view.isClickable) " [button]" else ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), indent)
    }
}
