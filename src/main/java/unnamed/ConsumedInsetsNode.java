/*
 * Keeps two inset values for a node published under the ConsumedInsetsProvider key: the value
 * received before consumption and the subclass's consumeInsets result. F0 calls xo1.M with a fresh
 * rb1 pointing at this node and then recomputes. G0 restores the unconsumed value before calling
 * xo1.O. H0 resets the received value to c8.J. Each recompute calls xo1.O after storing the new
 * result.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class ConsumedInsetsNode extends w52 implements k14 {
    public ea4 consumedInsets;
    public ea4 insetsBeforeConsume;

    public ConsumedInsetsNode() {
        this.insetsBeforeConsume = c8.J;
        this.consumedInsets = c8.J;
    }

    @Override
    public void F0() {
        rb1 invoker = new rb1((byte) 1);
        invoker.j = this;
        // The store-store fence keeps the write of invoker.j ordered before the invoker is handed
        // on.
        VarHandle.storeStoreFence();
        xo1.M(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", invoker);
        // Recomputed right after the xo1.M call, so consumedInsets matches insetsBeforeConsume as
        // soon as F0 returns.
        updateConsumedInsets();
    }

    @Override
    public void G0() {
        // The consumed result is dropped, so readers see the unconsumed insets again.
        this.consumedInsets = this.insetsBeforeConsume;
        rb1 invoker = new rb1((byte) 0);
        invoker.j = this;
        VarHandle.storeStoreFence();
        xo1.O(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", invoker);
    }

    @Override
    public final void H0() {
        this.insetsBeforeConsume = c8.J;
    }

    public void updateConsumedInsets() {
        // The new result is stored before xo1.O is called, so anything that call triggers reads
        // the updated value.
        ea4 consumed = this.consumeInsets(this.insetsBeforeConsume);
        this.consumedInsets = consumed;
        rb1 invoker = new rb1((byte) 0);
        invoker.j = this;
        VarHandle.storeStoreFence();
        xo1.O(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", invoker);
    }

    public abstract ea4 consumeInsets(ea4 arg1);

    @Override
    public final Object u() {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }
}
