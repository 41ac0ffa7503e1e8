/*
 * Turns a numeric input into a float y position as a one-argument function object. invoke reads
 * the input as a Number and chooses the formula by kind: kinds 0 to 3 go to
 * ComposeMediaUtil.lerpDelta, and every other kind uses a direct linear mapping.
 */
package unnamed;

public final class ChartYScale extends yq0 implements Action {
    public final int kind;
    public final float origin;
    public final float span;
    public final float extent;

    public ChartYScale(float f, float f2, float f3, int i) {
        // Kind 4 picks the four-float descriptor string for the superclass, and every other kind
        // gets the five-float one.
        super(1, Futures.class, "yFor", i == 4 ? "BpmDistributionChart$lambda$6$lambda$5$lambda$4$yFor(FFFF)F" : "BpmChart$lambda$23$lambda$22$lambda$21$lambda$20$yFor(FFFFF)F", 0);
        this.kind = i;
        this.origin = f;
        this.span = f2;
        this.extent = f3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComposeMediaUtil.lerpDelta(this.origin, 0.0F, this.span, this.extent, ((java.lang.Number) obj).floatValue());
            case 1:
                return ComposeMediaUtil.lerpDelta(this.origin, 0.0F, this.span, this.extent, ((java.lang.Number) obj).floatValue());
            case 2:
                return ComposeMediaUtil.lerpDelta(this.origin, 0.0F, this.span, this.extent, ((java.lang.Number) obj).floatValue());
            case 3:
                return ComposeMediaUtil.lerpDelta(this.origin, 0.0F, this.span, this.extent, ((java.lang.Number) obj).floatValue());
            default:
                // Subtracts the input's fraction of span, scaled by extent, from origin. For
                // example, origin 100, span 200, extent 80 and input 50 give 100 - 0.25 * 80 = 80.
                return Float.valueOf(this.origin - ((((java.lang.Number) obj).floatValue() / this.span) * this.extent));
        }
    }
}
