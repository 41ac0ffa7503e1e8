/*
 * Receives a track's format, sample bytes and per-sample metadata. The append methods default to
 * readFromInput and to sampleData with part 0, and onSeek does nothing unless overridden.
 */
package unnamed;

public interface TrackOutput {
    default int appendFromInput(ReadableStream input, int length, boolean allowEndOfInput) {
        return readFromInput(input, length, allowEndOfInput);
    }

    default void appendBuffer(int length, DataReader data) {
        sampleData(data, length, 0);
    }

    void sampleData(DataReader data, int length, int sampleDataPart);

    void sampleMetadata(long time, int flags, int size, int offset, SampleExtras extras);

    default void onSeek(long time) {
    }

    int readFromInput(ReadableStream input, int length, boolean allowEndOfInput);

    void format(TrackFormat trackFormat);
}
