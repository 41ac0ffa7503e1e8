/*
 * Recognises and reads a raw AC-3 stream. sniff peeks past any leading tag headers, then needs
 * four frames in a row, each opening with the sync word and sized from its own header, before it
 * accepts the input. A mismatch restarts the search one byte later, and sniff gives up 8192 bytes
 * past the tags. init registers the tracks through the stream reader and declares the stream
 * unseekable. Each read hands up to 2786 bytes to that reader through one reused buffer, and
 * resets the reader's timestamp on the first read after construction or a seek.
 */
package unnamed;

public final class Ac3Extractor implements Extractor {
    public final DataReader readBuffer = new DataReader(2786);
    public final Ac3StreamReader ac3Reader = new Ac3StreamReader("audio/ac3");
    /**
     * False until the first read after construction or a seek; that read zeroes the reader's
     * timeUs and sets this flag.
     */
    public boolean started;

    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        DataReader scratch = new DataReader(10);
        int startPosition = 0;
        PeekableInput input = (PeekableInput) extractorInput;
        // Skip any leading "ID3" tags.
        while (true) {
            input.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // The three-byte marker is already read. Skipping three more bytes puts the position
            // at byte 6, where the four-byte synch-safe size starts, so each tag spans its 10
            // header bytes plus that size.
            scratch.skipBytes(3);
            int tagSize = scratch.readSynchSafeInt();
            startPosition += 10 + tagSize;
            input.advancePeekPosition(tagSize, false);
        }
        // Rewinds the peek position and moves it just past all tags, so the frame search starts at
        // startPosition.
        input.peekBufferPosition = 0;
        input.advancePeekPosition(startPosition, false);
        int searchPosition = startPosition;
        int validFrames = 0;
        while (true) {
            input.peekFully(scratch.data, 0, 6, false);
            scratch.setPosition(0);
            // 2935 is the AC-3 sync word.
            if (scratch.readUnsignedShort() != 2935) {
                // On a mismatch the peek is rewound and placed one byte further on from the start,
                // and the run of valid frames starts over.
                input.peekBufferPosition = 0;
                searchPosition++;
                if (searchPosition - startPosition >= 8192) {
                    return false;
                }
                input.advancePeekPosition(searchPosition, false);
                validFrames = 0;
            } else {
                validFrames++;
                if (validFrames >= 4) {
                    return true;
                }
                int frameSize = -1;
                byte[] header = scratch.data;
                if (header.length >= 6) {
                    // When the five-bit field at the top of byte 5 exceeds 10, the size comes from
                    // the 11-bit field in bytes 2 and 3, counted in 16-bit words minus one: for
                    // bits 0x17F it is (383 + 1) * 2 = 768 bytes. Otherwise the top two bits and
                    // the low six bits of byte 4 are looked up in Ac3FrameSizes.
                    if (((header[5] & 248) >> 3) > 10) {
                        frameSize = (((header[3] & 255) | ((header[2] & 7) << 8)) + 1) * 2;
                    } else {
                        byte sizeCode = header[4];
                        frameSize = Ac3FrameSizes.frameSize((sizeCode & 192) >> 6, sizeCode & 63);
                    }
                }
                if (frameSize == -1) {
                    return false;
                }
                // Six header bytes were already peeked, so this lands where the next frame's sync
                // word should be.
                input.advancePeekPosition(frameSize - 6, false);
            }
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing started makes the next read zero the reader's timestamp.
        this.started = false;
        this.ac3Reader.seek();
    }

    @Override
    public final int read(ExtractorInput extractorInput, SeekPosition seekPosition)
            throws BufferFailure, FormatFailure, InputFailure, DataFailure, StateFailure, ReadFailure {
        int read = extractorInput.read(this.readBuffer.data, 0, 2786);
        // -1 passes end of input through; 0 asks the caller to call read again.
        if (read == -1) {
            return -1;
        }
        DataReader dataReader = this.readBuffer;
        dataReader.setPosition(0);
        dataReader.setLimit(read);
        boolean wasStarted = this.started;
        Ac3StreamReader reader = this.ac3Reader;
        if (!wasStarted) {
            reader.timeUs = 0L;
            this.started = true;
        }
        reader.consume(dataReader);
        return 0;
    }

    @Override
    public final void init(TrackSink output) {
        // Built in its id mode: no prefix, first id 0, and each later id one more.
        DefaultAllocator idGenerator = new DefaultAllocator(0, 1);
        this.ac3Reader.createTracks(output, idGenerator);
        output.endTracks();
        output.seekMap(new UnseekableMap(-9223372036854775807L));
    }
}
