/*
 * Wraps a delegate source and enforces that exactly expectedCount bytes come through. Each read is
 * capped by the remaining count, and bytesRead keeps the running total. Any excess or early end
 * raises an IOException. In exhaustive mode one byte beyond the limit is requested, so an overlong
 * stream is caught.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Objects;

public final class BoundedSource extends DelegatingSource {
    public long expectedCount;
    public boolean exhaustive;
    public long bytesRead;

    @Override
    public final long read(DataBuffer sink, long byteCount) throws IOException {
        Objects.requireNonNull(sink);
        long countRemaining = this.expectedCount - this.bytesRead;
        if (countRemaining < 0) {
            throw new IOException(StringFormatter.builderWithLong("expected ", this.expectedCount, " bytes but got ").append(this.bytesRead).toString());
        }
        // Example: expectedCount 10, bytesRead 10, exhaustive: the cap becomes 1, and a stream
        // that still yields a byte fails below.
        if (this.exhaustive) {
            if (byteCount > countRemaining + 1) {
                byteCount = countRemaining + 1;
            }
        } else if (this.expectedCount == this.bytesRead) {
            // Non-exhaustive reads report end of stream as soon as the count is met, without
            // calling the delegate.
            return -1L;
        } else {
            if (byteCount > countRemaining) {
                byteCount = countRemaining;
            }
        }
        long readCount = delegate.read(sink, byteCount);
        if (readCount != -1) {
            this.bytesRead += readCount;
            long countRemaining2 = this.bytesRead - this.expectedCount;
            if (countRemaining2 > 0) {
                // Moves sink's contents out, writes back only the bytes up to the limit, and
                // discards the excess before throwing.
                long unreadByteCount = sink.size - countRemaining2;
                DataBuffer skipSink = new DataBuffer();
                while (sink.read(skipSink, 8192L) != -1) {
                }
                sink.write(skipSink, unreadByteCount);
                skipSink.skip(skipSink.size);
                throw new IOException(StringFormatter.builderWithLong("expected ", this.expectedCount, " bytes but got ").append(this.bytesRead).toString());
            }
            return readCount;
        } else if (this.expectedCount != this.bytesRead) {
            throw new EOFException(StringFormatter.builderWithLong("expected ", this.expectedCount, " bytes but got ").append(this.bytesRead).toString());
        } else {
            return -1L;
        }
    }
}
