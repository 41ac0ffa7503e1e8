/*
 * A node element that creates a SelectionNode for its host and, on update, only rebinds the host
 * on the existing node. Two elements are equal when they hold the same host instance. The hash
 * follows the host's hashCode, or 0 for null. A new node starts with a cell holding null and
 * delegates input to an InputNode whose callback points back at it.
 */
package unnamed;

import java.lang.invoke.VarHandle;

final class SelectionNodeElement extends NodeElement {
    public SelectionHost item;

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof SelectionNodeElement && this.item == ((SelectionNodeElement) other).item;
    }

    @Override
    public final UiNode create() {
        SelectionHost host = this.item;
        SelectionNode node = new SelectionNode();
        node.host = host;
        CellPolicy policy = CellPolicy.DEFAULT;
        node.state = new MutableCell(null, policy);
        NodeCallback callback = new NodeCallback((byte) 6);
        callback.node = node;
        VarHandle.storeStoreFence();
        LayoutKey key = LayoutKeys.DEFAULT_KEY;
        node.delegate(new InputNode(null, null, callback));
        VarHandle.storeStoreFence();
        return node;
    }

    @Override
    public final void update(UiNode node) {
        ((SelectionNode) node).host = this.item;
    }

    @Override
    public final int hashCode() {
        SelectionHost host = this.item;
        if (host != null) {
            return host.hashCode();
        }
        return 0;
    }

    public SelectionNodeElement() {}
}
