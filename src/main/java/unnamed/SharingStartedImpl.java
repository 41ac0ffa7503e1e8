/*
 * Sharing strategy whose command flow wraps a ShareInTask over the given state flow, whatever the
 * mode. The mode changes only what toString returns.
 */
package unnamed;

public final class SharingStartedImpl implements SharingStarted, Named {
    public static SharingStartedImpl INSTANCE;
    public final int mode;

    public SharingStartedImpl(int mode) {
        this.mode = mode;
    }

    @Override
    public Flow command(StateFlow stateFlow) {
        return Flows.create(new ShareInTask(2, null, stateFlow));
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 4:return "SharingStarted.Lazily";
            case 5:return "ReusedSlotId";
            default:return super.toString();
        }
    }
    public static SharingMode fromName(String str) {
        if (str != null) {
            // Enum valueOf throws IllegalArgumentException for an unknown name. A null name
            // returns null instead.
            return SharingMode.valueOf(str);
        }
        return null;
    }
}
