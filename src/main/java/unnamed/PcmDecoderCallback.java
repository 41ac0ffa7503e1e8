/*
 * Decodes compressed audio with MediaCodec's asynchronous callbacks, reading input from a
 * MediaExtractor and storing mono float samples in a PcmSink. onOutputFormatChanged must accept
 * the format, setting sampleRate and decimation and allocating the sink, before any output is
 * kept; until then appendSamples drops decoded data. Input callbacks queue extractor samples until
 * the track ends, and output callbacks downmix each buffer into the sink. Decoding finishes when
 * the store fills, the end of stream arrives or an error occurs; each of these counts down
 * doneLatch, after which a waiter reads errorMessage and result(). Most callbacks are synchronized
 * on this object because they share the decoding state.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import kotlin.ResultKt;

import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/** Async MediaCodec callback for PCM extraction. */
public final class PcmDecoderCallback extends MediaCodec.Callback {

    /**
     * Read and advanced only in onInputBufferAvailable.
     */
    public final MediaExtractor extractor;
    /**
     * Has a count of one, so the first finish or error releases waiters and any later countDown
     * does nothing.
     */
    public final CountDownLatch doneLatch;
    /**
     * Volatile so a thread waiting on the latch sees it without locking; null means no failure was
     * recorded.
     */
    public volatile String errorMessage;

    /**
     * Stays null until a supported output format arrives.
     */
    public PcmSink output;
    public boolean inputEnded;
    public boolean outputEnded;
    /**
     * Once set, input callbacks stop queueing and output buffers are only released.
     */
    public boolean finished;
    public int sampleRate;
    public int channelCount;
    /**
     * Ratio of the decoder's rate to the stored rate; result() divides sampleRate by it.
     */
    public int decimation;
    public int pcmEncoding;

    public PcmDecoderCallback(MediaExtractor extractor) {
        this.extractor = extractor;
        this.doneLatch = new CountDownLatch(1);
        this.decimation = 1;
        this.channelCount = 1;
        this.pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
    }

    /**
     * Returns null when there is no sink or no samples yet; otherwise trims the store to count, or
     * hands back the store itself when it is exactly full. At 44100 Hz with decimation 2, the clip
     * reports 22050 Hz.
     */
    public final synchronized AudioClip result() {
        PcmSink sink = output;
        float[] samples = null;
        if (sink != null) {
            int i = sink.count;
            if (i != 0) {
                float[] fArr = sink.samples;
                if (i == fArr.length) {
                    samples = fArr;
                } else {
                    samples = Arrays.copyOf(fArr, i);
                }
            }
            if (samples != null) {
                AudioClip clip = new AudioClip();
                clip.samples = samples;
                clip.sampleRate = sampleRate / decimation;
                VarHandle.storeStoreFence();
                return clip;
            }
        }
        return null;
    }

    @Override
    public final synchronized void onInputBufferAvailable(MediaCodec codec, int index) {
        // Prevents any buffer from being queued after the end-of-stream buffer.
        if (finished || inputEnded) return;
        try {
            ByteBuffer buf = codec.getInputBuffer(index);
            if (buf == null) return;
            int size = extractor.readSampleData(buf, 0);
            // A negative size means the track has no more samples, so an empty buffer carrying the
            // end-of-stream flag is queued instead.
            if (size < 0) {
                codec.queueInputBuffer(index, 0, 0, 0,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                inputEnded = true;
            } else {
                codec.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                extractor.advance();
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            errorMessage = msg != null ? msg : "input failed";
            finished = true;
            doneLatch.countDown();
        }
    }

    @Override
    public final synchronized void onOutputBufferAvailable(MediaCodec codec, int index,
                                                           MediaCodec.BufferInfo info) {
        // Buffers that arrive after finishing must still go back to the codec; a failure while
        // releasing one is ignored.
        if (finished) {
            try {
                codec.releaseOutputBuffer(index, false);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            return;
        }
        try {
            ByteBuffer buf = codec.getOutputBuffer(index);
            boolean done = buf != null && appendSamples(buf, info);
            codec.releaseOutputBuffer(index, false);
            // done means the store is full; outputEnded means appendSamples saw the end-of-stream
            // flag on this or an earlier buffer.
            if (done || outputEnded) {
                finished = true;
                doneLatch.countDown();
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            errorMessage = msg != null ? msg : "output failed";
            finished = true;
            doneLatch.countDown();
        }
    }

    @Override
    public final synchronized void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        sampleRate = format.getInteger("sample-rate");
        channelCount = format.getInteger("channel-count");
        // Keeps the per-frame division in appendSamples from dividing by zero.
        if (channelCount < 1) channelCount = 1;
        pcmEncoding = format.getInteger("pcm-encoding", AudioFormat.ENCODING_PCM_16BIT);
        if (sampleRate <= 0) {
            errorMessage = "no sample rate";
            finished = true;
            doneLatch.countDown();
            return;
        }
        if (pcmEncoding != AudioFormat.ENCODING_PCM_16BIT &&
                pcmEncoding != AudioFormat.ENCODING_PCM_FLOAT) {
            errorMessage = "unsupported PCM encoding " + pcmEncoding;
            finished = true;
            doneLatch.countDown();
            return;
        }
        // Targets roughly 22050 Hz: 44100 and 48000 give 2, 16000 gives 1, and 8000 rounds to 0
        // and is raised to 1.
        int dec = Math.round(sampleRate / 22050.0F);
        decimation = dec >= 1 ? dec : 1;
        // Room for 30 seconds of audio at the decimated rate
        float[] store = new float[(sampleRate / decimation) * 30];
        PcmSink sink = new PcmSink();
        sink.decimation = decimation;
        sink.samples = store;
        // Makes the sink's fields visible before the sink is published through output.
        VarHandle.storeStoreFence();
        output = sink;
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
        String msg = e.getMessage();
        errorMessage = msg != null ? msg : "codec error";
        finished = true;
        doneLatch.countDown();
    }

    /**
     * Averages the channels of each frame into one sample and returns true once the store is full.
     * A trailing partial frame is dropped by the integer division, so 5 shorts in stereo yield 2
     * frames.
     */
    public final boolean appendSamples(ByteBuffer buf, MediaCodec.BufferInfo info) {
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEnded = true;
        }
        PcmSink sink = output;
        if (sink == null) return false;
        float[] store = sink.samples;
        int size = info.size;
        if (size > 0) {
            buf.position(info.offset);
            buf.limit(info.offset + size);
            int enc = pcmEncoding;
            int ch = channelCount;
            ByteBuffer bb = buf;
            // Decoded PCM is read in the platform's native byte order.
            bb.order(ByteOrder.nativeOrder());
            if (enc == AudioFormat.ENCODING_PCM_FLOAT) {
                FloatBuffer fb = bb.asFloatBuffer();
                int frames = fb.remaining() / ch;
                int fi = 0;
                for (int f = 0; f < frames; f++) {
                    float sum = 0f;
                    for (int c = 0; c < ch; c++) sum += fb.get(fi++);
                    sink.addSample(sum / ch);
                    // Stops early once the sink reaches the store's capacity, so no further
                    // samples are added.
                    if (sink.count >= store.length) break;
                }
            } else {
                ShortBuffer sb = bb.asShortBuffer();
                int frames = sb.remaining() / ch;
                int si = 0;
                for (int f = 0; f < frames; f++) {
                    float sum = 0f;
                    // Scales 16-bit values into [-1, 1): a stereo frame of 16384 and -16384
                    // becomes 0.5 and -0.5, which averages to 0.
                    for (int c = 0; c < ch; c++) sum += sb.get(si++) / 32768.0f;
                    sink.addSample(sum / ch);
                    if (sink.count >= store.length) break;
                }
            }
        }
        // Reports only a full store; the end of stream is signalled separately through
        // outputEnded.
        return sink.count >= store.length;
    }

}
