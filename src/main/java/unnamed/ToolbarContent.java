/*
 * Composable lambda with two variants selected by kind. Kind 0 uses a cd1(8) callback with content
 * lf1.d, and every other kind uses cd1(9) with lf1.e; both are passed to l11.p, and the callback
 * holds the ChartStatsCalculator state. Drawing is skipped, and N() called instead, only when the
 * low two flag bits equal 2 and z() returns true. a93.a is returned either way.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ToolbarContent implements sq0 {
    public ChartStatsCalculator state;
    public final int kind;

    public ToolbarContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        a93 unit = a93.a;
        yt empty = gy.a;
        ly composer = (ly) obj;
        switch (this.kind) {
            case 0:
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer.z()) {
                    boolean changed = composer.h(this.state);
                    Object remembered = composer.I();
                    // The callback is rebuilt when h(state) returns true, as well as when I()
                    // returns the gy.a sentinel. Otherwise the stored callback, which may be bound
                    // to an earlier state, is reused.
                    if (changed || remembered == empty) {
                        cd1 onClick = new cd1(8);
                        onClick.k = this.state;
                        VarHandle.storeStoreFence();
                        composer.b0(onClick);
                        remembered = onClick;
                    }
                    l11.p((nq0) remembered, null, false, null, null, null, null, lf1.d, composer, 805306368, 510);
                    break;
                } else {
                    composer.N();
                }
                break;
            default:
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer.z()) {
                    boolean changed2 = composer.h(this.state);
                    Object remembered2 = composer.I();
                    if (changed2 || remembered2 == empty) {
                        cd1 onClick2 = new cd1(9);
                        onClick2.k = this.state;
                        VarHandle.storeStoreFence();
                        composer.b0(onClick2);
                        remembered2 = onClick2;
                    }
                    l11.p((nq0) remembered2, null, false, null, null, null, null, lf1.e, composer, 805306368, 510);
                    break;
                } else {
                    composer.N();
                }
                break;
        }
        return unit;
    }
}
