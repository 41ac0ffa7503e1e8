/*
 * A mutable holder for a selection's index, active flag and count.
 */
package unnamed;

public final class SelectionState {
    public int index;
    public boolean isActive;
    public int count;
}
