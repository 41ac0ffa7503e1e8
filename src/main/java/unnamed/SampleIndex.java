/*
 * Holds parallel per-sample arrays for one track and finds sample positions by time. The
 * constructor checks that flags, timeUs and sizes match timestamps in length, then flags the last
 * sample. floorIndex and ceilingIndex binary-search the timestamps directly when they are sorted.
 * When they are not, they search through sortedIndices, a list of positions in time order, and
 * return the position in the original arrays. Both return -1 when no sample qualifies.
 */
package unnamed;

public final class SampleIndex {

    public final TrackInfo trackInfo;
    public final long[] timeUs;
    public final int[] flags;

    public final int sampleCount;

    /**
     * The timestamps, which may not be sorted.
     */
    public final long[] timestamps;
    public final int[] sizes;
    /**
     * Positions into timestamps in ascending time order; it is used only when isSorted is false.
     */
    public final int[] sortedIndices;

    /**
     * Whether timestamps are in sorted order.
     */
    public final boolean isSorted;
    public final long durationUs;
    public final int trackType;

    public SampleIndex(
            TrackInfo trackInfo,
            long[] timeUs,
            int[] flags,
            int sampleCount,
            long[] timestamps,
            int[] sizes,
            int[] sortedIndices,
            boolean isSorted,
            long durationUs,
            int trackType
    ) {
        BinarySearch.checkArgument(flags.length == timestamps.length);
        BinarySearch.checkArgument(timeUs.length == timestamps.length);
        BinarySearch.checkArgument(sizes.length == timestamps.length);
        this.trackInfo = trackInfo;
        this.timeUs = timeUs;
        this.flags = flags;
        this.sampleCount = sampleCount;
        this.timestamps = timestamps;
        this.sizes = sizes;
        this.sortedIndices = sortedIndices;
        this.isSorted = isSorted;
        this.durationUs = durationUs;
        this.trackType = trackType;
        if (sizes.length > 0) {
            // Mark the last entry.
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Finds the sample with the largest time not after timeUs. Example: timestamps [30, 10, 20]
     * and sortedIndices [1, 2, 0] with timeUs 25 end at sorted slot 1 (time 20) and return
     * position 2.
     */
    public final int floorIndex(long timeUs) {
        if (timestamps.length > 0) {
            if (isSorted) {
                return Sorting.binarySearchFloor(timestamps, timeUs, false);
            }
            int len = sortedIndices.length;
            int lowIndex = 0;
            int highIndex = len - 1;
            int index = -1;
            while (lowIndex <= highIndex) {
                int midIndex = lowIndex + (highIndex - lowIndex) / 2;
                if (timestamps[sortedIndices[midIndex]] <= timeUs) {
                    index = midIndex;
                    lowIndex = midIndex + 1;
                } else {
                    highIndex = midIndex - 1;
                }
            }
            if (index == -1) {
                return -1;
            }
            long time = timestamps[sortedIndices[index]];
            // On an exact hit it walks back to the first sorted slot with that time, so the
            // earliest of equal entries is returned.
            if (time == timeUs) {
                while (index > 0 && timestamps[sortedIndices[index - 1]] == time) {
                    index--;
                }
            }
            return sortedIndices[index];
        }
        return -1;
    }

    /**
     * Finds the sample with the smallest time not before timeUs. It returns -1 when every time is
     * earlier.
     */
    public final int ceilingIndex(long timeUs) {
        if (timestamps.length > 0) {
            if (isSorted) {
                return Sorting.binarySearchCeil(timestamps, timeUs, true);
            }
            int lowIndex = 0;
            int len = sortedIndices.length;
            int highIndex = len - 1;
            int index = -1;
            while (lowIndex <= highIndex) {
                int midIndex = lowIndex + (highIndex - lowIndex) / 2;
                if (timestamps[sortedIndices[midIndex]] >= timeUs) {
                    index = midIndex;
                    highIndex = midIndex - 1;
                } else {
                    lowIndex = midIndex + 1;
                }
            }
            if (index == -1) {
                return -1;
            }
            long time = timestamps[sortedIndices[index]];
            // On an exact hit it walks forward to the last sorted slot with that time, mirroring
            // floorIndex, which picks the first.
            if (time == timeUs) {
                while (index < sortedIndices.length - 1
                        && timestamps[sortedIndices[index + 1]] == time) {
                    index++;
                }
            }
            return sortedIndices[index];
        }
        return -1;
    }
}
