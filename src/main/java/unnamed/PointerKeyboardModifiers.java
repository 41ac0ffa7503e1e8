/*
 * Wraps one int, so two instances are equal, hash alike and print alike exactly when packedValue
 * matches. The field is mutable, so changing it alters the hash of an instance already used as a
 * key.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public int packedValue;

    @Override
    public final boolean equals(final Object o) {
        return o instanceof PointerKeyboardModifiers && this.packedValue == ((PointerKeyboardModifiers)o).packedValue;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return "PointerKeyboardModifiers(packedValue=" + this.packedValue + ')';
    }
}
