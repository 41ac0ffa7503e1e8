/*
 * Every switch on j returns the same result in both branches, so both kinds behave the same way. A
 * returns 1.0f, and k makes a single call to operation.e with this. n, q and y pass this together
 * with the context or key to pi.b0, pi.C and pi.T. The static k is a shared instance with j set to
 * 0.
 */
package unnamed;

public final class am0 implements qo1 {
    public static final am0 k = new am0(0);
    public final int j;

    public am0(int i) {
        this.j = i;
    }

    @Override
    public final float A() {
        switch (this.j) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final Object k(Object obj, sq0 operation) {
        switch (this.j) {
            case 0:
                return operation.e(obj, this);
            default:
                return operation.e(obj, this);
        }
    }

    @Override
    public final f20 n(f20 context) {
        switch (this.j) {
            case 0:
                return pi.b0(this, context);
            default:
                return pi.b0(this, context);
        }
    }

    @Override
    public final d20 q(e20 key) {
        switch (this.j) {
            case 0:
                return pi.C(this, key);
            default:
                return pi.C(this, key);
        }
    }

    @Override
    public final f20 y(e20 key) {
        switch (this.j) {
            case 0:
                return pi.T(this, key);
            default:
                return pi.T(this, key);
        }
    }
}
