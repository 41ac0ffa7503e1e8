/*
 * Drives the drag of a selection handle on a SelectionController, acting for the start or end
 * handle according to isStartHandle. onStart must run before onDrag: it records the drag origin in
 * the layout's inner coordinates and resets the accumulated distance that onDrag adds each delta
 * to. onUp and onStop both clear the dragged handle and drag position and show the floating
 * toolbar again. onDown and onCancel do nothing.
 */
package unnamed;

public final class TextSelectionGestureHandler implements GestureCallbacks {
    public SelectionController state;
    public boolean isStartHandle;

    @Override
    public final void onStop() {
        SelectionController state = this.state;
        state.setDraggingHandle(null);
        state.setCurrentDragPosition(null);
        state.updateFloatingToolbar(true);
    }

    @Override
    public final void onUp() {
        SelectionController state = this.state;
        state.setDraggingHandle(null);
        state.setCurrentDragPosition(null);
        state.updateFloatingToolbar(true);
    }

    @Override
    public final void onDown(long v) {}

    @Override
    public final void onStart() {
        SelectionController state = this.state;
        long rawPosition;
        long startPosition;
        LayoutResultProxy proxy;
        long localOffset;
        PackedOffset positionFromTap;
        boolean isStart = this.isStartHandle;
        state.setDraggingHandle(isStart ? SelectionAnchor.SelectionStart : SelectionAnchor.SelectionEnd);
        rawPosition = state.getHandlePosition(isStart);
        HandleTag tag = SelectionHandleTags.TAG;
        // The handle position is raised by 1 in y before it is converted to inner coordinates.
        startPosition = OffsetFactory.makeOffset(PackedOffset.getX(rawPosition), PackedOffset.getY(rawPosition) - 1f);
        TextLayoutHolder result = state.layoutState;

        // Without a layout holder or layout result, only the dragging handle is set, and the
        // earlier drag origin and distance are kept.
        if (result != null) {
            proxy = result.getLayoutResult();
            if (proxy != null) {
                state.dragBeginPosition = (localOffset = proxy.toInnerCoordinates(startPosition));
                positionFromTap = PackedOffset.box(localOffset);
                state.setCurrentDragPosition(positionFromTap);
                state.dragTotalDistance = PackedOffset.ZERO;
                state.previousRawDragOffset = -1;
                TextLayoutHolder result2 = state.layoutState;
                if ((result2 != null)) {
                    result2.touchMode.setValue(Boolean.TRUE);
                }
                state.updateFloatingToolbar(false);
            }
        }
    }

    @Override
    public final void onDrag(long v) {
        SelectionController state = this.state;
        long adjustedCurrentDragPosition;
        // Deltas accumulate in dragTotalDistance, and the position is the origin plus that total:
        // origin (10, 20) after deltas (3, 0) and (2, 1) gives (15, 21).
        adjustedCurrentDragPosition = state.dragTotalDistance = PackedOffset.plus(state.dragTotalDistance, v);
        state.setCurrentDragPosition(PackedOffset.box(PackedOffset.plus(state.dragBeginPosition, adjustedCurrentDragPosition)));
        TextLayoutRequest oldValue = state.currentValue();
        PackedOffset result = state.getCurrentDragPosition();
        result.getClass();
        state.updateSelection(oldValue, result.packedValue, false, isStartHandle, AdjustmentModes.STANDARD, true);
        state.updateFloatingToolbar(false);
    }

    @Override
    public final void onCancel() {}
}
