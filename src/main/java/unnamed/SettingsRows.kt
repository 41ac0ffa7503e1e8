package unnamed

import androidx.lifecycle.ViewModel
import app.calretor.R

/**
 * The settings body's view model as OptionListScreen names it: the music sources to choose among,
 * each source's own settings panel, and the choice of a source. The settings' view model
 * (SyncViewModel) takes this shape when the settings route is wired.
 */
abstract class OptionsModel : ViewModel() {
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
 * A row's composable content (composer, changed). The first commit does not give the bodies of these
 * (which setting a switch shows, what a summary or a trailing control says), so until the settings
 * screen is wired they compose nothing; BadgeContent shows its number.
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
class RowContent(kind: Byte) : SettingsContent(kind)
class SwitchContent(kind: Byte) : SettingsContent(kind)
class SummaryContent(kind: Byte) : SettingsContent(kind)
class TrailingContent(kind: Byte) : SettingsContent(kind)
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
