package unnamed

import androidx.datastore.preferences.core.Preferences
import app.calretor.R

/**
 * The settings body's view model as OptionListScreen names it: the music sources to choose among,
 * each source's own settings panel, and the choice of a source. The settings' view model
 * (SyncViewModel) is one.
 */
abstract class OptionsModel : BaseViewModel() {
    @JvmField var choices = ArrayList<RequestKey>()
    @JvmField var panels: Map<RequestKey, OptionPanel> = emptyMap()

    abstract fun selectChoice(choice: RequestKey)
}

/** A source's own settings, shown under its title below the common rows. */
interface OptionPanel {
    fun render(settings: TrainingSettings, onClose: Task, composer: UiComposer, changed: Int)
}

/** How the settings show a music source: its title, its description and a count shown as its badge, if any. */
data class ChoiceInfo(@JvmField val titleRes: Int, @JvmField val descriptionRes: Int, @JvmField val badge: Number? = null)

object ChoiceInfos {
    @JvmStatic fun of(source: RequestKey) = when (source) {
        RequestKey.LOCAL_FILE -> ChoiceInfo(R.string.source_local_files, R.string.source_local_files_description)
    }
}

/** A choice among several: a clickable row with a radio button, its title and its description. */
internal fun radioRow(title: String, description: String, selected: Boolean, enabled: Boolean, onClick: Function0<*>, composer: Composer) {
    emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), ClickableElement(enabled, onClick)) {
        emitNode(composer, LayoutPolicy("RadioButton", null, null), ToggleableElement(selected, enabled) { onClick.invoke() }) {}
        emitNode(composer, LayoutPolicy("Column", null, null), EmptyModifier.EMPTY) {
            TextKit.text(title, null, 16L, 0L, null, 0L, null, 0L, 0, true, 0, 1, null, composer, 0, 0, 0)
            TextKit.text(description, null, 16L, 0L, null, 0L, null, 0L, 0, true, 0, 1, null, composer, 0, 0, 0)
        }
    }
}

object ChoiceRows {
    /** A music source to choose. */
    @JvmStatic fun choiceRow(title: String, description: TextValue, chosen: Boolean, enabled: Boolean, onClick: Task, composer: UiComposer, changed: Int) =
        radioRow(title, description.text, chosen, enabled, onClick, composer as Composer)
}

/** A settings row's lambda (OptionListScreen): [kind] tells the rows apart, the fields hold what it captured. */
abstract class SettingsLambda(@JvmField val kind: Byte) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
}

/**
 * A row's composable content (composer, changed). The first commit does not give the bodies of these;
 * the settings screen's are below (SettingsShown's settings on SyncViewModel), and the rows it gives no
 * setting to (the colour scheme's, the route's, the training status and controller rows) compose nothing.
 */
abstract class SettingsContent(kind: Byte) : SettingsLambda(kind), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

/** The badge row's headline: the badge's count. */
class BadgeContent(kind: Byte) : SettingsContent(kind) {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        TextKit.text(first.toString(), null, 16L, 0L, null, 0L, null, 0L, 0, true, 0, 1, null, composer as Composer, 0, 0, 0)
        return Unit
    }
}

class DetailContent(kind: Byte) : SettingsContent(kind)

/** The threshold row's slider (kind 1: [first] its value, [second] the settings' view model); kind 0, the query row, has none. */
class RowContent(kind: Byte) : SettingsContent(kind) {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val vm = second as? SyncViewModel
        if (kind.toInt() == 1 && vm != null) SettingSliders.threshold(first as TimerSource, vm, composer as Composer)
        return Unit
    }
}

/** A switch row's switch: the flag of its kind ([SettingSwitches]) in [first] (the settings), changed through [second]. */
class SwitchContent(kind: Byte) : SettingsContent(kind) {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val key = SettingSwitches.keys[kind.toInt()] ?: return Unit
        val settings = first as? SettingsShown
        val vm = second as? SyncViewModel ?: return Unit
        val checked = settings?.flag(key, SettingSwitches.default(key)) ?: SettingSwitches.default(key)
        Switches.switch(checked, { on: Boolean -> if (key == SettingsKeys.KEEP_ALL_HISTORY) vm.setKeepAllHistory(on) else vm.setFlag(key, on) }, composer as Composer)
        return Unit
    }
}

/** The summaries that follow the settings ([first]): 0 the runs kept (ScanScreenContent 6), 1 the auto-switch delay's title (7). */
class SummaryContent(kind: Byte) : SettingsContent(kind) {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val history = (first as? SettingsShown)?.history ?: RunHistoryState(false, true)
        ScanScreenContent(if (kind.toInt() == 0) 6 else 7).also { it.state = MutableState(history) }.e(composer, 0)
        return Unit
    }
}

/** The auto-switch delay's slider (kind 15: [second] its value in seconds, [third] the view model); kind 16, the route row's, has none. */
class TrailingContent(kind: Byte) : SettingsContent(kind) {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val vm = third as? SyncViewModel
        if (kind.toInt() == 15 && vm != null) SettingSliders.delay(second as TimerSource, vm, composer as Composer)
        return Unit
    }
}

/** The flag each switch row stores, by SwitchContent's kind, in the body's order. */
object SettingSwitches {
    @JvmField val keys: Map<Int, Preferences.Key<Boolean>> = mapOf(
        7 to SettingsKeys.MATCH_DOUBLE_TEMPO,
        0 to SettingsKeys.MATCH_HALF_TEMPO,
        1 to SettingsKeys.REPEAT_TRACKS_ON_RUNS,
        2 to SettingsKeys.WAIT_FOR_TRACK_END,
        3 to SettingsKeys.KEEP_ALL_HISTORY,
        4 to SettingsKeys.CORRECT_EXTERNAL_SKIPS,
        5 to SettingsKeys.TRAINING_COUNTDOWN,
        6 to SettingsKeys.SKIP_INTROS,
    )

    /** A flag's value before it is stored (the run's defaults). */
    fun default(key: Preferences.Key<Boolean>) = when (key) {
        SettingsKeys.MATCH_HALF_TEMPO -> SettingsKeys.DEFAULTS.halfTempo
        SettingsKeys.MATCH_DOUBLE_TEMPO -> SettingsKeys.DEFAULTS.doubleTempo
        SettingsKeys.TRAINING_COUNTDOWN -> SettingsKeys.DEFAULTS.countdownCues
        else -> false
    }
}

/** The settings' sliders: the value follows a drag, and its release stores it (ScrollLauncher: kind 1 an int, kind 0 seconds as ms). */
object SettingSliders {
    fun threshold(value: TimerSource, vm: SyncViewModel, composer: Composer) =
        Sliders.slider(value.floatValue, { value.value = it }, 1f..15f, 13, ScrollLauncher(1).also { it.viewModel = vm; it.timerSource = value }, composer)

    fun delay(value: TimerSource, vm: SyncViewModel, composer: Composer) =
        Sliders.slider(value.floatValue, { value.value = it }, 0f..10f, 19, ScrollLauncher(0).also { it.viewModel = vm; it.timerSource = value }, composer)
}
class SchemeContent(kind: Byte) : SettingsContent(kind)
class StatusContent(kind: Byte) : SettingsContent(kind)
class TintedIcon(kind: Byte) : SettingsContent(kind)
class ModeContent(kind: Byte) : SettingsContent(kind)

/** A source row's click: [first] (the view model) chooses [second] (the source). */
class ClickActions(kind: Byte) : SettingsLambda(kind), Task {
    override fun invoke(): Any? {
        (first as OptionsModel).selectChoice(second as RequestKey)
        return Unit
    }
}

/** A click that hands [second] (the selected source's info) to [first] (onSelect, onClose). */
class PickActions(kind: Byte) : SettingsLambda(kind), Task {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (first as Function1<Any?, Any?>).invoke(second).let { Unit }
}

/** A row's click that runs [first] (the action the screen is given: open a route). */
class OpenActions(kind: Byte) : SettingsLambda(kind), Task {
    override fun invoke(): Any? = (first as Function0<*>).invoke().let { Unit }
}

/** The route row's click on [first] (a state); the first commit gives no body for it, so it does nothing until the screen is wired. */
class ToggleActions(kind: Byte) : SettingsLambda(kind), Task {
    override fun invoke(): Any? = Unit
}
