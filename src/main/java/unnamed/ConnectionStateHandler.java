/*
 * On each controller callback, asks session.h.u for a future using the stored media item wrapped
 * by iy0.s. It then attaches an rz callback carrying the session, the controller and both flags
 * through k11.g, using a vj0 executor bound to the same session.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ConnectionStateHandler
        implements wk1 {
    public xk1 session;
    public ii1 mediaItem;
    public boolean allowReconnect;
    public boolean forceRefresh;

    @Override
    public final void a(ij1 controllerInfo) {
        xk1 session = this.session;
        ii1 item = this.mediaItem;
        boolean allowReconnection =
                this.allowReconnect;
        boolean force = this.forceRefresh;
        mn2 acceptedFuture =
                session.h.u(
                        controllerInfo,
                        iy0.s(item),
                        -1,
                        -9223372036854775807L);

        rz fr =
                new rz(0);
        fr.m = session;
        fr.l = controllerInfo;
        fr.j = allowReconnection;
        fr.k = force;
        // The fences order the field writes before the filled callback and executor are handed to
        // k11.g.
        VarHandle.storeStoreFence();
        vj0 executor = new vj0(4);
        executor.k = session;
        VarHandle.storeStoreFence();
        k11.g(acceptedFuture, fr, executor);
    }
}
