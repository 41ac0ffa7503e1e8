/*
 * Plain mutable holder of public fields with no methods; callers read and write each field
 * directly.
 */
package unnamed;

public final class PlaybackState {
    public a43 format;
    public SampleIndex timeline;
    public boolean prepared;
    public boolean released;
    public pp0 source;
    public p73 mediaInfo;
    public f53 period;
    public int index;
}
