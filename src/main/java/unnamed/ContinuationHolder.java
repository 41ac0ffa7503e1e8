/*
 * Suspension state for SuspendingSource.load: the fields keep values across a suspension, and
 * invokeSuspend stores the resumed result, sets the sign bit of label and calls load again with
 * this holder.
 */
package unnamed;

public final class ContinuationHolder extends ContinuationStep {
    public Object first;
    public Object second;
    public LoadEntry third;
    public Object result;
    public int label;
    public final SuspendingSource owner;

    public ContinuationHolder(SuspendingSource owner, ContinuationStep completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
