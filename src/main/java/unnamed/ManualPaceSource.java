/*
 * Supplies a fixed BPM setting. The source ignores its input flow and emits a single track record
 * whose tempo is the midpoint of the configured range, tagged "manual". Equality and hashing
 * depend only on the range.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ManualPaceSource implements PaceSource {
    public BpmRange range;

    public ManualPaceSource(BpmRange range) {
        this.range = range;
    }

    @Override
    public final Flow<TrackInfo> createSource(Flow<Integer> movVideo) {
        // The range is read once here, so a later change to the field does not alter the record
        // already in the returned flow. Integer division truncates: a 60 to 125 range gives (60 +
        // 125) / 2 = 92.
        BpmRange current = range;
        TrackInfo bpmRange = new TrackInfo(
            (current.getMin() + current.getMax()) / 2, current, null, null, false, false, "manual", false
        );
        return FlowKt.flowOf(bpmRange);
    }

    @Override
    public final String describe() {
        return "manual " + range.getMin() + "-" + range.getMax() + " BPM";
    }

    @Override
    public final boolean equals(Object other) {
        boolean areEqual;
        if (this != other) {
            if (other instanceof ManualPaceSource) {
                ManualPaceSource source = (ManualPaceSource) other;
                areEqual = this.range.equals(source.range);
                if (areEqual) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return range.hashCode();
    }

    @Override
    public final String toString() {
        return "ManualPaceSource(range=" + this.range + ")";
    }
}
