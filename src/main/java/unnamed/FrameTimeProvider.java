/*
 * Maps a SelectionInfo and an int index to a long value.
 */
package unnamed;

public interface FrameTimeProvider {
    long resolveTime(SelectionInfo timeline, int index);
}
