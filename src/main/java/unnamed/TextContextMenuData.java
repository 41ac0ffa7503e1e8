/*
 * Holder of context-menu components. EMPTY wraps the shared empty list, and toString joins the
 * components with newline-tab separators inside the class label.
 */
package unnamed;

import java.util.List;

public final class TextContextMenuData {
    public static final TextContextMenuData EMPTY = new TextContextMenuData(EmptyItems.INSTANCE);
    public final List components;

    public TextContextMenuData(List list) {
        this.components = list;
    }

    @Override
    public final String toString() {
        return SqlWriter.wrap("TextContextMenuData(components=", Joiner.join(this.components, "\n\t", null, 56), ")");
    }
}
