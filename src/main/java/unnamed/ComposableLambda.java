/*
 * Draws one of several small UI bodies, chosen by a fixed caseId, through a single Function3 whose
 * invoke gets a scope, a composer and an Integer of change flags. Most ids pass one label string
 * to x13.b, and some first emit an icon whose vector path is built on first use and kept in a
 * static field. Ids 1 and 13 build a column holding a four-cell header row followed by wo.e, while
 * ids 5, 14 and 15 each emit one other piece. Every branch tests the flags and z() first and calls
 * N() instead when skipping, and invoke always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Each instance is bound to one body for its whole life, since caseId is final and set only by the
 * constructor.
 */
public final class ComposableLambda implements Function3 {
    /**
     * Any int is accepted. Ids missing from the outer switch run the first group, and ids missing
     * from its inner switch reach that switch's default, which shows "Cancel" just as 19 does.
     */
    public final int caseId;

    public ComposableLambda(int caseId) {
        this.caseId = caseId;
    }

    // Each caseId selects one composable body; every body skips when nothing changed.
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Holds the unboxed changedArg. A null changedArg throws NullPointerException on unboxing,
        // and a non-Integer throws ClassCastException.
        int intValue;
        Object result;
        switch (caseId) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 16:
            case 17:
            case 18:
            case 19:
            // Because default shares this group, an unknown id also casts scopeArg to ee2, not
            // r51.
            default:
                ee2 scope = (ee2) scopeArg;
                ly composer = (ly) composerArg;
                intValue = (Integer) changedArg;
                // Calling getClass() on a null scope throws NullPointerException, so a null scope
                // fails here even though scope is not used again.
                scope.getClass();
                // Skipping needs both conditions. With flags 16, 16 & 17 = 16, so z() decides.
                // With 17 or 0 the masked value is 17 or 0, not 16, so the body runs whatever z()
                // returns.
                if ((intValue & 17) != 16 || !composer.z()) {
                    switch (caseId) {
                        case 0:
                            x13.b("Select Playlists", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 2:
                            x13.b("Clear", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 3:
                            x13.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 4:
                            x13.b("Scan", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 6:
                            x13.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 7:
                            // Built once, then cached in a static field.
                            qx0 iconKey = wo.y;
                            // On the first call wo.y is null, so the path is built and stored.
                            // Later calls with id 7 reuse the stored icon and go straight to
                            // tw0.a.
                            if (iconKey == null) {
                                px0 iconBuilder = new px0("Filled.Add", false);
                                int fillType = na3.a;
                                es2 brush = new es2(bv.b);
                                at0 pathBuilder = new at0(1);
                                pathBuilder.r(19.0f, 13.0f);
                                pathBuilder.o(-6.0f);
                                pathBuilder.w(6.0f);
                                pathBuilder.o(-2.0f);
                                pathBuilder.w(-6.0f);
                                pathBuilder.n(5.0f);
                                pathBuilder.w(-2.0f);
                                pathBuilder.o(6.0f);
                                pathBuilder.v(5.0f);
                                pathBuilder.o(2.0f);
                                pathBuilder.w(6.0f);
                                pathBuilder.o(6.0f);
                                pathBuilder.w(2.0f);
                                pathBuilder.j();
                                // The path is closed with j() before its j field is added with the
                                // brush, and the icon exists only once c() runs after that.
                                px0.a(iconBuilder, pathBuilder.j, brush);
                                qx0 built = iconBuilder.c();
                                wo.y = built;
                                iconKey = built;
                            }
                            // The icon is emitted before the label, and the label follows with a
                            // modifier from b.k(zn1.a, 8.0f, ...). The label calls here pass 0x36
                            // and 131068, where the label-only cases pass null, 6 and 131070.
                            tw0.a(iconKey, null, null, 0L, composer, 0x30, 0xC);
                            x13.b("Add folder", androidx.compose.foundation.layout.b.k(zn1.a, 8.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0x36, 0, 131068);
                            break;
                        case 8:
                            // Takes its icon from zf3.G() rather than building and caching a path,
                            // but lays out the label exactly as case 7 does.
                            tw0.a(zf3.G(), null, null, 0L, composer, 0x30, 0xC);
                            x13.b("Select Playlists", androidx.compose.foundation.layout.b.k(zn1.a, 8.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0x36, 0, 131068);
                            break;
                        case 9:
                            // Built once, then cached in a static field.
                            qx0 iconKey2 = ml2.a_2;
                            // Uses the same build-once pattern, keyed on ml2.a_2. This path has
                            // two subpaths, and each is closed by its own j() before the whole
                            // path is added.
                            if (iconKey2 == null) {
                                px0 iconBuilder2 = new px0("Filled.SkipNext", false);
                                int fillType2 = na3.a;
                                es2 brush2 = new es2(bv.b);
                                at0 pathBuilder2 = new at0(1);
                                pathBuilder2.r(6.0f, 18.0f);
                                pathBuilder2.q(8.5f, -6.0f);
                                pathBuilder2.p(6.0f, 6.0f);
                                pathBuilder2.w(12.0f);
                                pathBuilder2.j();
                                pathBuilder2.r(16.0f, 6.0f);
                                pathBuilder2.w(12.0f);
                                pathBuilder2.o(2.0f);
                                pathBuilder2.v(6.0f);
                                pathBuilder2.o(-2.0f);
                                pathBuilder2.j();
                                px0.a(iconBuilder2, pathBuilder2.j, brush2);
                                qx0 built2 = iconBuilder2.c();
                                ml2.a_2 = built2;
                                iconKey2 = built2;
                            }
                            tw0.a(iconKey2, null, null, 0L, composer, 0x30, 0xC);
                            x13.b("Next", androidx.compose.foundation.layout.b.k(zn1.a, 8.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0x36, 0, 131068);
                            break;
                        case 10:
                            x13.b("OK", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 11:
                            x13.b("Delete", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 12:
                            x13.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 16:
                            x13.b("Wipe", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 17:
                            x13.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        case 18:
                            x13.b("Delete", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                        // Reached by id 19 and by any id that no case names.
                        default:
                            x13.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                            break;
                    }
                } else {
                    // This is the skip branch, taken when the flags and z() say the body can be
                    // reused.
                    composer.N();
                }
                result = Unit.INSTANCE;
                break;
            // Both ids build the same column and row and differ only in the four header cells.
            case 1:
            case 13:
                r51 scope2 = (r51) scopeArg;
                ly composer2 = (ly) composerArg;
                intValue = (Integer) changedArg;
                scope2.getClass();
                if ((intValue & 17) != 16 || !composer2.z()) {
                    // The column setup orders its steps: a T marker, the pv.a policy, a second T,
                    // the hash read from P, locals from m(), then W() before the node is created
                    // or reused.
                    composer2.T(-483455358);
                    if1 columnPolicy = pv.a(xe1.c_2, ae.q, composer2);
                    composer2.T(-1323940314);
                    int columnHash = composer2.P;
                    j12 columnLocals = composer2.m();
                    dy.c.getClass();
                    az nodeFactory = cy.b;
                    fx columnContent = lf1.y(zn1.a);
                    composer2.W();
                    // O picks between creating a node with nodeFactory via l() and calling e0() on
                    // an existing one.
                    if (composer2.O) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.e0();
                    }
                    gb setPolicy = cy.f;
                    ml2.e(composer2, setPolicy, columnPolicy);
                    gb setLocals = cy.e;
                    ml2.e(composer2, setLocals, columnLocals);
                    gb setHash = cy.g;
                    // The hash is written only when O is set or r(I(), columnHash) returns false,
                    // so an unchanged hash is not written again.
                    if (composer2.O || !l11.r(composer2.I(), columnHash)) {
                        ub.n(columnHash, composer2, columnHash, setHash);
                    }
                    ub.q(composer2, columnContent, composer2, 0, 2058660585);
                    // The row gets its own modifier built from b.i(c.a, 0.0f, 4.0f, 1), while the
                    // column uses plain zn1.a.
                    co1 rowModifier = androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.c.a, 0.0f, 4.0f, 1);
                    // The row repeats the column's setup steps with its own policy, locals and
                    // hash, reusing nodeFactory, setPolicy, setLocals and setHash.
                    composer2.T(693286680);
                    if1 rowPolicy = de2.a(xe1.a_2, ae.n, composer2);
                    composer2.T(-1323940314);
                    int rowHash = composer2.P;
                    j12 rowLocals = composer2.m();
                    fx rowContent = lf1.y(rowModifier);
                    composer2.W();
                    if (composer2.O) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.e0();
                    }
                    ml2.e(composer2, setPolicy, rowPolicy);
                    ml2.e(composer2, setLocals, rowLocals);
                    if (composer2.O || !l11.r(composer2.I(), rowHash)) {
                        ub.n(rowHash, composer2, rowHash, setHash);
                    }
                    ub.q(composer2, rowContent, composer2, 0, 2058660585);
                    // Table header row
                    if (caseId == 1) {
                        // Id 1 gets Date/Min/Avg/Max through StatsTableCells, and id 13 gets
                        // Time/Cadence/Track/Effective through EventTableCells. Every cell passes
                        // true, 3510 and 0.
                        StatsTableCells.ShowTextWithStyle("Date", true, composer2, 3510, 0);
                        StatsTableCells.ShowTextWithStyle("Min", true, composer2, 3510, 0);
                        StatsTableCells.ShowTextWithStyle("Avg", true, composer2, 3510, 0);
                        StatsTableCells.ShowTextWithStyle("Max", true, composer2, 3510, 0);
                    } else {
                        EventTableCells.ShowTextWithStyle("Time", true, composer2, 3510, 0);
                        EventTableCells.ShowTextWithStyle("Cadence", true, composer2, 3510, 0);
                        EventTableCells.ShowTextWithStyle("Track", true, composer2, 3510, 0);
                        EventTableCells.ShowTextWithStyle("Effective", true, composer2, 3510, 0);
                    }
                    // Two ub.r calls with identical arguments follow, one right after the cells
                    // and one after wo.e, one for each of the two setups started above. Keep this
                    // order when adding cells.
                    ub.r(composer2, false, true, false, false);
                    wo.e(null, 0.0f, 0L, composer2, 0, 7);
                    ub.r(composer2, false, true, false, false);
                } else {
                    composer2.N();
                }
                result = Unit.INSTANCE;
                break;
            // Id 5 passes SharedComposables.titleContent and navigationContent to d83.m. Id 15
            // makes the same wo.e call that follows the header row in ids 1 and 13.
            case 5:
            case 15:
                r51 scope3 = (r51) scopeArg;
                ly composer3 = (ly) composerArg;
                intValue = (Integer) changedArg;
                scope3.getClass();
                if ((intValue & 17) != 16 || !composer3.z()) {
                    if (caseId == 5) {
                        d83.m(SharedComposables.titleContent, null, SharedComposables.navigationContent, null, null, null, composer3, 3078, 502);
                    } else {
                        wo.e(null, 0.0f, 0L, composer3, 0, 7);
                    }
                } else {
                    composer3.N();
                }
                result = Unit.INSTANCE;
                break;
            case 14:
                r51 scope4 = (r51) scopeArg;
                ly composer4 = (ly) composerArg;
                intValue = (Integer) changedArg;
                scope4.getClass();
                if ((intValue & 17) != 16 || !composer4.z()) {
                    // Reads field n of the m83 that k(o83.a) returns and passes it as the label's
                    // style. Field s of the hv that k(iv.a) returns becomes the third argument,
                    // and the last argument is 65530 rather than 131070.
                    n23 textStyle = ((m83) composer4.k(o83.a)).n;
                    x13.b("No events recorded", null, ((hv) composer4.k(iv.a)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer4, 6, 0, 65530);
                } else {
                    composer4.N();
                }
                result = Unit.INSTANCE;
                break;
        }
        // Every branch of the outer switch assigns Unit.INSTANCE, so result is always set here.
        return result;
    }
}
