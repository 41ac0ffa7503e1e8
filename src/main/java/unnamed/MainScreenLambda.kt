package unnamed

import app.calretor.CalretorApp

/**
 * The `main` route's content (scope, back stack entry, composer, changed): the now-playing screen
 * (NowPlayingContent) fed by the main view model's flows. [second] and [third] are the graph's
 * screen state and navigator; the Playlists button and the summary's BPM range open their routes.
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
        content.invoke(PaddingValues(0f, 0f, 0f, 0f), composer, 0)
        return Unit
    }
}
