/*
 * Keeps a list of e30 entries ordered by start b; each entry is active from b (inclusive) to d
 * (exclusive). c inserts entries in order, and a returns the a values of the entries active at a
 * given time, sorted by comparator k. b and d find the next and previous times at which the active
 * set changes, e drops entries that started and ended before a time, and clear empties the list.
 * The loops in a, b, d and e stop at the first entry starting after the queried time, which relies
 * on the order that c keeps.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Comparator;

public final class an1 implements d30 {
    public static final dz k;
    public ArrayList j;

    static {
        mp first = rr1.k.a(new cp(13));
        mp second = rr1.l.a(new cp(14));
        dz comparator = new dz();
        comparator.j = new Comparator[]{first, second};
        VarHandle.storeStoreFence();
        k = comparator;
    }

    @Override
    public final iy0 a(long time) {
        ArrayList entries = this.j;
        // An empty list, or a time before the first start, returns the shared xa2.n without
        // building anything.
        if (!entries.isEmpty() && time >= ((e30) entries.get(0)).b) {
            ArrayList active = new ArrayList();
            for (int i = 0; i < entries.size(); i++) {
                e30 entry = (e30) entries.get(i);
                if (time >= entry.b && time < entry.d) {
                    active.add(entry);
                }
                // Entries are sorted by start, so no later entry can be active.
                if (time < entry.b) {
                    break;
                }
            }
            xa2 sorted = iy0.u(an1.k, active);
            ey0 builder = iy0.n();
            for (int i2 = 0; i2 < sorted.m; i2++) {
                builder.d(((e30) sorted.get(i2)).a);
            }
            return builder.f();
        }
        fy0 companion = iy0.k;
        return xa2.n;
    }

    // Earliest time after the given one at which an entry starts or an active entry ends.
    @Override
    public final long b(long time) {
        ArrayList entries = this.j;
        // Example: entries [0,10), [5,8) and [20,30) at time 6. The two active ends give min(10,
        // 8) = 8; the start 20 gives min(8, 20) = 8 and stops the loop, so 8 is returned. With no
        // candidate at all, Long.MIN_VALUE is returned.
        long next = -9223372036854775807L;
        for (int i = 0; i < entries.size(); i++) {
            long start = ((e30) entries.get(i)).b;
            long end = ((e30) entries.get(i)).d;
            if (time >= start) {
                if (time < end) {
                    if (next == -9223372036854775807L) {
                        next = end;
                    } else {
                        next = Math.min(next, end);
                    }
                }
            } else {
                if (next == -9223372036854775807L) {
                    next = start;
                } else {
                    next = Math.min(next, start);
                }
                break;
            }
        }
        if (next != -9223372036854775807L) {
            return next;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final boolean c(e30 entry, long time) {
        int index;
        ArrayList entries = this.j;
        long start = entry.b;
        wo.s(start != -9223372036854775807L);
        wo.s(entry.c != -9223372036854775807L);
        // The return value tells whether the new entry is already active at time.
        boolean z = start <= time && time < entry.d;
        int size = entries.size() - 1;
        // Scans from the end for the last entry whose start is at most the new start and inserts
        // after it. Equal starts therefore keep their insertion order, and an earliest start goes
        // to index 0.
        while (true) {
            if (size < 0) {
                index = 0;
                break;
            }
            if (start >= ((e30) entries.get(size)).b) {
                index = size + 1;
                break;
            }
            size--;
        }
        entries.add(index, entry);
        return z;
    }

    @Override
    public final void clear() {
        this.j.clear();
    }

    @Override
    public final long d(long time) {
        ArrayList entries = this.j;
        if (!entries.isEmpty() && time >= ((e30) entries.get(0)).b) {
            // Example: entries [0,10) and [5,8) at time 9. The first is still open, so previous
            // stays max(0, 0) = 0; the second ended at 8, which raises previous to 8, the returned
            // value.
            long previous = ((e30) entries.get(0)).b;
            for (int i = 0; i < entries.size(); i++) {
                long start = ((e30) entries.get(i)).b;
                long end = ((e30) entries.get(i)).d;
                if (end <= time) {
                    previous = Math.max(previous, end);
                } else {
                    if (start > time) {
                        break;
                    }
                    previous = Math.max(previous, start);
                }
            }
            return previous;
        }
        return -9223372036854775807L;
    }

    @Override
    public final void e(long time) {
        ArrayList entries = this.j;
        for (int i = 0; i < entries.size(); i++) {
            long start = ((e30) entries.get(i)).b;
            // Only entries that started and ended strictly before time are removed, so one whose d
            // equals time stays. Decrementing i revisits the slot the removal shifted into.
            if (time > start && time > ((e30) entries.get(i)).d) {
                entries.remove(i);
                i--;
            } else if (time < start) {
                return;
            }
        }
    }
}
