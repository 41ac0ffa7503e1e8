/*
 * Contract for a frame source: advance reads from an ExtractorInput for a time in microseconds and
 * may throw any of six frame exceptions, while seek and skip reposition it.
 */
package unnamed;

public interface FrameSource {
    boolean advance(ExtractorInput input, long timeUs) throws FrameReadException, FrameDecodeException, FrameFormatException, FrameCodecException, FrameStateException, FrameTimeoutException;

    void seek(long position, int flags);

    void skip(long position);
}
