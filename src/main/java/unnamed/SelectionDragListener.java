/*
 * Drag callbacks for one selection handle, start or end as isStartHandle says, that drive a shared
 * SelectionController. onDragStart stores the handle's layout-local position as the drag origin
 * and resets the running total. Each onDrag adds its delta to that total, moves the drag position
 * to origin plus total, and asks the controller to update the selection there. Press and release
 * both clear the dragged handle and position and call updateToolbar with true; drag start and
 * every drag step call it with false.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class SelectionDragListener implements DragCallbacks {
    public SelectionController textState;
    public boolean isStartHandle;

    @Override
    public final void onDown() {
        this.textState.setDraggingHandle(null);
        this.textState.setDragPosition(null);
        this.textState.updateToolbar(true);
    }

    @Override
    public final void onUp() {
        this.textState.setDraggingHandle(null);
        this.textState.setDragPosition(null);
        this.textState.updateToolbar(true);
    }

    @Override
    public final void onStart(long point, AdjustmentMode mode) {
    }

    @Override
    public final void onDragStart() {
        SelectionController controller = this.textState;
        boolean isStart = this.isStartHandle;
        controller.setDraggingHandle(isStart ? HandleKind.SelectionStart : HandleKind.SelectionEnd);
        long handlePosition = HandleGeometry.adjust(controller.handlePosition(isStart));
        FieldState fieldState = controller.fieldState;
        // Without a field state or its layout, nothing past marking the dragged handle happens: no
        // origin is stored and the handles are not shown.
        if (fieldState != null) {
            LayoutSnapshot layout = fieldState.layoutResult();
            if (layout != null) {
                controller.setDragPosition(PointValue.box(controller.dragStart = layout.toLocal(handlePosition)));
                controller.dragTotal = 0L;
                controller.previousOffset = -1;
                FieldState currentState = controller.fieldState;
                if (currentState != null) {
                    currentState.handlesVisible.setValue(Boolean.TRUE);
                }
                controller.updateToolbar(false);
            }
        }
    }

    @Override
    public final void onDrag(long delta) {
        SelectionController ctState = this.textState;
        // The total is cumulative since onDragStart, so each position is computed from the origin,
        // not from the last position.
        long total = ctState.dragTotal = PointValue.plus(ctState.dragTotal, delta);

        ctState.setDragPosition(PointValue.box(PointValue.plus(ctState.dragStart, total)));

        FieldValue value = ctState.currentValue();
        PointValue position = ctState.dragPosition();
        long packed = position.packed;
        boolean isStart = this.isStartHandle;
        AdjustmentMode mode = AdjustmentModes.dragMode;
        SelectionUpdate update = new SelectionUpdate();
        // Each drag step passes a new SelectionUpdate of kind 9 together with the drag adjustment
        // mode.
        update.kind = 9;
        VarHandle.storeStoreFence();
        ctState.updateSelection(value, packed, false, isStart, mode, true, update);

        ctState.updateToolbar(false);
    }

    @Override
    public final void onCancel() {
    }
}
