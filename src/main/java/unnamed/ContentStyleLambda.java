/*
 * A two-argument callback that replays a stored ContentStyles.provide call: it takes the first
 * argument as the composer, ignores the second, and passes the stored flags with the lowest bit
 * set through ChangedFlags.update.
 */
package unnamed;

public final class ContentStyleLambda implements BiCallback {
    public long stamp;
    public TextAppearance contentState;
    public ComposableBlock composer;
    public short flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long stamp = this.stamp;
        TextAppearance contentState = this.contentState;
        ComposableBlock content = this.composer;
        short flags = this.flags;
        UiComposer uiComposer = (UiComposer) obj;
        ContentStyles.provide(stamp, contentState, content, uiComposer, ChangedFlags.update(flags | 1));
        return UnitValue.INSTANCE;
    }
}
