/*
 * Supplies six Jetpack Compose content bodies behind one three-argument d method, chosen by
 * switchId. Each case casts stateSource and captured to the types its body needs, takes a scope as
 * arg0, a composer ly as arg1 and an integer mask as arg2, and returns a93.a. When the mask test
 * fails and the composer's z() returns true, a case only calls N(). Otherwise it reads the current
 * state values and emits its content. Lambdas handed to children are either built fresh on each
 * run or taken from I(), with new ones passed to b0.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.foundation.layout.FillElement;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

public final class ComposeLambda implements tq0 {
    /**
     * Picks the body in d: the values 0 to 4 have their own cases, and every other value falls
     * through to default.
     */
    public final int switchId;
    /**
     * Read through getValue in every case; every case except case 3 casts it to rq1 first.
     */
    public xt2 stateSource;
    /**
     * The per-case capture: a SearchViewModel, an oq0, an na1, an xt2, a u42 or an ArrayList of
     * numbers, depending on switchId.
     */
    public Object captured;

    public ComposeLambda(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public final Object d(Object arg0, Object arg1, Object arg2) {
        // Compared with the result of I(); a match forces a fresh lambda to be built and passed to
        // b0.
        yt empty = gy.a;
        int switchId = this.switchId;
        xt2 state;
        Unit result;
        int mask;
        int effectiveMask;

        switch (switchId) {
            case 0:
                state = (rq1) this.stateSource;
                SearchViewModel viewModelInstance = (SearchViewModel) this.captured;
                r51 boxScope = (r51) arg0;
                ly composerS = (ly) arg1;
                int maskId = (Integer) arg2;
                boxScope.getClass();
                // The body is skipped only when mask bits 0x11 equal exactly 16 and z() returns
                // true; mask 16 with z() true goes to N(), while mask 17 always runs the body.
                if ((maskId & 0x11) != 16 || !composerS.z()) {
                    List options = ((BpmDistributionUiState) state.getValue()).playlistOptions;
                    String selectedFilter = ((BpmDistributionUiState) state.getValue()).selectedFilterId;
                    // The gn wrapping selectFilter is rebuilt only when h(viewModelInstance)
                    // returns true or I() yields the sentinel; otherwise the object from I() is
                    // reused.
                    boolean shouldUpdate = composerS.h(viewModelInstance);
                    Object cachedValue = composerS.I();
                    if (shouldUpdate || cachedValue == empty) {
                        cachedValue = new gn(1, viewModelInstance, SearchViewModel.class, "selectFilter", "selectFilter(Ljava/lang/String;)V", 0, 0);
                        composerS.b0(cachedValue);
                    }
                    MediaUtil.ShowPlaylistSelection(
                            options,
                            selectedFilter,
                            (oq0) (yq0) cachedValue,
                            androidx.compose.foundation.layout.b.k(
                                    androidx.compose.foundation.layout.c.a,
                                    0f, 0f, 0f, 20f, 7),
                            composerS, 3072);
                } else {
                    composerS.N();
                }
                result = a93.a;
                return result;

            case 1:
                state = (rq1) this.stateSource;
                oq0 onSelected = (oq0) this.captured;
                cz1 modifierParam = (cz1) arg0;
                ly composerS1 = (ly) arg1;
                mask = (Integer) arg2;
                modifierParam.getClass();
                // When neither bit 2 nor bit 4 is set, one of them is added from f(modifierParam);
                // with mask 0 and f false, mask becomes 2, and 2 & 0x13 is 2, not 18, so the body
                // runs.
                if ((mask & 6) == 0) {
                    effectiveMask = composerS1.f(modifierParam) ? 4 : 2;
                    mask |= effectiveMask;
                }
                if ((mask & 0x13) != 18 || !composerS1.z()) {
                    // An empty list shows a fixed message in its own node instead of the
                    // ProgressBox; each branch opens with a distinct S key and ends with q(false).
                    if (((List<?>) state.getValue()).isEmpty()) {
                        composerS1.S(-373409778);
                        co1 mod = androidx.compose.foundation.layout.b.g(
                                androidx.compose.foundation.layout.b.f(
                                        androidx.compose.foundation.layout.c.c, modifierParam),
                                32f);
                        zj hAlign = MiscFactory.zeroCorner;
                        composerS1.T(733328855);
                        if1 colMeasure = il.c(hAlign, false, composerS1);
                        composerS1.T(-1323940314);
                        int tSlot1 = composerS1.P;
                        j12 dRef1 = composerS1.m();
                        dy.c.getClass();
                        az factory1 = cy.b;
                        fx cLambda1 = lf1.y(mod);
                        composerS1.W();
                        boolean appendable1 = composerS1.O;
                        // O chooses between l(factory1) with the cy.b factory and e0(); O is read
                        // again after the two ml2.e calls.
                        if (appendable1) {
                            composerS1.l(factory1);
                        } else {
                            composerS1.e0();
                        }
                        ml2.e(composerS1, cy.f, colMeasure);
                        ml2.e(composerS1, cy.e, dRef1);
                        gb setter1 = cy.g;
                        boolean dirty = composerS1.O;
                        // ub.n runs when O is true or when the I() value is not equal to the P
                        // value read before W().
                        if (dirty || !l11.r(composerS1.I(), tSlot1)) {
                            ub.n(tSlot1, composerS1, tSlot1, setter1);
                        }
                        ub.m(0, cLambda1, xp2.a(composerS1), composerS1, 2058660585);
                        n23 bodyTs = ((m83) composerS1.k(o83.a)).k;
                        x13.b("No sessions recorded yet. Runs are recorded automatically while the running screen is open.",
                                null, ((hv) composerS1.k(iv.a)).s, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, bodyTs, composerS1, 6, 0, 65530);
                        ub.r(composerS1, false, true, false, false);
                        composerS1.q(false);
                    } else {
                        composerS1.S(-372938764);
                        // Uses | rather than || so that both f(state) and f(onSelected) are called
                        // every time; the tt0(0) is rebuilt if either returns true.
                        boolean changed = composerS1.f(state) | composerS1.f(onSelected);
                        Object cached = composerS1.I();
                        if (changed || cached == empty) {
                            cached = new tt0(0);
                            ((tt0) cached).k = state;
                            ((tt0) cached).l = onSelected;
                            // Keeps the stores to k and l ordered before any later store,
                            // including the one through b0, so the tt0 is never passed on with
                            // unset fields.
                            VarHandle.storeStoreFence();
                            composerS1.b0(cached);
                        }
                        // mask << 6 & 0x380 moves mask bits 0x0E up into bits 0x380; mask 4
                        // becomes 256 and mask 2 becomes 128.
                        ComposeMediaUtil.ProgressBox(
                                mask << 6 & 0x380, 251, null, null, composerS1, null,
                                (oq0) cached, null, null, modifierParam, false);
                        composerS1.q(false);
                    }
                } else {
                    composerS1.N();
                }
                result = a93.a;
                return result;

            // The qt0(2) that captures toggleCallback and state is built fresh on every run, not
            // taken from I(). It is then wrapped by ListUtils.Y with a fixed key and given to
            // LabelledBox as its fifth argument.
            case 2:
                state = (rq1) this.stateSource;
                na1 toggleCallback = (na1) this.captured;
                r51 boxScope2 = (r51) arg0;
                ly composerS2 = (ly) arg1;
                int maskId2 = (Integer) arg2;
                boxScope2.getClass();
                if ((maskId2 & 0x11) != 16 || !composerS2.z()) {
                    fx labelLambda = s50.m;
                    fx contentLambda = s50.n;
                    qt0 expandLambda = new qt0(2);
                    expandLambda.k = toggleCallback;
                    expandLambda.l = state;
                    VarHandle.storeStoreFence();
                    ComposeMediaUtil.LabelledBox(
                            labelLambda, null, contentLambda, null,
                            ListUtils.Y(1341867419, expandLambda, composerS2),
                            null, composerS2, 199686, 470);
                    BinarySearch.e(null, 0f, 0L, composerS2, 0, 7);
                } else {
                    composerS2.N();
                }
                result = a93.a;
                return result;

            // In this case stateSource is used uncast, and captured is itself an xt2 read with
            // getValue.
            case 3:
                state = this.stateSource;
                xt2 activeSessionLambda = (xt2) this.captured;
                ee2 textScope = (ee2) arg0;
                ly composerS3 = (ly) arg1;
                int maskId3 = (Integer) arg2;
                textScope.getClass();
                if ((maskId3 & 0x11) != 16 || !composerS3.z()) {
                    // Shows y5.c of the session value with sx2.Compact when co2.f returns true for
                    // it; otherwise shows the h field from vs2.a applied to the ms2 state.
                    x13.b(
                            co2.f((dy2) activeSessionLambda.getValue())
                                    ? y5.c((dy2) activeSessionLambda.getValue(), sx2.Compact)
                                    : vs2.a((ms2) state.getValue()).h,
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composerS3, 0, 0, 131070);
                } else {
                    composerS3.N();
                }
                result = a93.a;
                return result;

            // Follows case 1's mask handling: the same check on bits 2 and 4, and the same test of
            // 0x13 against 18.
            case 4:
                state = (rq1) this.stateSource;
                u42 micPermLauncher = (u42) this.captured;
                cz1 modifierC = (cz1) arg0;
                ly composerS4 = (ly) arg1;
                mask = (Integer) arg2;
                modifierC.getClass();
                if ((mask & 6) == 0) {
                    int bit = composerS4.f(modifierC) ? 4 : 2;
                    mask |= bit;
                }
                if ((mask & 0x13) != 18 || !composerS4.z()) {
                    // While FolderState.loading is true, a node holding only r72.a is emitted in
                    // place of the ProgressBox.
                    if (((FolderState) state.getValue()).loading) {
                        composerS4.S(-1668339078);
                        FillElement cRef3 = androidx.compose.foundation.layout.c.c;
                        zj hA3 = MiscFactory.zeroCorner;
                        composerS4.T(733328855);
                        if1 cCol3 = il.c(hA3, false, composerS4);
                        composerS4.T(-1323940314);
                        int t3 = composerS4.P;
                        j12 d3 = composerS4.m();
                        dy.c.getClass();
                        az f3 = cy.b;
                        fx c3 = lf1.y(cRef3);
                        composerS4.W();
                        boolean ap3 = composerS4.O;
                        if (ap3) composerS4.l(f3);
                        else composerS4.e0();
                        ml2.e(composerS4, cy.f, cCol3);
                        ml2.e(composerS4, cy.e, d3);
                        gb g3 = cy.g;
                        boolean di = composerS4.O;
                        if (di || !l11.r(composerS4.I(), t3)) ub.n(t3, composerS4, t3, g3);
                        ub.m(0, c3, xp2.a(composerS4), composerS4, 2058660585);
                        r72.a(null, 0L, 0f, 0L, 0, composerS4, 0, 31);
                        ub.r(composerS4, false, true, false, false);
                        composerS4.q(false);
                    } else {
                        composerS4.S(-1668135749);
                        // Both f(state) and h(micPermLauncher) are evaluated because of |; a new
                        // tt0(3) is built when either returns true or I() gives the sentinel.
                        boolean c4 = composerS4.f(state) | composerS4.h(micPermLauncher);
                        Object c4r = composerS4.I();
                        if (c4 || c4r == empty) {
                            c4r = new tt0(3);
                            ((tt0) c4r).k = state;
                            ((tt0) c4r).l = micPermLauncher;
                            VarHandle.storeStoreFence();
                            composerS4.b0(c4r);
                        }
                        ComposeMediaUtil.ProgressBox(
                                mask << 6 & 0x380, 251, null, null, composerS4, null,
                                (oq0) c4r, null, null, modifierC, false);
                        composerS4.q(false);
                    }
                } else {
                    composerS4.N();
                }
                result = a93.a;
                return result;

            // Builds one node from a modifier and the de2.a measure of Results.e and
            // MiscFactory.negativeEdge, then adds four StatRows drawn from latencyValues and the
            // session state.
            default:
                state = (rq1) this.stateSource;
                ArrayList latencyValues = (ArrayList) this.captured;
                r51 columnScope = (r51) arg0;
                ly composerS5 = (ly) arg1;
                int maskId5 = (Integer) arg2;
                columnScope.getClass();
                if ((maskId5 & 0x11) != 16 || !composerS5.z()) {
                    co1 paddedModifier = androidx.compose.foundation.layout.b.k(
                            androidx.compose.foundation.layout.c.a,
                            0f, 0f, 0f, 20f, 7);
                    MiscFactory horizCentre = Results.e;
                    composerS5.T(693286680);
                    if1 measureDef2 = de2.a(horizCentre, MiscFactory.negativeEdge, composerS5);
                    composerS5.T(-1323940314);
                    int slot2 = composerS5.P;
                    j12 density2 = composerS5.m();
                    dy.c.getClass();
                    az factory2 = cy.b;
                    fx content2 = lf1.y(paddedModifier);
                    composerS5.W();
                    boolean applying2 = composerS5.O;
                    if (applying2) composerS5.l(factory2);
                    else composerS5.e0();
                    ml2.e(composerS5, cy.f, measureDef2);
                    ml2.e(composerS5, cy.e, density2);
                    gb setter2 = cy.g;
                    boolean dirty2 = composerS5.O;
                    if (dirty2 || !l11.r(composerS5.I(), slot2)) ub.n(slot2, composerS5, slot2, setter2);
                    ub.m(0, content2, xp2.a(composerS5), composerS5, 2058660585);

                    // compute average
                    int size5 = latencyValues.size();
                    // Takes the mean of the int values in latencyValues; [100, 120, 140] gives a
                    // total of 360, a count of 3 and an average of 120.0 before it is passed to
                    // Results.c0.
                    double total5 = 0.0;
                    int count5 = 0;
                    int index5 = 0;
                    while (index5 < size5) {
                        Object el5 = latencyValues.get(index5);
                        index5++;
                        total5 += (double) ((Number) el5).intValue();
                        // count5 is checked after each increment, and a wrap to a negative value
                        // raises ArithmeticException instead of dividing by a bad count.
                        if (++count5 < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    // An empty list yields NaN rather than a division by zero.
                    double average = count5 == 0 ? Double.NaN : total5 / count5;
                    StatRows.StatRow("Average", String.valueOf(Results.c0(average)), composerS5, 6);
                    // Min and Max come from Lists.G0 and Lists.D0 on the same list, each cast to
                    // Number and shown as its intValue.
                    StatRows.StatRow("Min", String.valueOf(((Number) Lists.G0(latencyValues)).intValue()), composerS5, 6);
                    StatRows.StatRow("Max", String.valueOf(((Number) Lists.D0(latencyValues)).intValue()), composerS5, 6);
                    // Samples counts the SessionDetailState samples, not latencyValues, so it can
                    // differ from the number of values averaged.
                    StatRows.StatRow("Samples",
                            String.valueOf(((SessionDetailState) state.getValue()).samples.size()),
                            composerS5, 6);
                    // These four q calls follow the same false, true, false, false order that ub.r
                    // receives in cases 1 and 4 after their content.
                    composerS5.q(false);
                    composerS5.q(true);
                    composerS5.q(false);
                    composerS5.q(false);
                } else {
                    composerS5.N();
                }
                result = a93.a;
                return result;
        }
    }
}
