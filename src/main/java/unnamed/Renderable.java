/*
 * Contract for something that composes an item with given content inside a Composer, and later
 * disposes of that same item.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Renderable {
    void compose(Object item, Function2 content, Composer composer, int changed);

    void dispose(Object item);
}
