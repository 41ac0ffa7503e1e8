/*
 * Continuation frame for mz.E that carries a spilled value and an iterator across suspension. u
 * saves the result, sets the sign bit of state, then re-enters owner.E with null arguments and
 * this frame.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class StateContinuation extends r60 {
    public Serializable spilledValue;
    public Iterator key;
    public Object result;
    public int state;
    public final mz owner;

    public StateContinuation(mz owner, r60 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.E(null, null, this);
    }
}
