package unnamed

import app.calretor.CalretorApp

/**
 * The BPM distribution route (ScreenLambda 2) on SearchViewModel: its top bar ("BPM Distribution" and
 * Back, UiActionHandler 4 and 5) over PlaylistBpmContent: a spinner while it loads; with no playlist
 * selected the prompt, whose button opens `playlists`; else the list (BpmChartDraw2): the playlist
 * filter, the chart, and the recent runs' and the BPM ranges' sections, both hidden at first.
 */
internal object DistributionScreen {
    fun compose(navigator: Navigator, entry: NavBackStackEntry, composer: Composer) {
        val app = (composer.consume(AndroidLocals.LocalContext) as android.content.Context).applicationContext as CalretorApp
        val vm = ViewModels.viewModel(SearchViewModel::class.java, app.component.viewModelFactory(StateHandle.of(entry)), composer)
        val content = PlaylistBpmContent()
        content.uiState = FlowStates.collectAsState(vm.totalTracks, composer)
        content.onRetry = vm
        content.filterState = composer.remember { MutableState(false) }
        content.sortState = composer.remember { MutableState(false) }
        content.onRowClick = composer.remember { OpenPlaylists(navigator) }
        Layouts.column(EmptyModifier.EMPTY, Arrangement.spacedBy(0f), Alignment.CenterHorizontally, composer) {
            Bars.topBar(UiActionHandler(4), backButton(navigator, composer), composer)
            content.invoke(PaddingValues(0f, 0f, 0f, 0f), composer, 0)
        }
    }

    /** The prompt's button: the playlists screen, where playlists are selected. */
    private class OpenPlaylists(private val navigator: Navigator) : ActionCallback {
        override fun invoke(): Any? = navigator.navigate("playlists")
    }

    private fun backButton(navigator: Navigator, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(-1544046093, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ navigator.popBackStack() }, null, c as Composer, UiActionHandler(5))
        }, composer)
}
