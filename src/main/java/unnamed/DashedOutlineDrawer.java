/*
 * Draw lambda that strokes a horizontal line across the full width at half the height, in the
 * stored color, with a width of 2 converted to pixels, dashed when the dashed flag is set.
 */
package unnamed;

import android.graphics.DashPathEffect;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashedOutlineDrawer implements Function1 {
    public long color;
    public boolean dashed;

    @Override
    public final Object invoke(Object scope) {
        long color = this.color;
        boolean dashed = this.dashed;
        DrawScope drawScope = (DrawScope) scope;
        // Horizontal line through the vertical center of the drawing area.
        long start = OffsetFactory.offset(0.0f, SizeUtils.height(drawScope.getSize()) / 2.0f);
        // For a 100 by 20 area the line runs from (0, 10) to (100, 10).
        long end = OffsetFactory.offset(SizeUtils.width(drawScope.getSize()), SizeUtils.height(drawScope.getSize()) / 2.0f);
        float strokeWidth = drawScope.toPx(2.0f);
        AndroidPathEffect strokeStyle;
        if (dashed) {
            // Dashes of 6 alternate with gaps of 5, starting at phase 0.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{6.0f, 5.0f}, 0.0f);
            strokeStyle = new AndroidPathEffect();
            strokeStyle.pathEffect = dashPathEffect;
            // The fence orders the pathEffect store before the wrapper is handed on.
            VarHandle.storeStoreFence();
        } else {
            strokeStyle = null;
        }
        DrawScope.drawLine$default(drawScope, color, start, end, strokeWidth, 0, strokeStyle, 464);
        return Unit.INSTANCE;
    }
}
