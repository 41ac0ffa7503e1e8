package unnamed

import app.calretor.CalretorApp

/**
 * A run's detail route (ScreenLambda 5, `session/{sessionId}`) on SettingsFlowHolder: its top bar
 * ("Session", Back, Delete session), the run's sections (StateSectionsBuilder: heading, statistics,
 * chart, the samples and events sections, each opened and closed by its toggle) in a lazy list, and
 * the dialog that deletes the run ("Delete this session?", Delete, Cancel), after which the history
 * shows again.
 */
internal object SessionScreen {
    fun compose(navigator: Navigator, entry: NavBackStackEntry, composer: Composer) {
        val app = (composer.consume(AndroidLocals.LocalContext) as android.content.Context).applicationContext as CalretorApp
        val vm = ViewModels.viewModel(SettingsFlowHolder::class.java, app.component.viewModelFactory(StateHandle.of(entry)), composer)
        val sessionId = entry.getArguments().getLong("sessionId")
        LaunchedEffects.launchedEffect(sessionId, composer) { vm.load(sessionId) }
        val detail = FlowStates.collectAsState(vm.uiState, composer)
        val showSamples = composer.remember { MutableState(false) }
        val showEvents = composer.remember { MutableState(false) }
        val dialog = composer.remember { MutableState(false) }
        val shown = detail.value as SessionDetailState
        // A deleted run leaves its detail for the history.
        LaunchedEffects.launchedEffect(shown.deleted, composer) { if (shown.deleted) navigator.popBackStack() }
        Layouts.column(EmptyModifier.EMPTY, Arrangement.spacedBy(0f), Alignment.CenterHorizontally, composer) {
            Bars.topBar(ComposableScreenLambda(10), navigationIcon(navigator, composer), composer, actions(dialog, composer))
            val run = shown.session
            composer.startReplaceGroup(if (run == null) 0 else 1)
            if (run != null) {
                val sections = StateSectionsBuilder()
                // The statistics go over the cadences measured (a zero is a moment without one).
                sections.hostedStates = ArrayList(shown.samples.map { (it as SessionBpmEntity).cadenceBpm }.filter { it > 0 })
                sections.sessionToken = run
                sections.selectedPosition = detail
                sections.tag = showSamples
                sections.selectedTracks = showEvents
                lazyColumn(EmptyModifier.EMPTY, null, sections, composer)
            }
            composer.endGroup(false)
            composer.startReplaceGroup(if (dialog.value == true) 1 else 0)
            if (dialog.value == true) {
                Dialogs.alert(
                    { dialog.value = false },
                    ComposableLambdaImpl(1131066413, { c: Any?, _: Any? ->
                        UiKit.textButton({ dialog.value = false; vm.delete(sessionId) }, null, true, DELETE, c as Composer, 4)
                    }, false),
                    ComposableLambdaImpl(-1934718643, { c: Any?, _: Any? -> UiKit.textButton({ dialog.value = false }, null, true, CANCEL, c as Composer, 4) }, false),
                    ComposableScreenLambda(8),
                    ComposableScreenLambda(9),
                    composer,
                )
            }
            composer.endGroup(false)
        }
    }

    private fun navigationIcon(navigator: Navigator, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(476911742, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ navigator.popBackStack() }, null, c as Composer, ComposableScreenLambda(11))
        }, composer)

    private fun actions(dialog: MutableState, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(-1542938016, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ dialog.value = true }, null, c as Composer, ComposableScreenLambda(12))
        }, composer)

    /** "Delete" and "Cancel" (ComposableLambda 11 and 12). */
    private val DELETE = ComposableLambdaImpl(-1171812218, ComposableLambda(11), false)
    private val CANCEL = ComposableLambdaImpl(2002530661, ComposableLambda(12), false)
}
