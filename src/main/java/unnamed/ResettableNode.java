/*
 * Node whose reset returns its state to INITIAL, leaving the host field untouched.
 */
package unnamed;

public final class ResettableNode extends BaseNode implements Resettable {
    public NodeHost host;
    public NodeState state;

    @Override
    public final void reset() {
        state = NodeState.INITIAL;
    }
}
