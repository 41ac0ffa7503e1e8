// Stand-in for the settings body's dialogs under the name Effects.showDialogs: the first commit does
// not give their composable (OptionListScreen only calls it, after every row), so it composes nothing
// until the settings screen is wired.
package unnamed;

public final class Effects {
    private Effects() {
    }

    public static void showDialogs(OptionsModel options, UiComposer composer, int changed) {
    }
}
