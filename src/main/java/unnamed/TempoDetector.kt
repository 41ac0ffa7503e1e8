package unnamed

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Works out a track's tempo from mono PCM: an onset envelope from the spectral flux of
 * FastFourierTransform frames, then the beat period that the envelope's autocorrelation favours.
 */
object TempoDetector {
    private const val FRAME = 1024
    private const val HOP = 256
    private const val MIN_BPM = 60.0
    private const val MAX_BPM = 200.0

    class Estimate(val bpm: Float)

    fun detect(pcm: FloatArray, sampleRate: Int): Estimate? {
        val frames = (pcm.size - FRAME) / HOP + 1
        val frameRate = sampleRate.toDouble() / HOP
        val maxLag = (60.0 * frameRate / MIN_BPM).roundToInt()
        // Four beats at the slowest tempo are needed to tell a period.
        if (sampleRate <= 0 || frames < 4 * maxLag) return null
        val envelope = onsetEnvelope(pcm, frames)
        val mean = envelope.average()
        for (i in envelope.indices) envelope[i] = (envelope[i] - mean).coerceAtLeast(0.0)
        val minLag = (60.0 * frameRate / MAX_BPM).toInt().coerceAtLeast(1)
        val acf = DoubleArray(maxLag + 2) { lag -> (0 until frames - lag).sumOf { envelope[it] * envelope[it + lag] } }
        if (acf[0] <= 0.0) return null
        val peaks = (minLag..maxLag).filter { acf[it] > acf[it - 1] && acf[it] >= acf[it + 1] }
        val best = peaks.maxOfOrNull { acf[it] } ?: return null
        // A beat's multiples correlate almost as well as the beat itself: the shortest strong period wins.
        val lag = peaks.first { acf[it] >= 0.8 * best }
        val left = acf[lag - 1]
        val right = acf[lag + 1]
        val denominator = left - 2 * acf[lag] + right
        val offset = if (denominator != 0.0) 0.5 * (left - right) / denominator else 0.0
        return Estimate((60.0 * frameRate / (lag + offset)).toFloat())
    }

    /** Spectral flux: the summed rise of each frequency bin's log magnitude from one frame to the next. */
    private fun onsetEnvelope(pcm: FloatArray, frames: Int): DoubleArray {
        val fft = FastFourierTransform(FRAME)
        val window = FloatArray(FRAME) { (0.5 - 0.5 * cos(2 * PI * it / FRAME)).toFloat() }
        val real = FloatArray(FRAME)
        val imag = FloatArray(FRAME)
        var previous = DoubleArray(FRAME / 2)
        val envelope = DoubleArray(frames)
        for (frame in 0 until frames) {
            val start = frame * HOP
            for (i in 0 until FRAME) {
                real[i] = pcm[start + i] * window[i]
                imag[i] = 0f
            }
            fft.transform(real, imag)
            val magnitude = DoubleArray(FRAME / 2) { ln(1.0 + 100.0 * sqrt((real[it] * real[it] + imag[it] * imag[it]).toDouble())) }
            if (frame > 0) envelope[frame] = magnitude.indices.sumOf { (magnitude[it] - previous[it]).coerceAtLeast(0.0) }
            previous = magnitude
        }
        return envelope
    }
}
