/*
 * Wraps another InputStream and forwards every read, skip and close to it, while available()
 * reports the count held in remaining instead of asking the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends InputStream {
    // Reported by available(); cleared once the wrapped stream reaches its end.
    public int remaining;
    public InputStream source;

    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final int read() throws IOException {
        int value = this.source.read();
        if (value == -1) {
            this.remaining = 0;
        }
        return value;
    }

    @Override
    public final long skip(long count) throws IOException {
        // Skipping leaves remaining untouched, so available() keeps its earlier value after a
        // skip.
        return this.source.skip(count);
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        int read = this.source.read(buffer);
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }

    @Override
    public final int read(byte[] buffer, int off, int len) throws IOException {
        int read = this.source.read(buffer, off, len);
        // Reads never decrement remaining; only an end-of-stream result changes it.
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }
}
