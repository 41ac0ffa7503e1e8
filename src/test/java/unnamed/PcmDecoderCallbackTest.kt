/*
 * Feeds one hand-built 16-bit stereo buffer at 44100 Hz to PcmDecoderCallback and checks the mono
 * 22050 Hz clip it yields.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PcmDecoderCallbackTest {
    /**
     * Packs each frame as two shorts in native byte order, four bytes per frame, then flips the
     * buffer so reading starts at the first frame.
     */
    private fun stereo16(vararg frames: Pair<Short, Short>): ByteBuffer =
        ByteBuffer.allocate(frames.size * 4).order(ByteOrder.nativeOrder()).apply {
            frames.forEach { putShort(it.first); putShort(it.second) }
            flip()
        }

    @Test
    fun downmixesAndDecimatesTo22kHzMono() {
        val callback = PcmDecoderCallback(MediaExtractor())
        // The callback has no clip before any output.
        assertNull(callback.result())
        callback.onOutputFormatChanged(MediaCodec.createDecoderByType("audio/raw"), MediaFormat.createAudioFormat("audio/raw", 44100, 2))
        // The mono values of the frames are 0.25, 0.25, -1 and 0 of full scale, so the two pairs
        // average to 0.25 and -0.5.
        val buffer = stereo16(16384.toShort() to 0, 0.toShort() to 16384.toShort(), (-32768).toShort() to (-32768).toShort(), 0.toShort() to 0)
        // The buffer is flagged as end of stream, after which result() returns the clip.
        val info = MediaCodec.BufferInfo().apply { set(0, buffer.remaining(), 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM) }
        callback.appendSamples(buffer, info)
        val clip = callback.result()!!
        // 44100 Hz halves to 22050 Hz: each kept sample is the mean of two mono frames.
        assertEquals(22050, clip.sampleRate)
        assertArrayEquals(floatArrayOf(0.25f, -0.5f), clip.samples, 1e-6f)
    }
}
