// Stand-in for Compose's updateChangedFlags under the name the compiled callers give it; and, merged
// under the same name by R8, the padding modifiers, collectAsState and material3's AlertDialog as the
// pattern editor calls them.
package unnamed;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeFlags.update(flags);
    }

    /** Modifier.padding(start, top, end, bottom) with a defaults mask (bit n: side n is 0). */
    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return androidx.compose.foundation.layout.b.k(modifier, start, top, end, bottom, defaults);
    }

    /** Modifier.padding(horizontal, vertical) with a defaults mask (bit 0: no horizontal, bit 1: no vertical padding). */
    public static Modifier paddingHorizontal(Modifier modifier, float horizontal, float vertical, int defaults) {
        return androidx.compose.foundation.layout.b.i(modifier, horizontal, vertical, defaults);
    }

    /** StateFlow.collectAsState(). */
    public static State observeState(Object flow, Composer composer) {
        return FlowStates.collectAsState((kotlinx.coroutines.flow.StateFlow<?>) flow, composer);
    }

    /**
     * material3 AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, text, ...): a
     * dialog node holding the text and the two buttons. The dismiss request has no trigger in the
     * stand-in (nothing is tapped outside the dialog).
     */
    public static void alertDialog(Action onDismissRequest, ComposableLambdaImpl confirmButton, Modifier modifier, ComposableLambdaImpl dismissButton,
            ComposableLambdaImpl text, Object title, Object shape, long containerColor, long iconContentColor, long titleContentColor,
            long textContentColor, Object properties, Composer composer, int changed, int defaults) {
        Dialogs.alert(text, confirmButton, dismissButton, composer);
    }
}
