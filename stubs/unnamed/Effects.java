// Stand-in for the settings body's dialogs under the name Effects.showDialogs: the first commit does
// not give their composable (OptionListScreen only calls it, after every row); the app's are
// SettingsDialogs. runEffect is the icon button ComposeAction's case 3 shows.
package unnamed;

public final class Effects {
    private Effects() {
    }

    public static void showDialogs(OptionsModel options, UiComposer composer, int changed) {
        SettingsDialogs.show(options, (Composer) composer);
    }

    /** An icon button: a clickable node, on while enabled (its icon, kind, has no members in the first commit). */
    public static void runEffect(StateType kind, Task onClick, Modifier modifier, boolean enabled, Object colors, Object interactionSource,
                                 Composer composer, int changed, int defaults) {
        ActionButtons.iconButton(onClick, modifier, enabled, composer);
    }
}
