/*
 * Computes a menu's horizontal pixel position from its anchor's bounds. One alignment picks a
 * point within the anchor and the other picks the matching point within the menu. A fixed offset
 * is then added in left-to-right layouts and subtracted otherwise. Equality covers both alignments
 * and the offset, and toString lists them.
 */
package unnamed;

public final class HorizontalPositionProvider implements MenuPositionRule {
    public final AxisAlignment anchorAlignment;
    public final AxisAlignment menuAlignment;
    public final int offset;

    public HorizontalPositionProvider(AxisAlignment menuAlignment, AxisAlignment anchorAlignment, int offset) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = offset;
    }

    @Override
    public final int position(IntBounds anchorBounds, long windowSize, int menuWidth, Direction direction) {
        // Puts the menu's chosen point on the anchor's chosen point. With the anchor's left at 100
        // and right at 300, and align giving 100 inside the anchor and 40 inside an 80-wide menu,
        // x is 100 - 40 + 100 = 160.
        int x = this.anchorAlignment.align(0, anchorBounds.right - anchorBounds.left, direction) + (-this.menuAlignment.align(0, menuWidth, direction)) + anchorBounds.left;
        return direction == Direction.Ltr ? x + this.offset : x - this.offset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalPositionProvider) {
            HorizontalPositionProvider horizontalPositionProvider = (HorizontalPositionProvider) obj;
            if (this.menuAlignment.equals(horizontalPositionProvider.menuAlignment)
                    && this.anchorAlignment.equals(horizontalPositionProvider.anchorAlignment)
                    && this.offset == horizontalPositionProvider.offset) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the two alignments' bias values plus the offset, so hashing matches equals
        // only if equal alignments share a bias.
        return Integer.hashCode(this.offset)
                + Formats.hashFloat(
                        this.anchorAlignment.bias,
                        Float.hashCode(this.menuAlignment.bias) * 31,
                        31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Horizontal(menuAlignment=");
        sb.append(this.menuAlignment);
        sb.append(", anchorAlignment=");
        sb.append(this.anchorAlignment);
        sb.append(", offset=");
        return Formats.appendClosing(sb, this.offset, ')');
    }
}
