// Stand-in for the hashCode step Kotlin's data classes compile to, for the end of Compose's
// DrawScope.withTransform (restore the canvas and the draw size), and for stringResource read in a
// replaceable group, a node's key hash (setKeyHash) and a string template's concatenation, under the name
// the compiled callers give them.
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

    /** stringResource(id) inside a replaceable group of [key]; [isNode] closes it as endGroup does. */
    public static String stringResource(UiComposer composer, int key, int id, UiComposer resources, boolean isNode) {
        Composer c = (Composer) composer;
        c.startReplaceGroup(key);
        String text = ResourceText.string(id, resources);
        c.endGroup(isNode);
        return text;
    }

    /** A node's compound key hash, set when the node is new or the hash changed (Updater.set). */
    public static void setKeyHash(int hash, Composer composer, NodeSetter setter, Composer target) {
        NodeUpdater.set(composer, setter, hash);
    }

    /** "$prefix$first$middle$second$suffix": a string template of two ints (a data class's toString). */
    public static String format(String prefix, int first, String middle, int second, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** A string template of three parts: prefix + value + suffix. */
    public static String wrap(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
