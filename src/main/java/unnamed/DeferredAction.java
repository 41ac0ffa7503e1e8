/*
 * Runs one of three deferred UI actions picked by kind, and every branch returns the shared a93.a
 * value. Each branch takes its collaborators from the untyped target and extra fields and from the
 * state holder. The caller must fill these fields with the types the chosen branch casts to, or
 * the cast throws ClassCastException.
 */
package unnamed;

public final class DeferredAction implements nq0 {
    public rq1 state;
    public Object target;
    public Object extra;
    public final int kind;

    public DeferredAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        Object unit = a93.a;
        switch (kind) {
            case 0:
                {
                    // The callback receives item.a first, and only after that is the visibility
                    // holder set to false.
                    oq0 callback = (oq0) this.target;
                    f42 item = (f42) this.extra;
                    rq1 visible = this.state;
                    callback.b(item.a);
                    visible.setValue(Boolean.FALSE);
                    return unit;
                }
            case 1:
                {
                    LocalFoldersViewModel viewModel = (LocalFoldersViewModel) this.target;
                    rq1 visible = this.state;
                    xt2 flag = (rq1) this.extra;
                    // Visibility is cleared before the flag is read. The job is built from the
                    // flag's value at this moment, so later changes to the flag do not reach it.
                    visible.setValue(Boolean.FALSE);
                    boolean enabled = (Boolean) flag.getValue();
                    k11.E(d83.L(viewModel), null, null, new StateViewModelJob(viewModel, enabled, null, 1), 3);
                    return unit;
                }
            default:
                {
                    nq0 action = (nq0) this.target;
                    xt2 uiState = this.state;
                    rq1 pending = (rq1) this.extra;
                    // Runs the action right away when ready, otherwise marks it as pending.
                    if (((TriageUiState) uiState.getValue()).ready) {
                        action.a();
                    } else {
                        pending.setValue(Boolean.TRUE);
                    }
                    return unit;
                }
        }
    }
}
