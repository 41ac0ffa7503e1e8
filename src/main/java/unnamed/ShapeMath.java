/*
 * Moves a packed point toward the origin and measures its size under one of three modes: mode 0
 * works radially, mode 1 along x only, and any other mode along y only.
 */
package unnamed;

public final class ShapeMath {
    public final int mode;

    public ShapeMath(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 subtracts offset along the unit vector: (3, 4) has length 5 and unit vector (0.6,
     * 0.8), so offset 1 gives (2.4, 3.2), while a zero point divides by zero. The other modes pull
     * one coordinate toward zero by offset using signum, so x = -3 becomes -2, and a zero
     * coordinate stays put.
     */
    public final long offsetPoint(float offset, long position) {
        switch (mode) {
            case 0: {
                float magnitude = Offset.distance(position);
                long signPack = OffsetFactory.pack(Offset.getX(position) / magnitude, Offset.getY(position) / magnitude);
                return Offset.minus(position, Offset.times(offset, signPack));
            }
            case 1:
                return OffsetFactory.pack(Offset.getX(position) - offset * Math.signum(Offset.getX(position)), Offset.getY(position));
            default:
                return OffsetFactory.pack(Offset.getX(position), Offset.getY(position) - offset * Math.signum(Offset.getY(position)));
        }
    }

    /**
     * Follows offsetPoint's modes: the length for mode 0, |x| for mode 1, and |y| otherwise.
     */
    public final float axisValue(long offset) {
        switch (mode) {
            case 0: return Offset.distance(offset);
            case 1: return Math.abs(Offset.getX(offset));
            default: return Math.abs(Offset.getY(offset));
        }
    }
}
