/*
 * Placement action for a single measured item: it asks the scope's alignment emitter for an offset
 * from a packed pair of size differences and the layout direction, then places the item at that
 * offset.
 */
package unnamed;

public final class PlaceableWrapper extends IntWrapper implements Action {
    public final int index;
    public final int width;
    public final MeasuredItem placeable;
    public final AlignmentNode scope;
    public final LayoutMeasureScope measureScope;

    public PlaceableWrapper(AlignmentNode scope, int index, MeasuredItem placeable, int width, LayoutMeasureScope measureScope) {
        super(1);
        this.scope = scope;
        this.index = index;
        this.placeable = placeable;
        this.width = width;
        this.measureScope = measureScope;
    }

    @Override // unnamed.Action
    public final Object place(Object o) {
        Placer placer = (Placer) o;
        Emitter alignment = this.scope.alignment;
        MeasuredItem measuredItem = this.placeable;
        int placeableWidth = measuredItem.width;
        // The packed pair is index minus the item's width and the width field minus the item's
        // height; e.g. index 100, width field 40 and a 30 by 10 item give (70, 30). The emitter's
        // result is cast to PackedOffset, so it must return one.
        Placer.placeAtOffset(placer, measuredItem, ((PackedOffset) alignment.invoke(SizeUtils.box(DelayHelper.pack(this.index - placeableWidth, this.width - measuredItem.height)), this.measureScope.getLayoutDirection())).value);
        return Unit.INSTANCE;
    }
}
