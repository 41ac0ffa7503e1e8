/*
 * Captures the arguments for one ControlViews.render call so that the call can be repeated through
 * the two-argument invoke, which receives a composer and an integer.
 */
package unnamed;

public final class ComposableWrapper extends IntWrapper implements Emitter {

    public final boolean enabled;
    public final boolean checked;
    public final StateHolder state;
    public final StyleSpec style;
    public final LayoutSpec layout;
    public final ShapeSpec shape;
    public final float width;
    public final float height;
    public final int changed;

    public ComposableWrapper(boolean enabled, boolean checked, StateHolder state, StyleSpec style, LayoutSpec layout, ShapeSpec shape, float width, float height, int changed) {
        super(2);
        float size = ControlViews.defaultSize;
        this.enabled = enabled;
        this.checked = checked;
        this.state = state;
        this.style = style;
        this.layout = layout;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        float size = ControlViews.defaultSize;
        // Sets bit 0 on the captured changed value before passing it through ChangedFlags.update;
        // for example, a captured 4 becomes 5 first.
        int flags = ChangedFlags.update(this.changed | 1);
        // Every render argument except the composer comes from captured fields, so each invoke on
        // one instance renders the same inputs.
        ControlViews.render(this.enabled, this.checked, this.state, this.style, this.layout, this.shape, this.width, this.height, composer, flags);
        return Unit.INSTANCE;
    }
}
