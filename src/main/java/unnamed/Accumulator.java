/*
 * Tally tied to a SyncOwner: add sums each amount into total and sets changed once any positive
 * amount arrives.
 */
package unnamed;

public final class Accumulator {
    public boolean flag;
    public int count;
    public int total;
    public boolean changed;
    public SyncOwner owner;

    public Accumulator(SyncOwner owner) {
        this.owner = owner;
    }

    public final void add(int i) {
        this.changed |= i > 0;
        this.total += i;
    }
}
