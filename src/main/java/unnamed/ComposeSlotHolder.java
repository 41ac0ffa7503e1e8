/*
 * Plain holder of four public mutable references, with no methods.
 */
package unnamed;

public final class ComposeSlotHolder {
    public sq0 content;
    public kw behavior;
    public wt2 scope;
    public f20 handle;
}
