/*
 * Adapts gesture callbacks to a one-argument action: kind 0 forwards a press Offset's packed value
 * to onPress, and any other kind hands a ReleaseEvent, as a list, to onRelease.
 */
package unnamed;

public final class CallbackFunction extends IntWrapper implements Action {
    public final int kind;
    public final GestureCallbacks sink;

    public CallbackFunction(GestureCallbacks gestureCallbacks, int i) {
        super(1);
        this.kind = i;
        this.sink = gestureCallbacks;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        GestureCallbacks gestureCallbacks = this.sink;
        switch (i) {
            case 0:
                gestureCallbacks.onPress(((Offset) obj).value);
                return unit;
            default:
                ReleaseEvent event = (ReleaseEvent) obj;
                gestureCallbacks.onRelease(ListUtils.toList(event, false));
                // The event is closed only after onRelease has returned, and only on this path.
                event.close();
                return unit;
        }
    }
}
