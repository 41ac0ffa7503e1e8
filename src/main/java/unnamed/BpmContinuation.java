/*
 * Keeps a suspended call's state for owner.run. Each resume stores the result, sets the sign bit
 * of label and re-enters run with this object as the continuation.
 */
package unnamed;

public final class BpmContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Object savedState;
    public WrappedFlowCollector savedScope;

    public final ContinuationOwner owner;

    public BpmContinuation(ContinuationOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
