/*
 * Declares reading, skipping and peeking over a byte source, with getters for its length, read
 * position and peek position. Several methods take an allow flag and return boolean.
 */
package unnamed;

public interface ExtractorInput extends InputReader {
  int read(byte[] target, int offset, int length);

  void readFully(byte[] target, int offset, int length);

  boolean readFullyAllowEof(byte[] target, int offset, int length, boolean allowPartialEof);

  void skipFully(int length);

  boolean advancePeekOrEof(int length, boolean allowEndOfInput);

  void advancePeek(int length);

  void peekOnly(byte[] target, int offset, int length);

  boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

  void resetPeek();

  int skip(int length);

  long getLength();

  long getPosition();

  long getPeekPosition();
}
