/*
 * Composable lambda whose kind selects one of nine pieces of UI, each built from the shared state
 * holder. Several kinds pass remembered click callbacks to l11.p. Kind 3 builds an outer layout
 * with explanatory text and a clickable row that pairs an xe1.a toggle with a second text. Kind 5
 * shows a library statistics summary, and kinds 6 and 7 show run-history texts. Each branch either
 * draws or calls N(), and each call returns a93.a.
 */
package unnamed;

import kotlin.Unit;
import app.calretor.data.local.LibraryStats;
import java.lang.invoke.VarHandle;

public final class ScanScreenContent implements sq0 {
    /**
     * Read through getValue, and the value's type depends on kind: Boolean for kinds 0 and 3, a
     * LibraryStats or null for kind 5, and RunHistoryState for kinds 6 and 7. A value of any other
     * type makes the cast throw ClassCastException. Kinds 1, 2, 4 and the default only pass the
     * holder itself to their callbacks.
     */
    public rq1 state;
    /**
     * Fixed at construction. Any value outside 0 through 7 runs the default branch.
     */
    public final int kind;

    public ScanScreenContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Unit unit = a93.a;
        yt empty = gy.a;
        switch (this.kind) {
            case 0:
                ly composer = (ly) obj;
                int changed = ((Integer) obj2).intValue();
                // Drawing is skipped, and N() called instead, only when (changed & 3) equals 2 and
                // z() returns true. For example, changed 2 with z() false still draws.
                if ((changed & 3) != 2 || !composer.z()) {
                    ae.x.l((Boolean) this.state.getValue(), composer, 0);
                    break;
                } else {
                    composer.N();
                }
                break;
            case 1:
                ly composer2 = (ly) obj;
                int changed2 = ((Integer) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.z()) {
                    // The callback is created only when I() returns the gy.a sentinel; it is then
                    // handed to b0 and used directly. Any other value from I() is cast to nq0 and
                    // reused, so an fm instance is not built on every pass.
                    Object remembered = composer2.I();
                    if (remembered == empty) {
                        fm onClick = new fm(7);
                        onClick.k = this.state;
                        // Keeps the write of k ordered before the stores that publish the callback
                        // through b0.
                        VarHandle.storeStoreFence();
                        composer2.b0(onClick);
                        remembered = onClick;
                    }
                    // Kinds 2, 4 and the default repeat this shape, differing only in the callback
                    // (fm(8), fm(13), fm(19)) and the content (s50.h, xe1.g, lf1.b).
                    l11.p((nq0) remembered, null, false, null, null, null, null, wo.m, composer2, 805306374, 510);
                    break;
                } else {
                    composer2.N();
                }
                break;
            case 2:
                ly composer3 = (ly) obj;
                int changed3 = ((Integer) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.z()) {
                    Object remembered2 = composer3.I();
                    if (remembered2 == empty) {
                        fm onClick2 = new fm(8);
                        onClick2.k = this.state;
                        VarHandle.storeStoreFence();
                        composer3.b0(onClick2);
                        remembered2 = onClick2;
                    }
                    l11.p((nq0) remembered2, null, false, null, null, null, null, s50.h, composer3, 805306374, 510);
                    break;
                } else {
                    composer3.N();
                }
                break;
            case 3:
                ly composer4 = (ly) obj;
                int changed4 = ((Integer) obj2).intValue();
                if ((changed4 & 3) != 2 || !composer4.z()) {
                    composer4.T(-483455358);
                    // For the outer layout, the policy from pv.a, the key hash P and the local map
                    // from m() are captured first. The same sequence repeats below for the inner
                    // row, using de2.a.
                    if1 columnPolicy = pv.a(xe1.c_2, ae.q, composer4);
                    composer4.T(-1323940314);
                    int keyHash = composer4.P;
                    j12 localMap = composer4.m();
                    dy.c.getClass();
                    az nodeFactory = cy.b;
                    zn1 emptyModifier = zn1.a;
                    fx columnContent = lf1.y(emptyModifier);
                    composer4.W();
                    // Field O decides whether the node is handled by l(nodeFactory) or by e0().
                    // The outer and inner layouts use the same nodeFactory from cy.b.
                    if (composer4.O) {
                        composer4.l(nodeFactory);
                    } else {
                        composer4.e0();
                    }
                    ml2.e(composer4, cy.f, columnPolicy);
                    ml2.e(composer4, cy.e, localMap);
                    gb setKeyHash = cy.g;
                    // ub.n runs with the key hash when O is set or when l11.r returns false for
                    // the value from I() against keyHash, and is skipped otherwise.
                    if (composer4.O || !l11.r(composer4.I(), keyHash)) {
                        ub.n(keyHash, composer4, keyHash, setKeyHash);
                    }
                    ub.q(composer4, columnContent, composer4, 0, 2058660585);
                    x13.b("Scanning a large library can take a while \u2014 keep the phone plugged in. It only has to happen once; later scans skip anything unchanged.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((m83) composer4.k(o83.a)).l, composer4, 0, 0, 65534);
                    yj rowAlignment = ae.o;
                    co1 paddedModifier = androidx.compose.foundation.layout.b.k(emptyModifier, 0.0f, 12.0f, 0.0f, 0.0f, 13);
                    Object remembered3 = composer4.I();
                    if (remembered3 == empty) {
                        fm onRowClick = new fm(9);
                        onRowClick.k = this.state;
                        VarHandle.storeStoreFence();
                        composer4.b0(onRowClick);
                        remembered3 = onRowClick;
                    }
                    // The remembered fm(9) callback is attached to the whole row through
                    // androidx.compose.foundation.a.e, on top of paddedModifier.
                    co1 clickableModifier = androidx.compose.foundation.a.e(paddedModifier, false, (nq0) remembered3, 7);
                    composer4.T(693286680);
                    if1 rowPolicy = de2.a(xe1.a_2, rowAlignment, composer4);
                    composer4.T(-1323940314);
                    int rowKeyHash = composer4.P;
                    j12 rowLocalMap = composer4.m();
                    fx rowContent = lf1.y(clickableModifier);
                    composer4.W();
                    if (composer4.O) {
                        composer4.l(nodeFactory);
                    } else {
                        composer4.e0();
                    }
                    ml2.e(composer4, cy.f, rowPolicy);
                    ml2.e(composer4, cy.e, rowLocalMap);
                    if (composer4.O || !l11.r(composer4.I(), rowKeyHash)) {
                        ub.n(rowKeyHash, composer4, rowKeyHash, setKeyHash);
                    }
                    ub.q(composer4, rowContent, composer4, 0, 2058660585);
                    // The toggle reads the Boolean on each pass. It gets its own remembered xm(1)
                    // callback on the same state, separate from the row's fm(9).
                    boolean checked = ((Boolean) this.state.getValue()).booleanValue();
                    Object remembered4 = composer4.I();
                    if (remembered4 == empty) {
                        xm onCheckedChange = new xm(1);
                        onCheckedChange.k = this.state;
                        VarHandle.storeStoreFence();
                        composer4.b0(onCheckedChange);
                        remembered4 = onCheckedChange;
                    }
                    xe1.a(checked, (oq0) remembered4, null, false, null, null, composer4, 48);
                    n23 bodyStyle = ((m83) composer4.k(o83.a)).l;
                    x13.b("Also work out BPM for untagged files by analysing them (slow). Skip this if you'd rather tag them on a PC first, e.g. with Mp3tag, then rescan.", androidx.compose.foundation.layout.b.k(emptyModifier, 8.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer4, 48, 0, 65532);
                    // The two identical ub.r calls pair with the two layouts opened above: the row
                    // first, then the outer layout.
                    ub.r(composer4, false, true, false, false);
                    ub.r(composer4, false, true, false, false);
                    break;
                } else {
                    composer4.N();
                }
                break;
            case 4:
                ly composer5 = (ly) obj;
                int changed5 = ((Integer) obj2).intValue();
                if ((changed5 & 3) != 2 || !composer5.z()) {
                    Object remembered5 = composer5.I();
                    if (remembered5 == empty) {
                        fm onClick3 = new fm(13);
                        onClick3.k = this.state;
                        VarHandle.storeStoreFence();
                        composer5.b0(onClick3);
                        remembered5 = onClick3;
                    }
                    l11.p((nq0) remembered5, null, false, null, null, null, null, xe1.g, composer5, 805306374, 510);
                    break;
                } else {
                    composer5.N();
                }
                break;
            case 5:
                ly composer6 = (ly) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer6.z()) {
                    LibraryStats stats = (LibraryStats) this.state.getValue();
                    // Shown while the state holds null.
                    String summary = "Loading…";
                    if (stats != null) {
                        int trackCount = stats.trackCount;
                        // A trackCount of 0 shows the fixed message even when the other counts are
                        // positive.
                        if (trackCount == 0) {
                            summary = "No tracks analyzed yet";
                        } else {
                            // Example: 120 tracks, 3 discovered, 0 missing BPM and an oldest
                            // timestamp 2.5 days old give "120 tracks · 3 discovered · oldest 2d".
                            // Zero counts are left out.
                            StringBuilder sb = new StringBuilder(trackCount + " tracks");
                            int discoveredCount = stats.discoveredCount;
                            if (discoveredCount > 0) {
                                sb.append(" · " + discoveredCount + " discovered");
                            }
                            int missingBpmCount = stats.missingBpmCount;
                            if (missingBpmCount > 0) {
                                sb.append(" · " + missingBpmCount + " without BPM");
                            }
                            Number number = stats.oldestTimestamp;
                            if (number != null) {
                                long oldest = number.longValue();
                                // Milliseconds are divided by 86400000 (one day) with truncation.
                                // Anything under a full day gives 0, and a future timestamp gives
                                // a negative number; in both cases the "oldest" part is omitted.
                                long days = (System.currentTimeMillis() - oldest) / 86400000;
                                if (days > 0) {
                                    sb.append(" · oldest " + days + "d");
                                }
                            }
                            summary = sb.toString();
                        }
                    }
                    x13.b(summary, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                    break;
                } else {
                    composer6.N();
                }
                break;
            case 6:
                ly composer7 = (ly) obj;
                int changed6 = ((Integer) obj2).intValue();
                if ((changed6 & 3) != 2 || !composer7.z()) {
                    // The sentence depends only on keepAllRuns.
                    x13.b(((RunHistoryState) this.state.getValue()).keepAllRuns ? "Runs are kept until you delete them." : "Only the 5 most recent runs are kept.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                    break;
                } else {
                    composer7.N();
                }
                break;
            case 7:
                ly composer8 = (ly) obj;
                int changed7 = ((Integer) obj2).intValue();
                if ((changed7 & 3) != 2 || !composer8.z()) {
                    long color;
                    // Each colour branch is wrapped in S with its own key and closed with
                    // q(false). The title uses field A of hv when autoSwitchEnabled is true and
                    // field q when it is false.
                    if (((RunHistoryState) this.state.getValue()).autoSwitchEnabled) {
                        composer8.S(964230116);
                        color = ((hv) composer8.k(iv.a)).A;
                        composer8.q(false);
                    } else {
                        composer8.S(964232134);
                        color = ((hv) composer8.k(iv.a)).q;
                        composer8.q(false);
                    }
                    x13.b("Auto-switch Delay", null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 131066);
                    break;
                } else {
                    composer8.N();
                }
                break;
            // Reached for kind 8 and for any other value outside 0–7.
            default:
                ly composer9 = (ly) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer9.z()) {
                    Object remembered6 = composer9.I();
                    if (remembered6 == empty) {
                        fm onClick4 = new fm(19);
                        onClick4.k = this.state;
                        VarHandle.storeStoreFence();
                        composer9.b0(onClick4);
                        remembered6 = onClick4;
                    }
                    l11.p((nq0) remembered6, null, false, null, null, null, null, lf1.b, composer9, 805306374, 510);
                    break;
                } else {
                    composer9.N();
                }
                break;
        }
        // a93.a is returned whether or not anything was drawn.
        return unit;
    }
}
