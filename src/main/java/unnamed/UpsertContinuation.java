/*
 * Suspension state for SuspendSteps.resume: invokeSuspend records the result, sets the sign bit of
 * label and resumes with null placeholders and this continuation.
 */
package unnamed;

public final class UpsertContinuation extends ContinuationStep {
    public ValueRef source;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendSteps.resume(null, null, this);
    }

    public UpsertContinuation(Resumable completion) {
        super(completion);
    }
}
