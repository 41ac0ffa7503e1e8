package unnamed

import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TempoDetectorTest {
    private val rate = 22050

    /** Drum-like hits (a decaying low tone) on every beat, over a little noise. */
    private fun beat(bpm: Double, seconds: Int): FloatArray {
        val random = Random(7)
        val pcm = FloatArray(rate * seconds) { 0.02f * (random.nextFloat() - 0.5f) }
        val period = 60.0 / bpm * rate
        var hit = 0
        while (hit * period < pcm.size) {
            val start = (hit++ * period).toInt()
            for (i in 0 until minOf(2000, pcm.size - start)) {
                pcm[start + i] += (exp(-i / 300.0) * sin(2 * PI * 110 * i / rate)).toFloat()
            }
        }
        return pcm
    }

    @Test
    fun findsTheBeatWithinTwoBpmAndNotItsMultiples() {
        // At 128 BPM every second beat (64 BPM) correlates as well, and is in the searched range too.
        for (bpm in listOf(92.0, 128.0, 172.0)) {
            assertEquals(bpm, TempoDetector.detect(beat(bpm, 20), rate)!!.bpm.toDouble(), 2.0)
        }
    }

    @Test
    fun noTempoInSilenceOrInAClipTooShort() {
        assertNull(TempoDetector.detect(FloatArray(rate * 10), rate))
        assertNull(TempoDetector.detect(beat(120.0, 2), rate))
    }
}
