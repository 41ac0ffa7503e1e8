/*
 * Continuation for EventSender.resolve: on resumption it stores the result, sets the sign bit of
 * label, and calls resolve again, passing itself.
 */
package unnamed;

/** Continuation for owner. */
public final class OwnerContinuation extends ContinuationWithIndex {
    public final EventSender owner;
    public int label;
    public Object result;

    public OwnerContinuation(EventSender owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.resolve(null, this);
    }
}
