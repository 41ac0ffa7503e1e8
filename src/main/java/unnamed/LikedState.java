/*
 * Holds one player snapshot as a liked state. Equality, hash code and text form all come from that
 * snapshot, so two instances are equal when ColorMath.areEqual reports their snapshots equal.
 */
package unnamed;

/** Liked state holding a player snapshot. */
public final class LikedState implements PlayerStateHolder {
    public PendingItem snapshot;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LikedState)) return false;
        return ColorMath.areEqual(this.snapshot, ((LikedState) obj).snapshot);
    }

    @Override
    public final int hashCode() {
        return this.snapshot.hashCode();
    }

    @Override
    public final String toString() {
        return "Liked(snapshot=" + this.snapshot + ")";
    }
}
