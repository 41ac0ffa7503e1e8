// Stand-in for Compose's updateChangedFlags under the name the compiled callers give it.
package unnamed;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeFlags.update(flags);
    }
}
