package unnamed;

import java.nio.ByteOrder;

/**
 * Locates the frames around a target by scanning the input for the sync code
 * and checking the frame header found there.
 */
public final class SyncSeekMap implements FrameSeeker {

  /**
   * index and fallback must be set before seek; both are dereferenced.
   */
  public StreamInfo index;
  /**
   * Compared with each byte pair read as an unsigned big-endian short, so only values from 0 to
   * 0xFFFF can match.
   */
  public int syncCode;
  public LongHolder fallback;

  @Override
  public final SearchResult seek(ExtractorInput input, long targetTimeUs) {

    // Saved so that the seek-back result points to where this call started.
    long initialPosition = input.getPosition();
    long precedingFrameOffset = findSyncOffset(input);
    long frameAfterTheTargetOffset = input.getPeekPosition();

    // Skip at least 6 bytes to avoid a sync offset of the initial frame.
    input.skipFully(Math.max(6, index.minSkip));
    long nextFrameOffset = findSyncOffset(input);
    long followingFrameOffset = input.getPeekPosition();

    if (precedingFrameOffset <= targetTimeUs && nextFrameOffset > targetTimeUs) {
      // Target is between the two frames: the initial frame is most suitable.
      return new SearchResult(0, -9223372036854775807L, frameAfterTheTargetOffset);
    } else if (nextFrameOffset <= targetTimeUs) {
      // We must seek further.
      return new SearchResult(-2, nextFrameOffset, followingFrameOffset);
    } else {
      // precedingFrameOffset > targetTimeUs: We must seek back.
      return new SearchResult(-1, precedingFrameOffset, initialPosition);
    }
  }

  /**
   * Keeps peeking into the {@link ExtractorInput} until a sync code with a valid frame header
   * or the end of the input is found.
   *
   * @param input ExtractorInput to read from
   * @return the value the header check stored in {@code fallback}, or {@code index.timeUs}
   *     if the end of the input was reached
   */
  public final long findSyncOffset(ExtractorInput input) {
    int searchLimitBytes = syncCode;
    // Stops 6 bytes before the peek length, so every candidate has at least 6 bytes after its
    // start.
    while (input.getPeekPosition() < input.getPeekLength() - 6L) {
      long possibleSyncPeekPosition = input.getPeekPosition();
      // 17 bytes: the 2 sync bytes plus up to 15 header bytes.
      DataReader scratch = new DataReader(17);
      boolean firstSyncPositionFound = false;
      input.peekOnly(scratch.data, 0, 2);
      int syncbits = scratch.readUnsignedShort(0, ByteOrder.BIG_ENDIAN);
      if (syncbits == searchLimitBytes) {
        int read = 0;
        while (read < 15) {
          int delta = (int) Math.min(15 - read, input.getPeekLength() - input.getPeekPosition());
          if (delta > 0) {
            input.peekOnly(scratch.data, 2 + read, delta);
            read += delta;
          } else {
            break; // reached EOF
          }
        }
        int currentLength = 2 + read;
        // The limit covers only the bytes actually read. EOF after 5 header bytes gives a limit of
        // 7.
        scratch.setLimit(currentLength);
        // Move back to where the candidate frame starts.
        input.resetPeek();
        input.skipFully((int) (possibleSyncPeekPosition - input.getPosition()));
        firstSyncPositionFound = BaseSpanStyle.canonicalLocalProxies(scratch, index, searchLimitBytes, fallback);
      } else {
        input.resetPeek();
        input.skipFully((int) (possibleSyncPeekPosition - input.getPosition()));
      }
      if (firstSyncPositionFound) {
        break;
      }
      // No valid frame at this position: advance one byte and test the next.
      input.skipFully(1);
    }
    // Reached only when the loop ran out of input. The rest is skipped and index.timeUs is
    // returned instead of fallback.value.
    if (input.getPeekPosition() >= input.getPeekLength() - 6L) {
      input.skipFully((int) (input.getPeekLength() - input.getPeekPosition()));
      return index.timeUs;
    }
    return fallback.value;
  }

}
