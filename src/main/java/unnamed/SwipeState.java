/*
 * Holds swipe state: an offset flow seeded from the given value, a visibility flow that starts
 * true, the anchors and the offset bounds. Dismissing hides the state and then runs the callback.
 */
package unnamed;

public final class SwipeState {

    public VectorValue anchors;
    public long maxOffset;
    public long minOffset;
    public final Object initialValue;
    public final ValueConverter config;
    public final long positionThreshold;
    public final Task onDismiss;
    public final MutableStateFlow offsetState;
    public final MutableStateFlow visibleState;

    public SwipeState(Object value, ValueConverter config, VectorValue anchors, long minOffset, Object initialValue, long positionThreshold, Task onDismiss) {
        this.config = config;
        this.initialValue = initialValue;
        this.positionThreshold = positionThreshold;
        this.onDismiss = onDismiss;
        this.offsetState = ErrorMapper.stateOf(value);
        this.anchors = ColorMath.copy(anchors);
        this.minOffset = minOffset;
        // maxOffset starts at Long.MIN_VALUE, below any real offset.
        this.maxOffset = Long.MIN_VALUE;
        this.visibleState = ErrorMapper.stateOf(Boolean.TRUE);
    }

    public final void dismiss() {
        // Visibility is cleared before onDismiss runs, so the callback already sees false.
        this.visibleState.setValue(Boolean.FALSE);
        this.onDismiss.run();
    }

    public final Object resolveState() {
        // Converts the current anchors back through the config's backward converter.
        return this.config.backward.convert(this.anchors);
    }
}
