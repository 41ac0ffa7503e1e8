/*
 * A continuation tied to an rw0 owner: when u resumes it, it stores the result, sets the sign bit
 * of label, and re-enters owner.l passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelegatingContinuation extends r60 {
    public Object result;
    public int label;
    public final rw0 owner;

    public DelegatingContinuation(rw0 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.l(null, this);
    }
}
