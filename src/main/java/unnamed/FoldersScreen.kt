package unnamed

import android.app.Activity
import android.content.Intent
import app.calretor.CalretorApp

/**
 * The music folders route (ScreenLambda 0) on LocalFoldersViewModel: its top bar ("Music Folders" and
 * Back), the folders-as-playlists switch row (ComposeLambda 2), the folder list with its empty state,
 * remove buttons and Add folder (ComposeLambda 4), the Scan button (ComposableLambda 4), what the scan
 * shows, and the scan dialog (UiActionHandler 16, ScanScreenContent 3 with its BPM-analysis checkbox,
 * confirmed through DeferredAction 1, dismissed by ComposableLambda 3).
 */
internal object FoldersScreen {
    /** The request code of the folder picker (ACTION_OPEN_DOCUMENT_TREE). */
    const val PICK_FOLDER = 41

    /** Opens the folder picker, whose folder is added; removes a folder. */
    private class FolderLauncher(private val activity: Activity, private val viewModel: LocalFoldersViewModel) : u42, FolderRemoval {
        override fun launch(input: Any?) = ActivityResults.launch(activity, PICK_FOLDER, Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)) { data ->
            data?.data?.let(viewModel::addFolder)
        }

        override fun remove(uri: String) = viewModel.removeFolder(uri)
    }

    fun compose(navigator: Navigator, entry: NavBackStackEntry, composer: Composer) {
        val activity = composer.consume(AndroidLocals.LocalContext) as Activity
        val app = activity.applicationContext as CalretorApp
        val vm = ViewModels.viewModel(LocalFoldersViewModel::class.java, app.component.viewModelFactory(StateHandle.of(entry)), composer)
        val state = FlowStates.collectAsState(vm.uiState, composer)
        val foldersAsPlaylists = FlowStates.collectAsState(vm.syncJob, composer)
        val dialog = composer.remember { MutableState(false) }
        val analyse = composer.remember { MutableState(true) }
        val launcher = composer.remember { FolderLauncher(activity, vm) }
        val none = EmptyModifier.EMPTY
        Layouts.column(none, Arrangement.spacedBy(8f), Alignment.CenterHorizontally, composer) {
            Bars.topBar(UiActionHandler(17), backButton(navigator, composer), composer)
            ComposeLambda(2).also { it.stateSource = foldersAsPlaylists; it.captured = composer.remember { FoldersAsPlaylists(vm) } }.d(ItemScope, composer, 0)
            ComposeLambda(4).also { it.stateSource = state; it.captured = launcher }.d(PaddingValues(0f, 0f, 0f, 0f), composer, 0)
            UiKit.button({ dialog.value = true }, null, true, null, null, null, null, SCAN, composer, 0, 4)
            val shown = state.value as FolderState
            shown.scan?.takeIf { it != ScanProgress.Idle }?.let { plainText(ScanText.describe(it, DetailLevel.Full), composer) }
            shown.scanRefused?.let { plainText(it, composer) }
            shown.error?.let { plainText(it, composer) }
            composer.startReplaceGroup(if (dialog.value == true) 1 else 0)
            if (dialog.value == true) {
                val confirm = DeferredAction(1).also { it.target = vm; it.state = dialog; it.extra = analyse }
                Dialogs.alert(
                    { dialog.value = false },
                    ComposableLambdaImpl(-91260144, { c: Any?, _: Any? -> UiKit.textButton(confirm, null, true, SCAN, c as Composer, 4) }, false),
                    ComposableLambdaImpl(1720451538, { c: Any?, _: Any? -> UiKit.textButton({ dialog.value = false }, null, true, CANCEL, c as Composer, 4) }, false),
                    UiActionHandler(16),
                    ScanScreenContent(3).also { it.state = analyse },
                    composer,
                )
            }
            composer.endGroup(false)
        }
    }

    /** The switch row's change: whether each music folder is a playlist. */
    private class FoldersAsPlaylists(private val viewModel: LocalFoldersViewModel) : na1 {
        override fun invoke(checked: Any?): Any? = viewModel.setFoldersAsPlaylists(checked as Boolean)
    }

    /** Back (UiActionHandler 18), which pops the back stack. */
    private fun backButton(navigator: Navigator, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(-1262361823, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ navigator.popBackStack() }, null, c as Composer, UiActionHandler(18))
        }, composer)

    /** "Scan" and "Cancel" (ComposableLambda 4 and 3). */
    private val SCAN = ComposableLambdaImpl(-1983510372, ComposableLambda(4), false)
    private val CANCEL = ComposableLambdaImpl(-1047732157, ComposableLambda(3), false)
}
