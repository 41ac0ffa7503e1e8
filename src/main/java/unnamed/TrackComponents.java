/*
 * Groups a data source, an extractor and a track sink as mutable fields.
 */
package unnamed;

public final class TrackComponents {
    public DataSource source;
    public Extractor extractor;
    public TrackSink output;
}
