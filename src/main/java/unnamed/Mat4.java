/*
 * Helpers for a 4x4 float matrix kept as a 16-element array in column-major order, where entry
 * (row, col) sits at index col * 4 + row, as setIdentity shows. Every static method works directly
 * on a caller's raw array and changes it in place; only equals, hashCode and toString read the
 * instance's values field. Points travel as packed longs, built by OffsetFactory.pack and split by
 * Offset.unpackX and unpackY. transformPoint treats each point as (x, y, 0, 1) and divides by w,
 * and transformRect builds on it to map a whole rectangle.
 */
package unnamed;

import java.util.Arrays;

public final class Mat4 {

    /**
     * Backing array read by equals, hashCode and toString; nothing in this class assigns it.
     */
    public float[] values;

    /**
     * Returns a new array on each call, so callers may change it freely; the identity reads the
     * same in row-major and column-major order.
     */
    public static float[] identity() {
        return new float[] {
            1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 1.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F
        };
    }

    /**
     * Multiplies (x, y, 0, 1) by the matrix, so the z column (indices 8 to 11) is never used, and
     * then divides by w. For example, the identity maps (2, 3) to a w term of 0 + 0 + 1, so the
     * point comes back as (2, 3).
     */
    public static final long transformPoint(float[] values, long point) {
        float inputX = Offset.unpackX(point);
        float inputY = Offset.unpackY(point);
        float f = values[3] * inputX;
        float inverseW = 1.0F / (f + (values[7] * inputY) + values[15]);
        float w = inverseW;

        // A degenerate w collapses the point to the origin
        float f2 = 0.0F;
        if (Float.isInfinite(inverseW) || Float.isNaN(inverseW)) {
            w = f2;
        }
        return OffsetFactory.pack(
            w * (((values[0] * inputX) + (values[4] * inputY)) + values[12]),
            w * (((values[1] * inputX) + (values[5] * inputY)) + values[13])
        );
    }

    /**
     * Rewrites rect in place as the axis-aligned bounding box of its four mapped corners, so
     * rotation or perspective can make it larger. A pure translation by (5, 7) turns (0, 0, 10,
     * 10) into (5, 7, 15, 17).
     */
    public static final void transformRect(float[] values, FloatRect rect) {
        long p0 = transformPoint(values, OffsetFactory.pack(rect.left, rect.top));
        long p1 = transformPoint(values, OffsetFactory.pack(rect.left, rect.bottom));
        long p2 = transformPoint(values, OffsetFactory.pack(rect.right, rect.top));
        long p3 = transformPoint(values, OffsetFactory.pack(rect.right, rect.bottom));
        rect.left = Math.min(Math.min(Offset.unpackX(p0), Offset.unpackX(p1)), Math.min(Offset.unpackX(p2), Offset.unpackX(p3)));
        rect.top = Math.min(Math.min(Offset.unpackY(p0), Offset.unpackY(p1)), Math.min(Offset.unpackY(p2), Offset.unpackY(p3)));
        rect.right = Math.max(Math.max(Offset.unpackX(p0), Offset.unpackX(p1)), Math.max(Offset.unpackX(p2), Offset.unpackX(p3)));
        rect.bottom = Math.max(Math.max(Offset.unpackY(p0), Offset.unpackY(p1)), Math.max(Offset.unpackY(p2), Offset.unpackY(p3)));
    }

    public static final void setIdentity(float[] values) {
        for (int col = 0; col < 4; col = col + 1) {
            for (int row = 0; row < 4; row = row + 1) {
                // Column-major index: with col = 3 and row = 0 this gives 12, the x translation
                // slot that translate writes.
                int idx = (col * 4) + row;
                values[idx] = (col == row) ? 1.0F : 0.0F;
            }
        }
    }

    /**
     * Stores the product of values and matrix back into values.
     */
    public static final void multiply(float[] values, float[] matrix) {
        float a0 = MediaUtil.multiplyRowByColumn(values, 0, matrix, 0);
        float a1 = MediaUtil.multiplyRowByColumn(values, 0, matrix, 1);
        float a2 = MediaUtil.multiplyRowByColumn(values, 0, matrix, 2);
        float a3 = MediaUtil.multiplyRowByColumn(values, 0, matrix, 3);

        float b0 = MediaUtil.multiplyRowByColumn(values, 1, matrix, 0);
        float b1 = MediaUtil.multiplyRowByColumn(values, 1, matrix, 1);
        float b2 = MediaUtil.multiplyRowByColumn(values, 1, matrix, 2);
        float b3 = MediaUtil.multiplyRowByColumn(values, 1, matrix, 3);

        float c0 = MediaUtil.multiplyRowByColumn(values, 2, matrix, 0);
        float c1 = MediaUtil.multiplyRowByColumn(values, 2, matrix, 1);
        float c2 = MediaUtil.multiplyRowByColumn(values, 2, matrix, 2);
        float c3 = MediaUtil.multiplyRowByColumn(values, 2, matrix, 3);

        float d0 = MediaUtil.multiplyRowByColumn(values, 3, matrix, 0);
        float d1 = MediaUtil.multiplyRowByColumn(values, 3, matrix, 1);
        float d2 = MediaUtil.multiplyRowByColumn(values, 3, matrix, 2);
        float d3 = MediaUtil.multiplyRowByColumn(values, 3, matrix, 3);

        // All 16 products are computed before any are stored, because each call still reads the
        // original values; storing early would corrupt the products after it.
        values[0] = a0;
        values[1] = a1;
        values[2] = a2;
        values[3] = a3;

        values[4] = b0;
        values[5] = b1;
        values[6] = b2;
        values[7] = b3;

        values[8] = c0;
        values[9] = c1;
        values[10] = c2;
        values[11] = c3;

        values[12] = d0;
        values[13] = d1;
        values[14] = d2;
        values[15] = d3;
    }

    /**
     * Post-multiplies by a translation of (x, y, 0), so the new last column is the matrix applied
     * to (x, y, 0, 1). On the identity, translate(5, 7) sets values[12] to 5 and values[13] to 7
     * and leaves the rest unchanged.
     */
    public static void translate(float[] values, float x, float y) {
        float m00 = (values[0] * x) + (values[4] * y) + (values[8] * 0.0F) + values[12];
        float m10 = (values[1] * x) + (values[5] * y) + (values[9] * 0.0F) + values[13];
        float m20 = (values[2] * x) + (values[6] * y) + (values[10] * 0.0F) + values[14];
        float m30 = (values[3] * x) + (values[7] * y) + (values[11] * 0.0F) + values[15];

        values[12] = m00;
        values[13] = m10;
        values[14] = m20;
        values[15] = m30;
    }

    @Override
    public final boolean equals(Object o) {
        float[] other = values;
        // Only another Mat4 can be equal; the element comparison is left to Strings2.arrayEquals.
        return (o instanceof Mat4) && Strings2.arrayEquals(other, ((Mat4) o).values);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        float[] m = values;
        return IndentUtils.trimIndent(
            "\n            |" + m[0] + " " + m[1] + " " + m[2] + " " + m[3] + "|\n            |"
                + m[4] + " " + m[5] + " " + m[6] + " " + m[7] + "|\n            |"
                + m[8] + " " + m[9] + " " + m[10] + " " + m[11] + "|\n            |"
                + m[12] + " " + m[13] + " " + m[14] + " " + m[15] + "|\n        "
        );
    }
}
