/*
 * Routes an sq0 call by kind. The first argument is cast to the composer and passed, with value
 * and target, to d83.p for kind 0, zf3.f for kind 1 and d83.q otherwise. Every branch returns the
 * shared a93.a value.
 */
package unnamed;

import kotlin.Unit;

public final class TimedAction implements sq0 {
    public long value;
    public Object target;
    public final int kind;

    public TimedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = a93.a;
        switch (kind) {
            case 0:
                {
                    long value = this.value;
                    String text = (String) this.target;
                    ly composer = (ly) composerArg;
                    d83.p(value, text, composer, cl.U(55));
                    return unit;
                }
            case 1:
                {
                    long value = this.value;
                    String text = (String) this.target;
                    ly composer = (ly) composerArg;
                    zf3.f(value, text, composer, cl.U(55));
                    return unit;
                }
            default:
                {
                    // Only this branch expects a SampleKeyed target, while the others cast it to
                    // String. A target of the wrong type throws ClassCastException.
                    SampleKeyed sample = (SampleKeyed) this.target;
                    long value = this.value;
                    ly composer = (ly) composerArg;
                    d83.q(sample, value, composer, cl.U(1));
                    return unit;
                }
        }
    }
}
