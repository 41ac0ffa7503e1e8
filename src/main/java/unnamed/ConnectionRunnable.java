/*
 * Runs one of two follow-ups for a binder against the dd held in service.e, chosen by variant.
 * Variant 0 calls P, then looks up the binder with u and passes any match to L; any other variant
 * does the same lookup without P and passes the match to r. When u finds nothing, run does nothing
 * more.
 */
package unnamed;

import android.os.IBinder;

public final class ConnectionRunnable
        implements Runnable {
    /**
     * Must be set before run, since run reads service.e with no null check.
     */
    public bm1 service;
    public IBinder binder;
    public final int variant;

    public ConnectionRunnable(int variant) {
        this.variant = variant;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                bm1 service = this.service;
                IBinder key = this.binder;
                dd connector =
                        service.e;
                connector.P();
                ij1 info =
                        connector.u(key);
                if (info == null) {
                    break;
                }

                connector.L(info);
                break;
            default:
                bm1 service2 = this.service;
                IBinder key2 = this.binder;
                dd connector2 =
                        service2.e;
                ij1 info2 = connector2.u(key2);
                if (info2 == null) {
                    break;
                }

                connector2.r(info2);
                break;
        }
    }
}
