package unnamed;

/**
 * owner is fixed at construction; each resumption re-enters owner.k with a null first argument and
 * this continuation.
 */
public final class CoroutineContinuation
        extends g10 {
    public o5 savedReceiver;
    public Object savedValue;
    public Object result;
    public int label;
    public final o5 owner;

    public CoroutineContinuation(o5 owner, e10 completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result and flags the resumption before re-entering the owner.
    @Override
    public final Object s(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.k(null, this);
    }
}
