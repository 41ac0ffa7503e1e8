package unnamed;

public interface Renderable {
    /**
     * Both methods receive the item; only compose also gets content and composer.
     */
    void compose(Object item, ComposableBlock content, ComposeContext composer, int changed);

    void dispose(Object item);
}
