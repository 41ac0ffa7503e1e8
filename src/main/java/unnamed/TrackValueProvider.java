/*
 * Returns one of three results from node, chosen by kind: 0 calls node.P0() and returns Unit, 1
 * wraps node.K with pf2.a, and other kinds wrap coordinates.S(0L).
 */
package unnamed;

import kotlin.Unit;

public final class TrackValueProvider implements x01 {
    public qt1 node;
    public final byte kind;

    public TrackValueProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        byte kind = this.kind;
        qt1 node = this.node;
        switch (kind) {
            case 0:
                node.P0();
                return Unit.INSTANCE;
            case 1:
                return pf2.a(node.K);
            default:
                // Every kind other than 0 or 1, negative bytes included, takes this branch.
                ai1 coordinates = (ai1) node.I.getValue();
                // Fallback value when no coordinates are attached.
                return pf2.a(coordinates != null ? coordinates.S(0L) : 9205357640488583168L);
        }
    }
}
