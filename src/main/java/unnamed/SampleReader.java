/*
 * Contract for one method that reads from a sample source and returns an int.
 */
package unnamed;

public interface SampleReader {

  int readSample(SampleSource input, long blockFirstSampleNumber, int chunkIndex);
}
