/*
 * Each composition resolves the view model through the app component's factory for the back-stack
 * entry, collects its run stats as state, and remembers a dialog flag and the run-opening click.
 * The flag is the only state the parts share: the top bar's action sets it, while both dialog
 * buttons and the dismissal clear it, and Clear also calls clearHistory.
 */
package unnamed

import app.calretor.CalretorApp

/**
 * The history route (ScreenLambda 3) on BpmStatsViewModel: its top bar ("History", Back, Clear history),
 * the runs newest first or the empty text (ComposeLambda 1; a run opens `session/{id}`), and the dialog
 * that clears the history ("Clear all history?", confirmed by Clear, dismissed by Cancel).
 */
internal object HistoryScreen {
    fun compose(navigator: Navigator, entry: NavBackStackEntry, composer: Composer) {
        // The context's application is cast to the app class to reach its component, so any other
        // application class would fail here.
        val app = (composer.consume(AndroidLocals.LocalContext) as android.content.Context).applicationContext as CalretorApp
        val vm = ViewModels.viewModel(BpmStatsViewModel::class.java, app.component.viewModelFactory(StateHandle.of(entry)), composer)
        val runs = FlowStates.collectAsState(vm.stats, composer)
        // Remembered so that the dialog's open state survives recomposition; it starts closed.
        val dialog = composer.remember { MutableState(false) }
        // Remembered so that the list gets the same click object on every recomposition.
        val openRun = composer.remember { OpenRun(navigator) }
        Layouts.column(EmptyModifier.EMPTY, Arrangement.spacedBy(0f), Alignment.CenterHorizontally, composer) {
            Bars.topBar(UiActionHandler(10), navigationIcon(navigator, composer), composer, actions(dialog, composer))
            ComposeLambda(1).also { it.stateSource = runs; it.captured = openRun }.d(PaddingValues(0f, 0f, 0f, 0f), composer, 0)
            // The group key is 1 while the dialog is open and 0 while it is closed, so the
            // composer treats the two shapes as different groups; the endGroup below closes it
            // either way.
            composer.startReplaceGroup(if (dialog.value == true) 1 else 0)
            if (dialog.value == true) {
                Dialogs.alert(
                    { dialog.value = false },
                    ComposableLambdaImpl(1498431066, { c: Any?, _: Any? ->
                        UiKit.textButton({ dialog.value = false; vm.clearHistory() }, null, true, CLEAR, c as Composer, 4)
                    }, false),
                    ComposableLambdaImpl(-370531558, { c: Any?, _: Any? -> UiKit.textButton({ dialog.value = false }, null, true, CANCEL, c as Composer, 4) }, false),
                    UiActionHandler(8),
                    UiActionHandler(9),
                    composer,
                )
            }
            composer.endGroup(false)
        }
    }

    /** A tap on a run: its detail. */
    private class OpenRun(private val navigator: Navigator) : oq0 {
        /**
         * The tapped value goes into the route as it is, so a run id of 42 opens "session/42".
         */
        override fun b(value: Any?): Any? = navigator.navigate("session/$value")
    }

    private fun navigationIcon(navigator: Navigator, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(-1962870219, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ navigator.popBackStack() }, null, c as Composer, UiActionHandler(11))
        }, composer)

    /**
     * This action only opens the dialog; the history is cleared only by the dialog's Clear button.
     */
    private fun actions(dialog: MutableState, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(1312446401, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ dialog.value = true }, null, c as Composer, UiActionHandler(12))
        }, composer)

    /** "Clear" and "Cancel" (ComposableLambda 2 and 3). */
    private val CLEAR = ComposableLambdaImpl(-1425307549, ComposableLambda(2), false)
    private val CANCEL = ComposableLambdaImpl(1187862307, ComposableLambda(3), false)
}
