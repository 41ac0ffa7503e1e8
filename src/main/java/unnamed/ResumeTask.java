/*
 * Callback that passes its owner, delegate and next callback to DispatchHolder.dispatch when
 * invoked, then returns Unit. The constructor leaves these public fields unset, so they must be
 * assigned before invoke runs.
 */
package unnamed;

public final class ResumeTask implements ActionCallback {
    public final int kind;
    /**
     * These fields are read at invoke time, so reassigning them afterwards changes what gets
     * dispatched.
     */
    public ActionCallback next;
    public TaskOwner owner;
    public AsyncImageHolder delegate;

    public ResumeTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every case, including unknown kinds, performs the identical dispatch, so kind only
        // distinguishes instances.
        switch (kind) {
            case 0: {
                ActionCallback next = this.next;
                DispatchHolder.dispatch(owner, delegate, next);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 1: {
                ActionCallback next = this.next;
                DispatchHolder.dispatch(owner, delegate, next);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 2: {
                ActionCallback next = this.next;
                DispatchHolder.dispatch(owner, delegate, next);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 3: {
                ActionCallback next = this.next;
                DispatchHolder.dispatch(owner, delegate, next);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                ActionCallback next = this.next;
                DispatchHolder.dispatch(owner, delegate, next);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
