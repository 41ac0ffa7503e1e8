// Stand-in for Compose's ModifierNodeElement under its R8 name: a modifier element that creates its
// node (f, create) and updates a node it created before (h, update). Java, so that foldIn and all
// take the raw function types that Modifier.java declares and its Java subclasses inherit them.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class d62 extends ModifierElement {
    public abstract ModifierNode f();

    public abstract void h(ModifierNode node);

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return super.foldIn(initial, operation);
    }

    @Override
    public boolean all(Function1 predicate) {
        return super.all(predicate);
    }
}
