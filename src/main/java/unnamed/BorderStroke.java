/*
 * Immutable pair of a stroke width and an es2 brush with value equality: equals compares widths
 * through oc0.b and brushes through equals, and toString formats the width through oc0.c.
 */
package unnamed;

public final class BorderStroke {
    public final float width;
    public final es2 brush;

    public BorderStroke(float width, es2 brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BorderStroke)) {
            return false;
        }
        BorderStroke other = (BorderStroke) obj;
        return oc0.b(this.width, other.width) && this.brush.equals(other.brush);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual 31 multiplier: the width's hash times 31, plus
        // the brush hash.
        int i = Float.hashCode(this.width) * 31;
        return this.brush.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + oc0.c(this.width) + ", brush=" + this.brush + ")";
    }
}
