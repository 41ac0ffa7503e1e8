/*
 * Draw callback that draws the node's content first, then a rectangle painted with owner at offset
 * and length using paint, so the rectangle lands over the content.
 */
package unnamed;

public final class ScopedAction implements ChangeNotifier {
    public long offset;
    public long length;
    public PaintStyle paint;
    public FillBrush owner;

    @Override
    public final Object invoke(Object obj) {
        DrawContext onDrawBehind = (DrawContext) obj;
        onDrawBehind.drawContent();
        DrawCommands.drawRect(onDrawBehind, this.owner, this.offset, this.length, 0.0f, this.paint, 104);
        return UnitResult.INSTANCE;
    }
}
