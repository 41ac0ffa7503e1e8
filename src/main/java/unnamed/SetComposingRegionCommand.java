/*
 * Applies a composing region to a DecodeResult. Any current region is cleared first, both ends are
 * coerced into 0..lastIndex of the boundaries, and the region is set from low to high. Equality,
 * hash and text form use start and end.
 */
package unnamed;

public final class SetComposingRegionCommand implements DecodeListener {
    public int start;
    public int end;

    @Override
    public final void onDecoded(DecodeResult state) {
        boolean hasComposition = state.composingStart != -1;
        BoundaryChecker boundaries = (BoundaryChecker)state.boundaries;
        if (hasComposition) {
            state.composingStart = -1;
            state.composingEnd = -1;
        }
        int coercedTo = MediaUtil.coerceInInt(this.start, 0, boundaries.lastIndex());
        int coercedToTwo = MediaUtil.coerceInInt(this.end, 0, boundaries.lastIndex());
        // Equal ends leave no region, because the old one has already been cleared.
        if(coercedTo == coercedToTwo) return;
        if(coercedTo<coercedToTwo) {
            state.setComposingRegion(coercedTo, coercedToTwo);
            return;
        }
        // Reversed input is swapped, e.g. start 7 and end 3 set the region 3 to 7.
        state.setComposingRegion(coercedToTwo, coercedTo);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        int i = this.start;
        SetComposingRegionCommand command = (SetComposingRegionCommand) obj;

        return i == command.start ? this.end == command.end : false;
    }

    @Override
    public final int hashCode() {
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder uh = new StringBuilder("SetComposingRegionCommand(start=");
        uh.append(this.start);
        uh.append(", end=");
        return Formats.format(uh, this.end, ')');
    }
}
