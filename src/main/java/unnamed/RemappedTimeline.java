/*
 * Wraps another m33 timeline and forwards every call to it, but swaps uids for String replacements
 * found in two maps: periodUidMap for the period uids returned by f and l, and windowUidMap for
 * the window uid filled in by m. b works in the other direction: it turns a replacement String
 * back into the wrapped timeline's uid before delegating, so uids handed out here can be passed
 * back in.
 */
package unnamed;

public final class RemappedTimeline extends m33 {
    public m33 timeline;
    public xx0 windowUidMap;
    public xx0 periodUidMap;

    @Override
    public final int a(boolean z) {
        return this.timeline.a(z);
    }

    @Override
    public final int b(Object obj) {
        Object original;
        m33 wrapped = this.timeline;
        // The reverse lookup goes through the q field of periodUidMap cast to wa2. Strings with no
        // entry, and keys that are not Strings, are passed through unchanged.
        if ((obj instanceof String) && (original = ((wa2) this.periodUidMap).q.get(obj)) != null) {
            obj = original;
        }
        return wrapped.b(obj);
    }

    @Override
    public final int c(boolean z) {
        return this.timeline.c(z);
    }

    @Override
    public final int e(int i, int i2, boolean z) {
        return this.timeline.e(i, i2, z);
    }

    @Override
    public final j33 f(int i, j33 period, boolean z) {
        my0 map = this.periodUidMap;
        this.timeline.f(i, period, z);
        // period.a and period.b are remapped only when z is true. Either one that is null or has
        // no map entry stays as the wrapped timeline set it.
        if (z) {
            Object firstKey = period.a;
            if (firstKey != null) {
                String str = (String) map.get(firstKey);
                if (str != null) {
                    period.a = str;
                }
            }
            Object secondKey = period.b;
            if (secondKey != null) {
                String str2 = (String) map.get(secondKey);
                if (str2 != null) {
                    period.b = str2;
                }
            }
        }
        return period;
    }

    @Override
    public final int h() {
        return this.timeline.h();
    }

    @Override
    public final int k(int i, int i2, boolean z) {
        return this.timeline.k(i, i2, z);
    }

    @Override
    public final Object l(int i) {
        Object uid = this.timeline.l(i);
        String str = (String) this.periodUidMap.get(uid);
        return str == null ? uid : str;
    }

    @Override
    public final l33 m(int i, l33 window, long j) {
        this.timeline.m(i, window, j);
        Object windowKey = window.a;
        if (windowKey != null) {
            String str = (String) this.windowUidMap.get(windowKey);
            if (str != null) {
                window.a = str;
            }
        }
        return window;
    }

    @Override
    public final int o() {
        return this.timeline.o();
    }
}
