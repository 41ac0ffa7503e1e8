/*
 * Continuation frame for a suspending method of cb0. u stores the resumed value, sets the sign bit
 * of state, and re-enters owner.f with this frame.
 */
package unnamed;

public final class FlowContinuation extends r60 {
    public int state;
    public Object value;
    public da2 flow;
    public final cb0 owner;

    public FlowContinuation(cb0 owner, r60 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.f(this);
    }
}
