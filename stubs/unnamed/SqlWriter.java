// Stand-in for the hashCode step Kotlin's data classes compile to, and for the end of Compose's
// DrawScope.withTransform (restore the canvas and the draw size), under the name the compiled callers give them.
package unnamed;

public final class SqlWriter {
    private SqlWriter() {
    }

    /** (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** Restores the canvas saved before a transform and the size drawn in before it. */
    public static void restoreTransform(CanvasDrawContext drawContext, long size) {
        drawContext.getCanvas().restore();
        drawContext.setSize(size);
    }
}
