/*
 * Derives a presentation time from a frame count, the format's bytes per frame, and optional
 * encoder delay and padding.
 */
package unnamed;

public final class AudioTimestamp {
    public AudioFormat format;
    public long frameCount;
    public int encoderDelay;
    public int encoderPadding;
    public final long getPresentationTimeUs() {
        long j = this.frameCount;
        // A count of -1 or 0 returns the sentinel Long.MIN_VALUE + 1 instead of a time.
        if (j == -1 || j == 0) {
            return -9223372036854775807L;
        }
        long j2 = j * this.format.bytesPerFrame;
        int i = this.encoderDelay;
        // Delay and padding are removed only when neither is -1. If the result is non-positive,
        // the same sentinel is returned.
        if (i != -1) {
            int i2 = this.encoderPadding;
            if (i2 != -1) {
                j2 -= (long) (i2 + i);
            }
        }
        if (j2 <= 0) {
            return -9223372036854775807L;
        }
        return Util.J(j2 - 1, this.format.sampleRate);
    }
}
