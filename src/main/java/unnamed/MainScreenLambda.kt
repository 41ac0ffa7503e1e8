package unnamed

import app.calretor.CalretorApp

/**
 * The `main` route's content (scope, back stack entry, composer, changed): the now-playing screen
 * (NowPlayingContent) fed by the main view model's flows, under a top bar whose Menu button opens the
 * menu (PlaylistCardsRow) in a drawer; during a run the manual range's gauge (ArcSlider) sits between them.
 * [second] and [third] are the graph's screen state and navigator; the Playlists button, the summary's BPM
 * range and the menu's rows open their routes.
 */
class MainScreenLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField var first: Any? = null
    @JvmField var second: MutableState? = null
    @JvmField var third: Navigator? = null

    override fun invoke(scope: Any?, entry: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        val app = (composer.consume(AndroidLocals.LocalContext) as android.content.Context).applicationContext as CalretorApp
        // ViewModelProvider's kind 6, built from the app's component.
        val vm = ViewModels.viewModel(BpmRangeController::class.java, app.component.viewModelFactory(StateHandle.of(entry as NavBackStackEntry)), composer)
        val navigator = third!!
        val ui = FlowStates.collectAsState(vm.minBpmPref, composer)
        val tempo = FlowStates.collectAsState(vm.tempoRange, composer)
        val mode = (ui.value as PlayerState).mode
        val content = NowPlayingContent()
        content.viewModel = vm
        content.uiState = FlowStates.collectAsState(vm.uiState, composer)
        content.errorMessage = FlowStates.collectAsState(vm.sourceError, composer)
        content.isRunning = mode == PlayerMode.Running
        content.nowPlaying = FlowStates.collectAsState(vm.nowPlaying, composer)
        content.isTriageMode = mode == PlayerMode.Triage
        content.canTriage = FlowStates.collectAsState(vm.remoteTriage, composer)
        content.artworkSource = MutableState(null)
        content.artworkRes = MutableState(null)
        content.speedState = FlowStates.collectAsState(vm.analysis, composer)
        content.resourceProvider = MutableState(vm.source)
        content.hasPlaylists = FlowStates.collectAsState(vm.hasPlaylists, composer)
        content.hasPlayable = FlowStates.collectAsState(vm.sourceReady, composer)
        content.bpmSummary = FlowStates.collectAsState(vm.selectionStats, composer)
        content.playlistKey = vm.sessionSource
        content.onAction = { navigator.navigate("bpm_distribution") }
        content.contentCallback = { navigator.navigate("playlists") }
        content.stateHolder = FlowStates.collectAsState(vm.hasPlayer, composer)
        // The menu (PlaylistCardsRow) in a drawer that the top bar's Menu button opens.
        var drawer = composer.rememberedValue()
        if (drawer === Composer.Empty) {
            drawer = ActionSink(false)
            composer.updateRememberedValue(drawer)
        }
        drawer as ActionSink
        val settings = FlowStates.collectAsState(vm.maxBpmPref, composer).value as SuggestionOptions
        val menu = PlaylistCardsRow()
        menu.theme = vm
        menu.modifier = TaskScope.remember(composer)
        menu.actions = drawer
        menu.state = RangeState()
        menu.focus = StateCell()
        menu.cardOne = task { vm.setTrainingEnabled(!settings.patternsEnabled) }
        menu.cardTwo = task { navigator.navigate("playlists") }
        menu.cardThree = task { navigator.navigate("history") }
        menu.cardFour = task { navigator.navigate("local_folders") }
        menu.cardFive = task { navigator.navigate("about") }
        menu.cardSix = task { navigator.navigate("settings") }
        menu.offsetOne = StateCell(settings.patternsEnabled)
        menu.offsetTwo = StateCell()
        val menuContent = ComposableLambdaKt.rememberComposableLambda(1751530240, true, { c: Any?, ch: Any? -> menu.invoke(null, c, ch) }, composer)
        val menuButton = ComposableLambdaKt.rememberComposableLambda(-1062207543, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ drawer.open() }, null, c as Composer, UiActionHandler(-1))
        }, composer)
        Drawers.modal(menuContent, drawer, composer) {
            Bars.topBar(TITLE, menuButton, composer)
            // During a run, the manual range's gauge.
            if (mode == PlayerMode.Running) ArcSlider.gauge(tempo.value as TempoRange, vm::commitRange, vm::setDragging, vm::followSteps, composer)
            content.invoke(PaddingValues(0f, 0f, 0f, 0f), composer, 0)
        }
        return Unit
    }

    private fun task(block: () -> Unit) = object : Task {
        override fun invoke(): Any? = block()
    }

    private companion object {
        /** The top bar's title: the app's name. */
        val TITLE = ComposableLambdaImpl(-1209347270, { c: Any?, _: Any? ->
            val composer = c as Composer
            TextKit.text(ResourceText.string(app.calretor.R.string.app_name, composer), null, 16L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 65534)
        }, false)
    }
}
