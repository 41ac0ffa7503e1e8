/*
 * Holds a pending value and an attempt count. replay hands pendingValue to the inherited k.
 */
package unnamed;

public final class DeferredRequest extends p0 {
    public int attempts;
    public Object pendingValue;

    public final void replay() {
        super.k(this.pendingValue);
    }
}
