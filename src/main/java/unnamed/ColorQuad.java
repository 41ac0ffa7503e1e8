/*
 * Holds four packed long values named top, end, bottom and start, with equality through
 * PackedLongs.equal and a copy method that keeps any side passed as the sentinel 16L.
 */
package unnamed;

public final class ColorQuad {
    public final long top;
    public final long end;
    public final long bottom;
    public final long start;

    public ColorQuad(long top, long end, long bottom, long start) {
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.start = start;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null && other instanceof ColorQuad) {
                ColorQuad that = (ColorQuad) other;
                long otherTop = that.top;
                int marker = ColorOps.initMarker;
                // All four sides must match for equality, each compared through PackedLongs.equal
                // rather than ==.
                if (PackedLongs.equal(this.top, otherTop) &&
                    PackedLongs.equal(this.end, that.end) &&
                    PackedLongs.equal(this.bottom, that.bottom) &&
                    PackedLongs.equal(this.start, that.start)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int marker = ColorOps.initMarker;
        int result = StringFormatter.hashLong(StringFormatter.hashLong(Long.hashCode(this.top) * 31, 31, this.end), 31, this.bottom);
        return Long.hashCode(this.start) + result;
    }

    // 16L marks a value to take over from this instance.
    public final ColorQuad copy(long top, long end, long bottom, long start) {
        // Because 16L means keep the current value, copy can never set a side to exactly 16L. For
        // example, copy(16L, 5L, 16L, 16L) keeps top, bottom and start and sets end to 5.
        if (top == 16L) {
            top = this.top;
        }

        if (end == 16L) {
            end = this.end;
        }

        if (bottom == 16L) {
            bottom = this.bottom;
        }

        if (start == 16L) {
            start = this.start;
        }

        return new ColorQuad(top, end, bottom, start);
    }
}
