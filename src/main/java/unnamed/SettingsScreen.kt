package unnamed

import android.app.Activity
import android.content.Intent
import app.calretor.CalretorApp
import app.calretor.R

/**
 * The settings route (ScreenLambda 6) on SyncViewModel: its top bar ("Settings" and Back) over the
 * settings body (OptionListScreen) with the stored settings (SettingsShown): Select Playlists, the BPM
 * match threshold and auto-switch delay sliders, the switches, keep all run history, the training row
 * while training is on, and the local files' panel ([LocalFilesPanel]); its dialogs are [SettingsDialogs].
 */
internal object SettingsScreen {
    fun compose(navigator: Navigator, entry: NavBackStackEntry, composer: Composer) {
        val app = (composer.consume(AndroidLocals.LocalContext) as android.content.Context).applicationContext as CalretorApp
        val vm = ViewModels.viewModel(SyncViewModel::class.java, app.component.viewModelFactory(StateHandle.of(entry)), composer).listSources()
        val shown = FlowStates.collectAsState(vm.shown, composer).value as SettingsShown?
        val running = FlowStates.collectAsState(vm.running, composer)
        val source = FlowStates.collectAsState(vm.appContainer.itemsFlow, composer).value as RequestKey
        val options = shown?.options ?: SettingsKeys.DEFAULTS
        // A slider's value follows a drag; the stored value, once it changes, is shown again.
        val threshold = rememberFor(composer, options.bpmTolerance) { TimerSource(options.bpmTolerance.toFloat()) }
        val delayMs = shown?.autoSwitchDelayMs ?: 0L
        val delay = rememberFor(composer, delayMs) { TimerSource(delayMs / 1000f) }
        val rows = composer.remember { RowStates(navigator) }
        Layouts.column(EmptyModifier.EMPTY, Arrangement.spacedBy(0f), Alignment.CenterHorizontally, composer) {
            Bars.topBar(TITLE, backButton(navigator, composer), composer)
            OptionListScreen().also {
                it.options = vm
                it.selected = ChoiceInfos.of(source)
                it.theme = rows.playlists
                it.settings = shown ?: SettingsShown(androidx.datastore.preferences.core.emptyPreferences())
                it.navigator = rows.training
                it.choice = source
                it.showHeader = running
                it.listState = threshold
                it.showFooter = rows.showFooter
                it.titleState = delay
                it.colorScheme = rows.colorScheme
                it.expanded = rows.expanded
                it.currentRoute = rows.currentRoute
                it.extras = rows.extras
                it.query = rows.query
            }.invoke(PaddingValues(0f, 0f, 0f, 0f), composer, 0)
        }
    }

    /** remember(key) { make() }: made again when [key] changes. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rememberFor(composer: Composer, key: Any?, make: () -> T): T {
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (!changed && remembered !== Composer.Empty) return remembered as T
        return make().also { composer.updateRememberedValue(it) }
    }

    /**
     * The body's row actions and states: Select Playlists opens `playlists`, the training row `training`;
     * the rows the settings give nothing to (the footer, colour scheme and route rows, the query) stay empty.
     */
    private class RowStates(navigator: Navigator) {
        val playlists = object : Task { override fun invoke(): Any? = navigator.navigate("playlists") }
        val training = object : Task { override fun invoke(): Any? = navigator.navigate("training") }
        val showFooter = MutableState(false)
        val colorScheme = MutableState(null)
        val expanded = MutableState(object : InputValue { override fun isEmpty() = true })
        val currentRoute = MutableState(null)
        val extras = MutableState(null)
        val query = MutableState(null)
    }

    /** Back (ComposableScreenLambda 25), which pops the back stack. */
    private fun backButton(navigator: Navigator, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(-1516215741, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ navigator.popBackStack() }, null, c as Composer, ComposableScreenLambda(25))
        }, composer)

    /** "Settings" (ComposableScreenLambda 24). */
    private val TITLE = ComposableLambdaImpl(1207453212, ComposableScreenLambda(24), false)
}

/**
 * The local files' own settings, below the common rows: the folder triage mode (TriageScreen), the BPM
 * cache's counts (ScanScreenContent 5), Wipe local database & re-sync (its button's label is ToggleSelector:
 * wiping, syncing or idle), and the backup's Export and Import through the document picker, with the
 * message the last one left.
 */
class LocalFilesPanel(private val vm: SyncViewModel) : OptionPanel {
    override fun render(settings: TrainingSettings, onClose: Task, composer: UiComposer, changed: Int) {
        val c = composer as Composer
        val activity = c.consume(AndroidLocals.LocalContext) as Activity
        val options = (settings as? SettingsShown)?.options ?: SettingsKeys.DEFAULTS
        TriageScreen().triageOptions(TriageModeState(options.triageMode), NO_ACTION, c, 0)
        CollectionUtils.divider(null, 0f, 0L, c, 0, 7)
        val counts = FlowStates.collectAsState(vm.counts, c)
        Widgets.listItem(CACHE, null, ComposableLambdas.of(-1822402310, ScanScreenContent(5).also { it.state = counts }, c), null, null, null, c, 0, 0)
        val wiping = vm.wiping.value == true
        val syncing = (FlowStates.collectAsState(vm.primary, c).value as Map<*, *>).isNotEmpty()
        val wipeButton = ComposableLambdas.of(1466207211, { nc: Any?, _: Any? ->
            val label = ToggleSelector().also { it.flagA = wiping; it.flagB = syncing }
            UiKit.button({ vm.wipeDialog.value = true }, null, !wiping && !syncing, null, null, null, null, label, nc as Composer, 0, 0)
        }, c)
        Widgets.listItem(WIPE, null, null, null, wipeButton, null, c, 0, 0)
        CollectionUtils.divider(null, 0f, 0L, c, 0, 7)
        val backup = ComposableLambdas.of(-203911870, { nc: Any?, _: Any? ->
            val inner = nc as Composer
            UiKit.textButton({ pick(activity, EXPORT, Intent.ACTION_CREATE_DOCUMENT, vm::export) }, null, true, SettingLabels.button(R.string.backup_export), inner, 0)
            UiKit.textButton({ pick(activity, IMPORT, Intent.ACTION_OPEN_DOCUMENT, vm::previewImport) }, null, true, SettingLabels.button(R.string.backup_import), inner, 0)
        }, c)
        Widgets.listItem(BACKUP, null, null, null, backup, null, c, 0, 0)
        val message = FlowStates.collectAsState(vm.messageState, c).value as ShownMessage?
        c.startReplaceGroup(if (message != null) 1 else 0)
        if (message != null) plainText(message.resolve(activity.resources), c)
        c.endGroup(false)
    }

    /** Asks the document picker for the backup's file ([action]: create or open); its document goes to [onPicked]. */
    private fun pick(activity: Activity, requestCode: Int, action: String, onPicked: (android.net.Uri) -> Unit) {
        val intent = Intent(action).addCategory(Intent.CATEGORY_OPENABLE).setType("application/json")
        if (action == Intent.ACTION_CREATE_DOCUMENT) intent.putExtra(Intent.EXTRA_TITLE, "calretor-backup.json")
        ActivityResults.launch(activity, requestCode, intent) { data -> data?.data?.let(onPicked) }
    }

    companion object {
        /** The document picker's request codes for the backup's Export and Import. */
        const val EXPORT = 2201
        const val IMPORT = 2202

        private val NO_ACTION = object : ActionCallback { override fun invoke(): Any? = Unit }
        private val CACHE = ComposableLambdaImpl(-1047310129, ComposableScreenLambda(15), false)
        private val WIPE = ComposableLambdaImpl(1529030437, ComposableScreenLambda(16), false)
        private val BACKUP = ComposableLambdaImpl(-1932815216, SettingLabels.of(R.string.backup_title), false)
    }
}

/**
 * The settings' dialogs: keep only the 5 most recent runs (while turning keep-all-history off waits to be
 * confirmed: OK prunes, Cancel keeps them), wipe and re-scan (Wipe runs StateTask 14, Cancel is
 * ScanScreenContent 4), and the view model's own (an import to confirm).
 */
object SettingsDialogs {
    @JvmStatic fun show(options: OptionsModel, composer: Composer) {
        val vm = options as? SyncViewModel ?: return
        val count = FlowStates.collectAsState(vm.countState, composer).value as Int?
        composer.startReplaceGroup(if (count != null) 1 else 0)
        if (count != null) {
            val text = ResourceText.string(R.string.settings_keep_recent_runs_text, composer).format(count)
            Dialogs.alert(
                { vm.keepAllRuns() },
                ComposableLambdaImpl(-697052112, { c: Any?, _: Any? -> UiKit.textButton({ vm.keepRecentRuns() }, null, true, OK, c as Composer, 4) }, false),
                ComposableLambdaImpl(1359532048, { c: Any?, _: Any? -> UiKit.textButton({ vm.keepAllRuns() }, null, true, CANCEL, c as Composer, 4) }, false),
                ComposableScreenLambda(23),
                ComposableLambdaImpl(-1187206316, { c: Any?, _: Any? -> plainText(text, c as Composer) }, false),
                composer,
            )
        }
        composer.endGroup(false)
        val wipe = vm.wipeDialog.value == true
        composer.startReplaceGroup(if (wipe) 1 else 0)
        if (wipe) {
            val confirm = StateTask(14.toByte()).also { it.target = vm; it.owner = vm.wipeDialog; it.state = vm.wiping }
            Dialogs.alert(
                { vm.wipeDialog.value = false },
                ComposableLambdaImpl(389413957, { c: Any?, _: Any? -> UiKit.textButton(confirm, null, true, l11.o, c as Composer, 4) }, false),
                ScanScreenContent(4).also { it.state = vm.wipeDialog },
                ComposableScreenLambda(21),
                null,
                composer,
            )
        }
        composer.endGroup(false)
        val dialog = FlowStates.collectAsState(vm.dialogState, composer).value as Counts
        composer.startReplaceGroup(if (dialog.visible) 1 else 0)
        if (dialog.visible) {
            Dialogs.alert(
                { vm.dismissDialog() },
                ComposableLambdaImpl(-1572906520, { c: Any?, _: Any? -> UiKit.textButton({ vm.confirmDialog() }, null, true, SettingLabels.button(dialog.action!!), c as Composer, 4) }, false),
                ComposableLambdaImpl(803125866, { c: Any?, _: Any? -> UiKit.textButton({ vm.dismissDialog() }, null, true, CANCEL, c as Composer, 4) }, false),
                ComposableLambdaImpl(-1980151735, { c: Any?, _: Any? -> plainText(dialog.title!!, c as Composer) }, false),
                ComposableLambdaImpl(-84373289, { c: Any?, _: Any? -> plainText(dialog.text!!, c as Composer) }, false),
                composer,
            )
        }
        composer.endGroup(false)
    }

    /** "OK" and "Cancel" (ComposableLambda 10 and 17). */
    private val OK = ComposableLambdaImpl(-1400829713, ComposableLambda(10), false)
    private val CANCEL = ComposableLambdaImpl(1734559042, ComposableLambda(17), false)
}

/** The settings' labels that the first commit gives no composable for: the app's strings. */
object SettingLabels {
    /** A row's title: the string [resId]. */
    @JvmStatic fun of(resId: Int): Function2<Any?, Any?, Any?> = { c: Any?, _: Any? -> plainText(ResourceText.string(resId, c as Composer), c) }

    /** A button's content (RowScope, composer, changed): the string [resId]. */
    fun button(resId: Int) = ComposableLambdaImpl(resId, { _: Any?, c: Any?, _: Any? -> plainText(ResourceText.string(resId, c as Composer), c) }, false)

    /** A button's content: [text]. */
    fun button(text: String) = ComposableLambdaImpl(text.hashCode(), { _: Any?, c: Any?, _: Any? -> plainText(text, c as Composer) }, false)
}
