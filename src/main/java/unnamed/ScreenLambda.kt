package unnamed

/**
 * The top composable of a route of the graph (scope, back stack entry, composer, changed), by [kind]:
 * 0 local_folders, 1 playlists, 2 bpm_distribution, 3 history, 4 about, 5 session/{sessionId},
 * 6 settings, 7 intro_marks, 8 training, 9 training/{patternId}. [first] is the navigator.
 */
class ScreenLambda(@JvmField val kind: Byte) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField var first: Navigator? = null

    override fun invoke(scope: Any?, entry: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        val navigator = first!!
        when (kind.toInt()) {
            0 -> FoldersScreen.compose(navigator, entry as NavBackStackEntry, composer)
            1 -> PlaylistsScreen.compose(navigator, entry as NavBackStackEntry, composer)
            2 -> DistributionScreen.compose(navigator, entry as NavBackStackEntry, composer)
            3 -> HistoryScreen.compose(navigator, entry as NavBackStackEntry, composer)
            // About: its top bar, whose Back returns to where it was opened from.
            4 -> Bars.topBar(UiActionHandler(2), backButton(navigator, 3, composer), composer)
            5 -> SessionScreen.compose(navigator, entry as NavBackStackEntry, composer)
            6 -> SettingsScreen.compose(navigator, entry as NavBackStackEntry, composer)
            7 -> IntroMarksRoute.compose(navigator, viewModel(PagedLoadViewModel::class.java, entry, composer), composer)
            8 -> PatternListRoute.compose(navigator, viewModel(PatternList::class.java, entry, composer), composer)
            9 -> PatternEditorRoute.compose(navigator, viewModel(PatternDetail::class.java, entry, composer), composer)
        }
        return Unit
    }

    /** The route's view model (ViewModelProvider's kind of [modelClass]), built from the app's component with the route's arguments. */
    private fun <T : androidx.lifecycle.ViewModel> viewModel(modelClass: Class<T>, entry: Any?, composer: Composer): T {
        val app = (composer.consume(AndroidLocals.LocalContext) as android.content.Context).applicationContext as app.calretor.CalretorApp
        return ViewModels.viewModel(modelClass, app.component.viewModelFactory(StateHandle.of(entry as NavBackStackEntry)), composer)
    }

    /** The top bar's Back (UiActionHandler [icon]), which pops the back stack. */
    private fun backButton(navigator: Navigator, icon: Int, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(-1829355218, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ navigator.popBackStack() }, null, c as Composer, UiActionHandler(icon))
        }, composer)
}
