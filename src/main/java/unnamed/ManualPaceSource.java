package unnamed;

public final class ManualPaceSource implements PaceSource {
    public PaceRange range;

    @Override
    public final Resolver createSource(PlaylistFlow movVideo) {
        // The range is read once, so a later reassignment of range does not affect the returned
        // source.
        PaceRange current = range;
        // The target is the midpoint of the range, e.g. lower 120 and upper 150 give 135.
        BpmRange bpmRange = new BpmRange(
            (current.lower + current.upper) / 2, current, null, null, false, false, "manual", 220
        );
        DatabaseHolder holder = PaceSourceRegistry.holder;
        return Flows.singleOf(new MovBoxType((byte) 6, null, bpmRange));
    }

    @Override
    public final boolean equals(Object other) {
        boolean areEqual;
        // Equality and hashCode depend only on range.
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
