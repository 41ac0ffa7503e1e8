/*
 * Wraps another InputStream and reports a separate remaining count through available(). Reads,
 * skip and close all pass straight to the wrapped stream. A read that reaches end of stream,
 * returning -1, sets remaining to zero.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStream extends InputStream {
    public InputStream wrapped;
    public int remaining;

    @Override
    public final int available() {
        // Returns the stored count, not the wrapped stream's estimate. Only a read reaching end of
        // stream lowers it, and then straight to zero; successful reads and skip leave it as it
        // was.
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public final int read() throws IOException {
        int b = this.wrapped.read();
        if (b == -1) {
            this.remaining = 0;
        }
        return b;
    }

    @Override
    public final long skip(long j) throws IOException {
        return this.wrapped.skip(j);
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        int readCount = this.wrapped.read(bArr);
        if (readCount == -1) {
            this.remaining = 0;
        }
        return readCount;
    }
    @Override
    public final int read(byte[] bArr, int bArrOffset, int len) throws IOException {
        int readCount = this.wrapped.read(bArr, bArrOffset, len);
        if (readCount == -1) {
            this.remaining = 0;
        }
        return readCount;
    }
}
