/*
 * Builds media periods for a source with one format: each call to b creates a new de3 and copies
 * the source's current fields into it. A listener set later by l therefore reaches only periods
 * created after that call. l stores the listener and then passes the stored timeline to m.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media source whose periods expose a single track group built from {@link #format}.
 */
public final class SingleSampleMediaSource extends um {
    public fa0 dataSpec;
    public jb1 dataSourceFactory;
    public zz0 format;
    public long durationUs;
    public mz loadErrorHandlingPolicy;
    public boolean treatLoadErrorsAsEndOfStream;
    public vd3 timeline;
    public wz1 mediaItem;
    public nc0 transferListener;

    @Override
    public final m02 b(p32 periodId, qf allocator, long startPositionUs) {
        l01 eventDispatcher = new l01((CopyOnWriteArrayList) c.k, 0, periodId);
        de3 period = new de3();
        period.i = dataSpec;
        period.j = dataSourceFactory;
        period.k = transferListener;
        period.r = format;
        period.p = durationUs;
        period.l = loadErrorHandlingPolicy;
        period.m = eventDispatcher;
        period.s = treatLoadErrorsAsEndOfStream;
        period.n = new vx3(new ux3("", format));
        period.o = new ArrayList<>();
        period.q = new qf("SingleSampleMediaPeriod");
        return period;
    }

    @Override
    public final wz1 h() {
        return mediaItem;
    }

    @Override
    public final void j() {}

    @Override
    public final void l(nc0 listener) {
        this.transferListener = listener;
        m(timeline);
    }

    /**
     * The cast means only periods created by b may be passed here; any other m02 fails with a
     * ClassCastException.
     */
    @Override
    public final void n(m02 period) {
        ((de3) period).q.K(null);
    }
}
