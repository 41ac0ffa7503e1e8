/*
 * Wraps a source so reads are counted against an expected byte length, failing with an IOException
 * when the stream ends short or runs past it. With enforceLength set, each read is clamped to the
 * remaining bytes and end of stream is reported once the length is reached.
 */
package unnamed;

import java.io.IOException;

public final class FixedLengthSource extends ForwardingSource {
    public long bytesRead;
    public final long expectedLength;
    public final boolean enforceLength;

    public FixedLengthSource(Source source, long length, boolean enforceLength) {
        this.delegate = source;
        this.expectedLength = length;
        this.enforceLength = enforceLength;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            long bytesRead = this.bytesRead;
            long expected = this.expectedLength;
            if (bytesRead > expected) {
                // Once past the expected length, later reads ask the delegate for zero bytes.
                byteCount = 0;
            } else if (this.enforceLength) {
                long remaining = expected - bytesRead;
                if (remaining == 0) {
                    return -1L;
                }
                byteCount = Math.min(byteCount, remaining);
            }
            long result = delegate.read(sink, byteCount);
            if (result != -1) {
                this.bytesRead += result;
            }
            long total = this.bytesRead;
            // Example: expected 10, 8 already read, not enforcing, delegate returns 5, so total is
            // 13 and this throws "expected 10 bytes but got 13"; a -1 at total 6 throws with 6
            // instead.
            if ((total < expected && result == -1) || total > expected) {
                if (result > 0 && total > expected) {
                    // Drop the bytes read past the expected length from the sink.
                    long keep = sink.size - (total - expected);
                    // Moving the whole sink into a scratch buffer and writing back only the first
                    // keep bytes trims it; the rest is discarded.
                    Buffer buffer = new Buffer();
                    buffer.writeAll(sink);
                    sink.write(buffer, keep);
                    buffer.skip(buffer.size);
                }
                throw new IOException("expected " + expected + " bytes but got " + this.bytesRead);
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions, including the IOException above, pass through unchanged even
            // though read does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
