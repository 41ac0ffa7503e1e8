/*
 * Declares an on/off switch that can be both read and changed.
 */
package unnamed;

public interface BooleanFlag {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
