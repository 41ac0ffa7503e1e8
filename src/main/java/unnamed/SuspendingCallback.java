/*
 * Holds the state of a suspending callback that its owner runs. Its fields keep values across
 * suspension, and resuming calls the owner's run again with this object.
 */
package unnamed;

public final class SuspendingCallback extends BaseContinuation {
    public TaskScope scope;
    public TaskInput input;
    public TaskAction action;
    public TaskOutput output;
    public int index;
    public Object result;
    public int bits;
    public final CallbackOwner owner;

    public SuspendingCallback(CallbackOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result first, then sets the sign bit of bits while leaving the lower bits
        // unchanged.
        this.bits |= Integer.MIN_VALUE;
        return owner.run(null, 0, this);
    }
}
