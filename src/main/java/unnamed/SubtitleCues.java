/*
 * Indexes cue lists by their start times. cueTimesUs holds the time for the entry in cues at the
 * same index. cuesAt takes the entry found by PlaybackUtil.floorIndex, or an empty list when that
 * gives -1. nextEventIndex takes PlaybackUtil.ceilIndex and turns an index at or past the end into
 * -1.
 */
package unnamed;

import java.util.List;

public final class SubtitleCues implements CueTimeline {
    public static final Comparison cueFormat = SortOrder.natural.byKey(new KeyExtractor(2));
    public long[] cueTimesUs;
    public CueList cues;

    @Override
    public final int nextEventIndex(long timeUs) {
        int index = PlaybackUtil.ceilIndex(this.cueTimesUs, timeUs, false);
        if (index < this.cues.size()) {
            return index;
        }
        return -1;
    }

    @Override
    public final long eventTime(int i) {
        Require.argument(i < this.cues.size());
        return this.cueTimesUs[i];
    }

    @Override
    public final int eventCount() {
        return this.cues.size();
    }

    @Override
    public final List cuesAt(long timeUs) {
        int index = PlaybackUtil.floorIndex(this.cueTimesUs, timeUs, false);
        if (index == -1) {
            ListCursor emptyCursor = CueList.emptyCursor;
            return ArrayCueList.empty;
        }
        return (CueList) this.cues.get(index);
    }
}
