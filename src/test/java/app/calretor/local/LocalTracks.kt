package app.calretor.local

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlin.math.sin

// The host's part of local playback for the tests and the start driver: a track on disk, the bind
// of the service, and time for the player's threads.

/** A local track: a 440 Hz tone of [seconds] as an 8 kHz 16-bit mono WAV file, as a media item. */
fun localTrack(dir: File, title: String, seconds: Int): MediaItem {
    val rate = 8000
    val samples = rate * seconds
    val out = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    out.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
    out.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
    out.put("data".toByteArray()).putInt(samples * 2)
    for (i in 0 until samples) out.putShort((8000 * sin(2 * Math.PI * 440 * i / rate)).toInt().toShort())
    val file = File(dir.apply { mkdirs() }, "$title.wav").apply { writeBytes(out.array()) }
    val metadata = MediaMetadata.Builder().setTitle(title).setArtist("Calretor test tones").build()
    return MediaItem.Builder().setMediaId(title).setUri(Uri.fromFile(file)).setMediaMetadata(metadata).build()
}

/**
 * Creates the service and connects a controller to it through its session token. Robolectric binds
 * no service by itself, so the service's binder is handed to the bind the token asks for.
 */
fun connectController(app: Application): Pair<LocalMediaSessionService, MediaController> = bindSession(app) to controllerOf(app)

/** Connects a controller to the bound service through its session token. */
fun controllerOf(app: Application): MediaController {
    val future = MediaController.Builder(app, SessionToken(app, ComponentName(app, LocalMediaSessionService::class.java))).buildAsync()
    idleUntil { future.isDone }
    return future.get()
}

/** Creates the service and hands its binder to each bind its session token asks for. */
fun bindSession(app: Application): LocalMediaSessionService {
    val service = Robolectric.buildService(LocalMediaSessionService::class.java).create().get()
    val component = ComponentName(app, LocalMediaSessionService::class.java)
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
    return service
}

/**
 * Runs the main looper in 10 ms steps until [done]. The player's own threads run in real time
 * against Robolectric's clock, so each step also gives them a few real milliseconds.
 */
fun idleUntil(done: () -> Boolean) {
    repeat(2000) {
        if (done()) return
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
    throw AssertionError("timed out")
}
