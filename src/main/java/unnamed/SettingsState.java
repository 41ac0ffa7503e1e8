/*
 * A mutable settings record: an enabled flag, two timeouts, a rectangle config and eight slots,
 * all public and set directly.
 */
package unnamed;

public final class SettingsState {
    public boolean enabled;

    public Timeout firstTimeout;
    public Timeout secondTimeout;
    public Rect2 config;
    public Slot firstSlot;
    public Slot secondSlot;
    public Slot thirdSlot;
    public Slot fourthSlot;
    public Slot fifthSlot;
    public Slot sixthSlot;
    public Slot seventhSlot;
    public Slot eighthSlot;
}
