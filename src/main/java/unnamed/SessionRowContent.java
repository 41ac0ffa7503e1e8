/*
 * Renders one row of an indexed list as a four-argument composable taking scope, index, composer
 * and change bits. The rows list and baseTime are fixed at construction. The index picks the
 * entry, and each shown time is the entry's timestamp minus baseTime. Kind 0 draws an event entry
 * as a column holding a row of time, label with optional detail, and optional spm, followed by
 * BinarySearch.e. Any other kind draws a sample entry as one row of five text cells. Both branches
 * compute dirty bits first and may skip, and they close every opened layout node in reverse order.
 */
package unnamed;

import kotlin.Unit;
import java.util.List;

public final class SessionRowContent extends IntWrapper implements uq0 {
    /**
     * 0 selects the event layout; any other value selects the sample layout.
     */
    public final int kind;
    /**
     * Kind 0 expects EventKeyed entries and other kinds expect SampleKeyed entries, or the cast in
     * invoke fails.
     */
    public final List rows;
    /**
     * Subtracted from each entry's timestamp, so displayed times are offsets from this base.
     */
    public final long baseTime;

    public SessionRowContent(int i, long j, List list) {
        // Arity 4 matches the four arguments that invoke unpacks.
        super(4);
        this.kind = i;
        this.rows = list;
        this.baseTime = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        Unit unit = a93.a;
        long baseTime = this.baseTime;
        List rows = this.rows;
        // Bit ORed into dirty when composer.f reports the scope; 2 is used otherwise.
        int changedBit = 4;
        switch (kind) {
            case 0: {
                r51 scope = (r51) obj;
                int index = ((Number) obj2).intValue();
                ly composer = (ly) obj3;
                int changed = ((Number) obj4).intValue();
                Integer zero = 0;
                int dirty;
                // The scope is tested only when every bit under mask 14 is clear. For changed = 0,
                // dirty becomes 4 if composer.f returns true and 2 if it returns false.
                if ((changed & 14) == 0) {
                    dirty = changed | (!composer.f(scope) ? 2 : changedBit);
                } else {
                    dirty = changed;
                }

                // The index bits under mask 112 follow the same pattern and add 32 or 16. For
                // changed = 0 with both tests true, dirty is 4 | 32 = 36.
                if ((changed & 112) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }

                // Skipping needs dirty & 731 to equal exactly 146 and composer.z() to return true.
                // With dirty 36, 36 & 731 = 36, so the row is composed.
                if ((dirty & 731) == 146 && composer.z()) {
                    composer.N();
                } else {
                    // An index outside rows makes List.get throw IndexOutOfBoundsException, and a
                    // non-EventKeyed entry fails the cast.
                    EventKeyed eventKeyed = (EventKeyed) rows.get(index);
                    composer.S(-1816615537);
                    composer.T(-483455358);
                    kd verticalArrangement = xe1.c_2;
                    xj horizontalAlignment = ae.q;
                    // Outer column; the inner detail column reuses this vertical arrangement and
                    // horizontal alignment.
                    if1 columnPolicy = pv.a(verticalArrangement, horizontalAlignment, composer);
                    composer.T(-1323940314);
                    int columnHash = composer.P;
                    j12 columnLocals = composer.m();
                    dy.c.getClass();
                    az nodeFactory = cy.b;
                    fx columnContent = lf1.y(zn1.a);
                    composer.W();
                    // The row and the detail column below repeat this emit sequence: choose
                    // between nodeFactory and e0, then apply policy, locals and hash through the
                    // shared setters.
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }

                    gb setPolicy = cy.f;
                    ml2.e(composer, setPolicy, columnPolicy);
                    gb setLocals = cy.e;
                    ml2.e(composer, setLocals, columnLocals);
                    gb setHash = cy.g;
                    // The hash setter runs only when composer.O is set or the value from
                    // composer.I() fails the Strings2.r comparison with columnHash.
                    if (composer.O || !Strings2.r(composer.I(), columnHash)) {
                        Formats.n(columnHash, composer, columnHash, setHash);
                    }

                    Formats.q(composer, columnContent, composer, zero, 2058660585);
                    // Inner row, built from the b.i modifier with 6 as its third argument and an
                    // arrangement from xe1.g0(12).
                    co1 rowModifier = androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.c.a, 0.0F, 6.0F, 1);
                    nd rowArrangement = xe1.g0(12.0F);
                    composer.T(693286680);
                    if1 rowPolicy = de2.a(rowArrangement, ae.n, composer);
                    composer.T(-1323940314);
                    int rowHash = composer.P;
                    j12 rowLocals = composer.m();
                    fx rowContent = lf1.y(rowModifier);
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }

                    ml2.e(composer, setPolicy, rowPolicy);
                    ml2.e(composer, setLocals, rowLocals);
                    if (composer.O || !Strings2.r(composer.I(), rowHash)) {
                        Formats.n(rowHash, composer, rowHash, setHash);
                    }

                    Formats.q(composer, rowContent, composer, zero, 2058660585);
                    // km2.h formats the offset. For example, an entry with c = 65000 and baseTime
                    // 5000 gives km2.h(60000).
                    String time = km2.h(eventKeyed.c - baseTime);
                    ou2 localTypography = o83.a;
                    // The time style is a copy of typography entry n made by n23.a with mask
                    // 16777151, and the text colour is entry s of the colors.
                    n23 timeStyle = n23.a(((m83) composer.k(localTypography)).n, 0L, 0L, null, null, 0L, 0L, null, 16777151);
                    ou2 localColors = iv.a;
                    x13.b(time, null, ((hv) composer.k(localColors)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, composer, 0, 0, 65530);
                    co1 detailModifier = ee2.a();
                    composer.T(-483455358);
                    if1 detailPolicy = pv.a(verticalArrangement, horizontalAlignment, composer);
                    composer.T(-1323940314);
                    int detailHash = composer.P;
                    j12 detailLocals = composer.m();
                    fx detailContent = lf1.y(detailModifier);
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }

                    ml2.e(composer, setPolicy, detailPolicy);
                    ml2.e(composer, setLocals, detailLocals);
                    if (composer.O || !Strings2.r(composer.I(), detailHash)) {
                        Formats.n(detailHash, composer, detailHash, setHash);
                    }

                    Formats.q(composer, detailContent, composer, zero, 2058660585);
                    String label;
                    // Maps the entry's enum ordinal, 0 to 12, to a fixed label. Any other ordinal
                    // calls Check.c and makes invoke return null instead of the unit value.
                    switch (eventKeyed.d.ordinal()) {
                        case 0:
                            label = "Started";
                            break;
                        case 1:
                            label = "Finished";
                            break;
                        case 2:
                            label = "Abandoned";
                            break;
                        case 3:
                            label = "Paused";
                            break;
                        case 4:
                            label = "Resumed";
                            break;
                        case 5:
                            label = "Next track";
                            break;
                        case 6:
                            label = "Track adjusted";
                            break;
                        case 7:
                            label = "Held at Fair";
                            break;
                        case 8:
                            label = "No track at this pace";
                            break;
                        case 9:
                            label = "Match found";
                            break;
                        case 10:
                            label = "Link dropped";
                            break;
                        case 11:
                            label = "Link restored";
                            break;
                        case 12:
                            label = "Playback didn't start";
                            break;
                        default:
                            Check.c();
                            return null;
                    }

                    n23 labelStyle = ((m83) composer.k(localTypography)).n;
                    // The label is always drawn in FontWeight.Bold with typography style n.
                    x13.b(label, null, 0L, 0L, FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 196608, 0, 65502);
                    String detail = eventKeyed.f;
                    // A null detail still opens a group, keyed one lower than the present-detail
                    // group, so both paths are closed by the same composer.q(false) below.
                    if (detail == null) {
                        composer.S(-2128448136);
                    } else {
                        composer.S(-2128448135);
                        n23 detailStyle = ((m83) composer.k(localTypography)).o;
                        x13.b(detail, null, ((hv) composer.k(localColors)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, detailStyle, composer, 0, 0, 65530);
                    }

                    // Closes the detail group; Formats.r then closes the detail column.
                    composer.q(false);
                    Formats.r(composer, false, true, false, false);
                    Number number = eventKeyed.e;
                    if (number == null) {
                        composer.S(1632814479);
                    } else {
                        composer.S(1632814480);
                        // For floating values, intValue drops the fraction, so 172.6 becomes "172
                        // spm".
                        String spm = number.intValue() + " spm";
                        n23 spmStyle = n23.a(((m83) composer.k(localTypography)).n, 0L, 0L, null, null, 0L, 0L, null, 16777151);
                        x13.b(spm, null, ((hv) composer.k(localColors)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, spmStyle, composer, 0, 0, 65530);
                    }

                    // Closes the spm group; Formats.r then closes the inner row.
                    composer.q(false);
                    Formats.r(composer, false, true, false, false);
                    // Called after the inner row closes, still inside the outer column, with a
                    // null first argument and mask 7.
                    BinarySearch.e(null, 0.0F, 0L, composer, 0, 7);
                    // Closes the outer column. composer.q(false) then pairs with the S call at the
                    // top of the row; this method makes three S calls and three q calls.
                    Formats.r(composer, false, true, false, false);
                    composer.q(false);
                }

                return unit;
            }
            default: {
                r51 scope = (r51) obj;
                int index = ((Number) obj2).intValue();
                ly composer = (ly) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                // Same dirty-bit logic as kind 0, with the test written un-negated.
                if ((changed & 14) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }

                if ((changed & 112) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }

                if ((dirty & 731) == 146 && composer.z()) {
                    composer.N();
                } else {
                    // An index outside rows or a non-SampleKeyed element throws.
                    SampleKeyed sampleKeyed = (SampleKeyed) rows.get(index);
                    composer.S(-1785893143);
                    co1 rowModifier = androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.c.a, 0.0F, 4.0F, 1);
                    composer.T(693286680);
                    if1 rowPolicy = de2.a(xe1.a_2, ae.n, composer);
                    composer.T(-1323940314);
                    int rowHash = composer.P;
                    j12 rowLocals = composer.m();
                    dy.c.getClass();
                    az nodeFactory = cy.b;
                    fx rowContent = lf1.y(rowModifier);
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }

                    ml2.e(composer, cy.f, rowPolicy);
                    ml2.e(composer, cy.e, rowLocals);
                    gb setHash = cy.g;
                    if (composer.O || !Strings2.r(composer.I(), rowHash)) {
                        Formats.n(rowHash, composer, rowHash, setHash);
                    }

                    // Unlike kind 0, the row content is attached through Formats.m with
                    // xp2.a(composer).
                    Formats.m(0, rowContent, xp2.a(composer), composer, 2058660585);
                    // Five cells in order: time offset, String.valueOf(d), then e and a(), each
                    // through xe1.d0. For example, c = 125000 with baseTime 5000 shows
                    // km2.h(120000).
                    km2.d(km2.h(sampleKeyed.c - baseTime), false, composer, 390, 4);
                    km2.d(String.valueOf(sampleKeyed.d), false, composer, 390, 4);
                    Float firstValue = sampleKeyed.e;
                    String lastText = "—";
                    String firstText;
                    // When e is null, the third cell shows an em dash.
                    if (firstValue == null || (firstText = Integer.valueOf(xe1.d0(firstValue.floatValue())).toString()) == null) {
                        firstText = "—";
                    }

                    km2.d(firstText, false, composer, 390, 4);
                    // The last cell reads a() instead of a field and keeps the dash when it
                    // returns null.
                    Float lastValue = sampleKeyed.a();
                    if (lastValue != null) {
                        String text = Integer.valueOf(xe1.d0(lastValue.floatValue())).toString();
                        if (text != null) {
                            lastText = text;
                        }
                    }

                    km2.d(lastText, false, composer, 390, 4);
                    // Closes the row node, then the group opened by S(-1785893143).
                    Formats.r(composer, false, true, false, false);
                    composer.q(false);
                }

                return unit;
            }
        }
    }
}
