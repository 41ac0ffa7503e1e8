/*
 * Resumes owner.e: invokeSuspend stores the result, sets the top bit of label, and calls owner.e
 * again with null and this continuation.
 */
package unnamed;

public final class ContinuationImpl extends ContinuationBase {
    public final NetworkHandler owner;
    public wm0 job;
    public sa2 flow;
    public NetworkHandler scope;
    public Object result;
    public int label;

    public ContinuationImpl(NetworkHandler s, e10 c) {
        super(c);
        owner = s;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.e(null, this);
    }
}
