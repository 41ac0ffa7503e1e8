/*
 * A two-argument function whose four untyped fields are cast differently for each variant. Variant
 * 0 computes a value with d83.M from the density, the high 32 bits of gesture.C, placed.c() and
 * the list size, then stores it in an rq1. Variant 1 passes its fields and the composer to pi.h.
 * Every other variant skips its body when the composer allows it. Otherwise it remembers an od1
 * built from its fields and hands it to l11.p.
 */
package unnamed;

import kotlin.Unit;
import java.lang.invoke.VarHandle;
import java.util.List;

public final class SuspendLambdaInvoker
        implements sq0 {
    public Object items;
    public Object target;
    public Object handler;
    public Object holder;
    public final int variant;

    public SuspendLambdaInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object e(Object v, Object v1) {
        int variant = this.variant;
        Unit unit = a93.a;
        switch (variant) {
            case 0: {
                lx2 gesture = (lx2) this.target;
                ja0 placed = (ja0) this.handler;
                List list =
                        (List) this.items;
                rq1 selected = (rq1) this.holder;
                d52 density = (d52) v;
                rv1 offset = (rv1) v1;

                // Shifting right by 32 keeps the high half of the packed long; for example,
                // 0x0000000500000007 gives 5.
                selected.setValue(
                        d83.M(
                                rv1.e(density.c),
                                (int) (gesture.C >> 32),
                                placed.c(),
                                list.size()));
                return unit;
            }
            case 1: {
                List items =
                        (List) this.items;
                String title = (String) this.target;
                oq0 onSave = (oq0) this.handler;
                co1 onClose = (co1) this.holder;
                ly composer =
                        (ly) v;
                ((Integer) v1).getClass();
                // The Integer in v1 is only null-checked; pi.h receives cl.U(3073), not that
                // value.
                pi.h(items, title, onSave, onClose, composer, cl.U(3073));
                return unit;
            }
            default: {
                tf2 calculator =
                        (tf2) this.target;
                nq0 onAction =
                        (nq0) this.handler;
                rq1 actions =
                        (rq1) this.holder;
                rq1 latestAction =
                        (rq1) this.items;
                ly composer =
                        (ly) v;
                int bitmask = (Integer) v1;
                // The body is skipped through composer.N() only when the low two bits equal 2 and
                // composer.z() is true. For example, bitmask 6 gives 2 and can skip, while bitmask
                // 7 gives 3 and always runs the body.
                if ((bitmask & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // The non-short-circuit | makes sure both h and f are called even when the
                    // first one returns true.
                    boolean changed =
                            composer.h(calculator) |
                                    composer.f(onAction);
                    Object value = composer.I();

                    // Recreate the remembered callback only when its inputs changed.
                    if (changed || value == gy.a) {
                        od1 pager =
                                new od1();
                        value = pager;
                        pager.j = calculator;
                        pager.k = onAction;
                        pager.l = actions;
                        pager.m = latestAction;
                        VarHandle.storeStoreFence();
                        composer.b0(value);
                    }

                    l11.p((nq0) value, null, false, null, null, null, null, l11.o, composer, 805306368, 510);
                }
                return unit;
            }
        }
    }

}
