package unnamed;

/**
 * Immutable pair of an int mode and an enabled flag, with DEFAULT as (0, false). Equality needs
 * the exact same class and both fields equal.
 */
public final class ModeFlags {
    public static final ModeFlags DEFAULT = new ModeFlags(0, false);
    public final boolean enabled;
    public final int mode;

    public ModeFlags(int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ModeFlags.class != obj.getClass()) {
            return false;
        }
        ModeFlags modeFlags = (ModeFlags) obj;
        return this.mode == modeFlags.mode && this.enabled == modeFlags.enabled;
    }

    @Override
    public final int hashCode() {
        // The flag takes the low bit, so mode=3 with enabled=true hashes to 3*2 + 1 = 7.
        return (this.mode << 1) + (this.enabled ? 1 : 0);
    }
}
