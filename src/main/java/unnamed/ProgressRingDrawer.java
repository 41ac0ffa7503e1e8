/*
 * Draws an animated ring. The canvas is rotated about the center by the sum of the head and tail
 * animation values. Then a long arc is drawn with strokeWidth and a short arc from 0 with
 * trackWidth, both with the same brush. Restoring in finally undoes the rotation even if drawing
 * throws.
 */
package unnamed;

public final class ProgressRingDrawer implements ChangeNotifier {
    public AnimatedFloat startAngle;
    public boolean clockwise;
    public float sweepStart;
    public float sweepEnd;
    public AnimatedFloat headAnimation;
    public AnimatedFloat tailAnimation;
    public long strokeWidth;
    public StrokeStyle brush;
    public long trackWidth;

    @Override
    public final Object invoke(Object obj) {
        AnimatedFloat startAngle = this.startAngle;
        boolean clockwise = this.clockwise;
        float sweepStart = this.sweepStart;
        float sweepEnd = this.sweepEnd;
        AnimatedFloat headAnimation = this.headAnimation;
        AnimatedFloat tailAnimation = this.tailAnimation;
        long strokeWidth = this.strokeWidth;
        StrokeStyle brush = this.brush;
        long trackWidth = this.trackWidth;
        DrawArea area = (DrawArea) obj;

        // The value is scaled by 360, so 0.25 becomes 90 degrees.
        float startDegrees = ((Number) startAngle.state.getValue()).floatValue() * 360.0F;
        // Extra length is added only when the area is not taller than wide.
        float capDegrees = (clockwise
                && !(Float.intBitsToFloat((int) (area.size() & 0xffffffffL)) > Float.intBitsToFloat((int) (area.size() >> 32)))
                ? sweepStart + sweepEnd : sweepStart)
                / (float) (area.toDp(Float.intBitsToFloat((int) (area.size() >> 32))) * Math.PI) * 360.0F;
        float headValue = ((Number) headAnimation.state.getValue()).floatValue();
        float rotation = ((Number) tailAnimation.state.getValue()).floatValue() + headValue;
        long center = area.center();
        ContextHandle context = area.drawContext();
        long savedSize = context.size();
        context.canvas().save();
        try {
            ((CanvasTransform) context.transform).rotate(rotation, center);
            // The long arc starts past the short one by the smaller of startDegrees and capDegrees
            // and leaves that gap at both ends. For example, 90 and 28.6 give start 118.6 and
            // sweep 360 - 90 - 57.2 = 212.8.
            ArcPainter.drawArc(area, Math.min(startDegrees, capDegrees) + startDegrees,
                    360.0F - startDegrees - Math.min(startDegrees, capDegrees) * 2.0F, strokeWidth, brush);
            ArcPainter.drawArc(area, 0.0F, startDegrees, trackWidth, brush);
        } finally {
            SqlWriter.restoreCanvas(context, savedSize);
        }

        return UnitValue.INSTANCE;
    }
}
