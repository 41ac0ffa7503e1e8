package unnamed;

/**
 * lastError keeps only the latest failure; successful reads never clear it.
 */
public final class RecordingSource extends sp0 {
    public Exception lastError;

    // Remembers the failure of the last read before passing it on.
    @Override
    public final long z(io sink, long byteCount) {
        try {
            return super.z(sink, byteCount);
        } catch (Exception e) {
            this.lastError = e;
            throw e;
        }
    }
}
