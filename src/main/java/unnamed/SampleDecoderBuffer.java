/*
 * Holds one media sample for decoding. It carries a data ByteBuffer that grows on demand, an
 * optional supplemental buffer, a decode-only flag, a timestamp, a format, and crypto info built
 * on a framework MediaCodec.CryptoInfo with a (0, 0) pattern. Callers ensure capacity before
 * writing, flip before reading, and clear before reuse. bufferMode, fixed at construction, decides
 * whether growth uses heap or direct memory or is refused.
 */
package unnamed;

import android.media.MediaCodec;

import java.lang.invoke.VarHandle;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SampleDecoderBuffer extends cs {
    public final n80 cryptoInfo;
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public boolean decodeOnly;
    public long timeUs;
    public zz0 format;

    // 1 = heap allocation, 2 = direct allocation, otherwise growing is not allowed
    public final byte bufferMode;

    static {
        xz1.a("media3.decoder");
    }

    public SampleDecoderBuffer(int bufferMode) {
        n80 crypto = new n80();
        MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
        crypto.i = frameworkInfo;

        // The pattern starts at 0 encrypted and 0 skipped blocks.
        jb1 patternHolder = new jb1((byte) 5);
        patternHolder.j = crypto.i;
        patternHolder.k = new MediaCodec.CryptoInfo.Pattern(0, 0);
        // These fences order each holder's field writes before the holder is stored into the next
        // object, first the pattern holder into crypto, then crypto into cryptoInfo.
        VarHandle.storeStoreFence();
        crypto.j = patternHolder;
        VarHandle.storeStoreFence();
        this.cryptoInfo = crypto;

        this.bufferMode = (byte) bufferMode;
    }

    public void clearBuffers() {
        // Inherited field j goes back to 0. clear() only resets position and limit, keeping
        // contents and capacity.
        this.j = 0;

        ByteBuffer bb = this.data;
        if (bb != null) {
            ((Buffer) bb).clear();
        }
        bb = this.supplementalData;
        if (bb != null) {
            ((Buffer) bb).clear();
        }

        decodeOnly = false;
    }

    public final ByteBuffer allocateBuffer(int capacity) {
        byte mode = this.bufferMode;
        if (mode == 1) {
            return ByteBuffer.allocate(capacity);
        }
        // Any mode other than 1 or 2 throws rb0 instead of allocating. The message compares the
        // existing capacity, 0 when data is null, with the requested size.
        if (mode != 2) {
            int existingCapacity;
            ByteBuffer bb = this.data;
            existingCapacity = bb == null ? 0 : bb.capacity();
            throw new rb0(
                    StringConcat.concatInts(
                            "Buffer too small (",
                            existingCapacity,
                            " < ",
                            capacity,
                            ")"));
        }
        return ByteBuffer.allocateDirect(capacity);
    }

    public final void ensureCapacity(int i) {
        ByteBuffer current = this.data;
        if (current == null) {
            this.data = allocateBuffer(i);
            return;
        }

        int currentCapacity = current.capacity();
        int position = current.position();
        // Room is measured from the current write position, e.g. capacity 1000, position 800 and i
        // 300 need 1100, so a new buffer is allocated.
        int requiredCapacity = position + i;
        if (currentCapacity >= requiredCapacity) {
            this.data = current;
            return;
        }

        ByteBuffer newBuf = allocateBuffer(requiredCapacity);
        ByteOrder order = current.order();
        newBuf.order(order);
        // flip sets limit to position and position to 0, so put copies exactly the bytes written
        // so far. The new buffer is left positioned after them, with the old byte order.
        if (position > 0) {
            ((Buffer) current).flip();
            newBuf.put(current);
        }
        this.data = newBuf;
    }

    /**
     * Switches both buffers from writing to reading: limit becomes the written length and position
     * returns to 0.
     */
    public final void flipBuffers() {
        ByteBuffer bb = this.data;
        if (bb != null) {
            ((Buffer) bb).flip();
        }
        bb = this.supplementalData;
        if (bb != null) {
            ((Buffer) bb).flip();
        }
    }
}
