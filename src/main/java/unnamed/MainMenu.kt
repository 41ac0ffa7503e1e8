package unnamed

import kotlinx.coroutines.launch

// The main screen's menu (PlaylistCardsRow): its rows' labels and icons, the toggle row's content and
// what a tap on a row does.

/** The menu rows' labels and icons (UiActionHandler): Playlists, History, Music Folders, About and Settings. */
object PlaylistCardContents {
    @JvmField val CARD_TWO_LABEL: ComposableBlock = ComposableLambdaImpl(-1390514311, UiActionHandler(23), false)
    @JvmField val CARD_TWO_EXTRA: ComposableBlock? = null
    @JvmField val CARD_THREE_LABEL: ComposableBlock = ComposableLambdaImpl(1218301424, UiActionHandler(10), false)
    @JvmField val CARD_THREE_EXTRA: ComposableBlock = ComposableLambdaImpl(-2010853617, UiActionHandler(24), false)
    @JvmField val CARD_FOUR_LABEL: ComposableBlock = ComposableLambdaImpl(-1122908017, UiActionHandler(17), false)
    @JvmField val CARD_FOUR_EXTRA: ComposableBlock? = null
    @JvmField val CARD_FIVE_LABEL: ComposableBlock = ComposableLambdaImpl(1485908622, UiActionHandler(25), false)
    @JvmField val CARD_FIVE_EXTRA: ComposableBlock = ComposableLambdaImpl(-235246479, UiActionHandler(26), false)
    @JvmField val CARD_SIX_LABEL: ComposableBlock = ComposableLambdaImpl(-1896590801, UiActionHandler(27), false)
    @JvmField val CARD_SIX_EXTRA: ComposableBlock = ComposableLambdaImpl(744376462, UiActionHandler(28), false)
}

/** The toggle row's content: 1 its label, 2 its switch, showing whether training is [checked] on. */
class CheckContent(@JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var checked = false

    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        if (kind.toInt() == 1) {
            TextKit.text(ResourceText.string(app.calretor.R.string.menu_training, composer), null, 16L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 65534)
        } else {
            Switches.switch(checked, null, composer)
        }
        return Unit
    }
}

/**
 * A tap on the toggle row: flips it ([onToggle]); the menu stays open. Kind 2 (the pattern editor's
 * switch rows, TitledSwitch) hands the opposite of [checked] to [listener].
 */
class ToggleAction() : Task, Action {
    private var kind = 0

    constructor(kind: Byte) : this() {
        this.kind = kind.toInt()
    }

    @JvmField var enabled = false
    @JvmField var state: RangeState? = null
    @JvmField var onToggle: Task? = null
    @JvmField var focus: StateCell? = null
    @JvmField var offset: StateCell? = null
    @JvmField var scope: TaskScope? = null
    @JvmField var actions: ActionSink? = null
    @JvmField var listener: ChangeNotifier? = null
    @JvmField var checked = false

    override fun invoke(): Any? = if (kind == 2) listener!!.invoke(!checked) else onToggle!!.invoke()

    override fun invoke(unused: Any?): Any? = invoke()
}

/** A tap on a menu row (0 to 4, the rows in order): closes the menu and runs the row's [action]. */
class CardAction(@JvmField val kind: Byte) : Task {
    @JvmField var action: Task? = null
    @JvmField var scope: TaskScope? = null
    @JvmField var actions: ActionSink? = null

    override fun invoke(): Any? {
        scope!!.launch { actions!!.close() }
        return action!!.invoke()
    }
}

/** A state the menu hands its toggle; the first commit gives it no member that anything reads. */
class RangeState
