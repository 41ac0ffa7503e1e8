/*
 * Resolves exactly one SlotKey, matched by identity. accepts is true only for the target; resolve
 * returns valueState's value for it and calls Check.fail for any other key.
 */
package unnamed;

public final class SingleKeyValue extends FloatPacker {
    public SlotKey target;
    public ValueState valueState;

    @Override
    public final Object resolve(SlotKey key) {
        if (key == target) {
            return valueState.getValue();
        }
        Check.fail("Check failed.");
        return null;
    }

    @Override
    public final boolean accepts(SlotKey key) {
        return key == target;
    }
}
