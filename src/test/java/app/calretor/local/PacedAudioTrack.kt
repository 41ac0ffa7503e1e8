package app.calretor.local

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Stand-in for the device's audio output. Robolectric's AudioTrack takes PCM as fast as it is
 * written and counts it as played at once, so a player runs to the end of a track in no time; this
 * one counts frames as played at the track's sample rate on Robolectric's clock while it plays.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var played = 0L
    private var lastMs = 0L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played += (now - lastMs) * track.sampleRate / 1000
        lastMs = now
        played = minOf(played, super.getPlaybackHeadPosition().toLong())
        return played.toInt()
    }

    @Implementation
    override fun play() {
        lastMs = SystemClock.uptimeMillis()
        super.play()
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0L
    }
}
