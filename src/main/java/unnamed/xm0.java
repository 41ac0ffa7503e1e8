/*
 * A continuation whose J accepts a CancelException outright and hands any other throwable to D.
 */
package unnamed;

public final class xm0 extends ContinuationBase {
    @Override
    public final boolean J(Throwable p1) {
        if (p1 instanceof CancelException) {
            return true;
        }
        return D(p1);
    }

    public xm0(e10 p1, f20 p2) {
        super(p1, p2);
    }
}
