package unnamed

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.calretor.data.local.Track

/**
 * Decodes the start of a track's file to mono PCM for tempo analysis: MediaExtractor feeds an
 * asynchronous MediaCodec whose PcmDecoderCallback keeps up to 30 s at about 22050 Hz.
 */
class AudioDecoder {
    lateinit var context: Context

    /** Null when the track has no file or its file cannot be decoded. */
    fun decode(track: Track): AudioClip? = track.fileUri?.let { decode(Uri.parse(it)) }

    fun decode(uri: Uri): AudioClip? {
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        // The codec's callbacks run on their own thread, so this one can wait for them.
        val callbacks = HandlerThread("AudioDecoder").apply { start() }
        try {
            extractor.setDataSource(context, uri, null)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            if (track == null) {
                Log.w("AudioDecoder", "No audio track in $uri")
                return null
            }
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val callback = PcmDecoderCallback(extractor)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.setCallback(callback, Handler(callbacks.looper))
            codec.configure(format, null, null, 0)
            codec.start()
            callback.doneLatch.await()
            val error = callback.errorMessage
            if (error != null) Log.w("AudioDecoder", "Could not decode $uri: $error")
            return callback.result()
        } catch (e: Exception) {
            Log.w("AudioDecoder", "Could not decode $uri", e)
            return null
        } finally {
            codec?.stop()
            codec?.release()
            extractor.release()
            callbacks.quitSafely()
        }
    }
}
