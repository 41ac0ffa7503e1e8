/*
 * Suspend-function continuation for StageRunner.run, holding its target, result, scope, step and
 * index across suspensions.
 */
package unnamed;

public final class ContinuationState2 extends Continuation3 {
    public final StageRunner owner;
    public Object state;
    public int label;
    public StageTarget target;
    public StageResult result;
    public NodeProperties scope;
    public StageStep step;
    public int index;
    public Object input;

    public ContinuationState2(StageRunner owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // The top bit of label marks a resumption; run is re-entered with this object and null for
        // its other five arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, null, null, null, this);
    }
}
