/*
 * Composable lambda object that, when invoked, forwards its eleven stored fields in a fixed order
 * to xo1.e. It also passes the composer taken from the first argument and a flags value. The
 * second argument is ignored and Unit is returned.
 */
package unnamed;

import kotlin.Unit;

public final class ContentInvoker implements n11 {
    public qb2 state;
    public String tag;
    public x52 provider;
    public f5 options;
    public z01 onInvoke;
    public z01 onDismiss;
    public z01 onSelect;
    public z01 onReset;
    public n11 endBlock;
    public n11 startBlock;
    public z01 onFinish;

    @Override
    public final Object h(Object arg1, Object arg2) {
        qb2 state = this.state;
        String tag = this.tag;
        x52 provider = this.provider;
        f5 options = this.options;
        z01 onInvoke = this.onInvoke;
        z01 onDismiss = this.onDismiss;
        z01 onSelect = this.onSelect;
        z01 onReset = this.onReset;
        n11 endBlock = this.endBlock;
        n11 startBlock = this.startBlock;
        z01 onFinish = this.onFinish;

        h21 composer = (h21) arg1;
        int i0 = 1;

        // The flags value is always vs1.J(1). No flag bits come from the caller.
        int i2 = vs1.J(i0);

        xo1.e(state, tag, provider, options, onInvoke, onDismiss, onSelect, onReset, endBlock, startBlock, onFinish, composer, i2);

        return Unit.INSTANCE;
    }
}
