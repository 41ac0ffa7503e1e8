package unnamed

import app.calretor.R

// The training patterns' screens (routes training and training/{patternId}): the list of patterns
// (the first commit gives no list, so this is the smallest one: each pattern's name, to open it, and
// New pattern), and the app side of the editor ReminderScreens.java builds: the lambdas it makes
// (restarts, the top bar, the body, the dialog's buttons, the pickers' contents and the bindings of
// the stage's controls). The editor's no-argument callbacks are Actions, called with null.

/** The route training: the stored patterns; a tap on one opens it, New pattern a new one (id 0). */
object PatternListRoute {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun compose(navigator: Navigator, viewModel: PatternList, composer: Composer) {
        val patterns = FlowStates.collectAsState(viewModel.patterns, composer).value as List<TrainingPattern>?
        Layouts.column(EmptyModifier.EMPTY, Spacing(0f), ColumnAlignment(-1f), composer) {
            val title = ComposableLambdaKt.rememberComposableLambda(-5, true, { c: Any?, _: Any? ->
                plainText(ResourceText.string(R.string.training_patterns_title, c as Composer), c)
            }, composer)
            val back = ComposableLambdaKt.rememberComposableLambda(-6, true, { c: Any?, _: Any? ->
                UiKit.iconButton({ navigator.popBackStack() }, null, c as Composer, BackIcon)
            }, composer)
            Bars.topBar(title, back, composer)
            composer.startReplaceGroup(if (patterns.isNullOrEmpty()) 0 else 1)
            if (patterns == null) {
                plainText(ResourceText.string(R.string.training_loading, composer), composer)
            } else if (patterns.isEmpty()) {
                plainText(ResourceText.string(R.string.training_no_patterns, composer), composer)
            }
            for (pattern in patterns.orEmpty()) {
                composer.startReplaceGroup(pattern.id.hashCode())
                emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically),
                    ClickableElement(true) { navigator.navigate("training/${pattern.id}") }.then(PaddingElement(16f, 12f, 16f, 12f))) {
                    plainText(pattern.name.ifBlank { ResourceText.string(R.string.training_untitled, composer) }, composer)
                }
                composer.endGroup(false)
            }
            composer.endGroup(false)
            UiKit.textButton({ navigator.navigate("training/0") }, null, true, ComposableLambdaKt.rememberComposableLambda(-7, true,
                { _: Any?, c: Any?, _: Any? -> plainText(ResourceText.string(R.string.training_new_pattern, c as Composer), c) }, composer), composer, 0)
        }
    }
}

/** The route training/{patternId}: the editor, which leaves by popping the route. */
object PatternEditorRoute {
    @JvmStatic fun compose(navigator: Navigator, viewModel: PatternDetail, composer: Composer) {
        val onDismiss = object : Action {
            override fun invoke(unused: Any?): Any? = navigator.popBackStack()
        }
        ReminderScreens.ViewModelScreen(onDismiss, viewModel, composer, 0)
    }
}

/** A stage's summary: its duration, target and how often it plays. */
internal fun stageSummary(stage: StageConfig, composer: Composer): String {
    val target = when (val cadence = stage.cadence) {
        FollowCadence -> ResourceText.string(R.string.training_target_none, composer)
        is OffsetCadence -> ResourceText.string(R.string.training_target_offset, composer) + " " + String.format("%+d", cadence.offset)
        is FixedCadence -> DataStoreEdit.formatString(R.string.training_target_bpm_value, arrayOf(cadence.bpm), composer)
    }
    val times = if (stage.repeats <= 0) ResourceText.string(R.string.training_repeats_once, composer)
    else DataStoreEdit.formatString(R.string.training_repeats_count, arrayOf(stage.repeats + 1), composer)
    return listOf(FloatBoxer.formatDuration(stage.durationSec * 1000L), target, times).joinToString(" · ")
}

/**
 * The editor's body (kind 1; Scaffold content): the pattern's name, a card for each stage (the open
 * one, [second] holding its index, with its editor) and Add stage (StateTask 16). [first] is the
 * pattern's state, [third] the view model. Kind 3 is the stage kind picker's content: the options in
 * [first] (a PairValue of label and kind each) for the stage [second], whose change goes to [third]
 * (StateTask 15).
 */
class BlockHolder(private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        when (kind.toInt()) {
            1 -> body(scope as ContentPadding, composer)
            3 -> kindPicker(composer)
            else -> error("BlockHolder kind $kind: its body is not in the first commit")
        }
        return Unit
    }

    private fun body(padding: ContentPadding, composer: Composer) {
        val pattern = (first as State).value as TrainingPattern?
        val open = second as StateCell
        val viewModel = third as PatternDetail
        Layouts.column(Layouts.paddedBy(EmptyModifier.EMPTY, padding), Spacing(8f), ColumnAlignment(-1f), composer) {
            composer.startReplaceGroup(if (pattern == null) 0 else 1)
            if (pattern == null) {
                plainText(ResourceText.string(R.string.training_loading, composer), composer)
            } else {
                val nameLabel = ComposableLambdaKt.rememberComposableLambda(-8, true, { lc: Any?, _: Any? ->
                    plainText(ResourceText.string(R.string.training_pattern_name, lc as Composer), lc)
                }, composer)
                PlaceholderWriter.ToggleRow(pattern.name, notifier { viewModel.rename(it as String) }, ModifierValues.base, false, null, nameLabel,
                    null, null, null, true, 0, 0, null, null, composer, 0)
                val count = pattern.stages.size
                pattern.stages.forEachIndexed { index, stage ->
                    composer.startReplaceGroup(index)
                    val toggle = action { open.value = if (open.value == index) null else index }
                    ReminderScreens.ThemedCard(stage, index > 0, stage.repeatWithPrevious, index, count, open.value == index, toggle,
                        notifier { viewModel.updateStage(index, it as StageConfig) }, notifier { viewModel.removeStage(index) }, toggle, null, composer, 0)
                    composer.endGroup(false)
                }
                // Add stage: StateTask 16 adds a new stage after the others and opens it.
                val addStage = object : Task {
                    override fun invoke(): Any? {
                        val stages = viewModel.editedStages()
                        val edited = ListScope().apply { addAll(stages) }
                        StateTask(16.toByte()).apply { target = edited; owner = stages; state = open }.run()
                        viewModel.setStages(edited.map { it as StageConfig })
                        return Unit
                    }
                }
                UiKit.textButton(addStage, null, true, ComposableLambdaKt.rememberComposableLambda(-9, true,
                    { _: Any?, bc: Any?, _: Any? -> plainText(ResourceText.string(R.string.training_add_stage, bc as Composer), bc) }, composer), composer, 0)
            }
            composer.endGroup(false)
        }
    }

    private fun kindPicker(composer: Composer) {
        val stage = second as StageConfig
        val onChange = third as ChangeNotifier
        for ((index, option) in (first as List<*>).withIndex()) {
            val pair = option as PairValue
            val label = ResourceText.string(pair.first as Int, composer)
            val chosen = stage.cadence.javaClass == pair.second!!.javaClass
            // StateTask 15 changes the stage's kind (only to another kind of target).
            val choose = StateTask(15.toByte()).apply { target = stage; owner = pair.second; state = onChange }
            composer.startReplaceGroup(index)
            emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), ClickableElement(true, choose)) {
                emitNode(composer, LayoutPolicy("RadioButton", null, null), ToggleableElement(chosen, true) { choose.run() }) {}
                plainText(label, composer)
            }
            composer.endGroup(false)
        }
    }
}

internal fun notifier(block: (Any?) -> Unit) = object : ChangeNotifier {
    override fun runContinuation(value: Any?): Any? {
        block(value)
        return Unit
    }
}

internal fun action(block: () -> Unit) = object : Action {
    override fun invoke(unused: Any?): Any? {
        block()
        return Unit
    }
}

/**
 * A stage control's binding (remembered by ReminderRow): the control's new value in a copy of the
 * stage [item], handed to [onChanged]. 0 the play count (repeats is one less), 1 the name, 2 the
 * duration (s), 3 the offset, 4 the BPM, 5 one track for the stage, 6 repeat with the previous stage.
 */
class PresetBindings(private val kind: Byte) : z01 {
    @JvmField var onChanged: ChangeNotifier? = null
    @JvmField var item: StageConfig? = null

    override fun b(handle: Any?): Any? {
        val stage = item!!
        val changed = when (kind.toInt()) {
            0 -> stage.copy(repeats = (handle as Int) - 1)
            1 -> stage.copy(name = handle as String)
            2 -> stage.copy(durationSec = handle as Int)
            3 -> stage.copy(cadence = OffsetCadence(handle as Int))
            4 -> stage.copy(cadence = FixedCadence(handle as Int))
            5 -> stage.copy(trackMode = if (handle as Boolean) TrackMode.OneTrack else TrackMode.EveryTrack)
            6 -> stage.copy(repeatWithPrevious = handle as Boolean)
            else -> error("PresetBindings kind $kind: its body is not in the first commit")
        }
        return onChanged!!.invoke(changed)
    }
}

/** A picker's surface: − (to [previous]), the value, + (to [next]); each handed to [onIndexChange]. */
class PresetBlock : Function2<Any?, Any?, Any?> {
    @JvmField var previous: Int? = null
    @JvmField var onIndexChange: ChangeNotifier? = null
    @JvmField var color = 0L
    @JvmField var value: String? = null
    @JvmField var next: Int? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        Layouts.row(EmptyModifier.EMPTY, Spacing(4f), Alignment.CenterVertically, composer) {
            step("−", previous, composer)
            TextKit.text(value!!, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0)
            step("+", next, composer)
        }
        return Unit
    }

    private fun step(label: String, to: Int?, composer: Composer) {
        val onIndexChange = onIndexChange!!
        emitNode(composer, LayoutPolicy("IconButton", null, null), ClickableElement(to != null) { onIndexChange.invoke(to) }) {
            plainText(label, composer)
        }
    }
}

/** A stage card's slots: 0 its name, 1 its summary. */
class CardSlotBlock(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var item: StageConfig? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        val stage = item!!
        plainText(if (kind.toInt() == 0) stage.name.ifBlank { ResourceText.string(R.string.training_untitled_stage, composer) } else stageSummary(stage, composer), composer)
        return Unit
    }
}

/**
 * A stage card's trailing controls: Edit ([onExpandToggle]) and More, whose menu ([toggleState] while
 * open) offers Remove, with the stage's index ([leadingIconRes]) handed to [onToggle], while the pattern
 * has more than one stage ([borderColor] is their count). A drag handle shows when [onDragStart] is
 * given; the stand-in delivers no drags.
 */
class SwitchSlotBlock : Function2<Any?, Any?, Any?> {
    @JvmField var toggleState: StateCell? = null
    @JvmField var onToggle: ChangeNotifier? = null
    @JvmField var leadingIconRes = 0
    @JvmField var borderColor = 0
    @JvmField var onExpandToggle: Action? = null
    @JvmField var onDragStart: Action? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        val menu = toggleState!!
        Layouts.row(EmptyModifier.EMPTY, Spacing(4f), Alignment.CenterVertically, composer) {
            button(R.string.training_edit, true, composer) { onExpandToggle!!.invoke(null) }
            button(R.string.training_more, true, composer) { menu.value = menu.value != true }
            composer.startReplaceGroup(if (menu.value == true) 1 else 0)
            if (menu.value == true) {
                button(R.string.training_remove_stage, borderColor > 1, composer) {
                    menu.value = false
                    onToggle!!.invoke(leadingIconRes)
                }
            }
            composer.endGroup(false)
            composer.startReplaceGroup(if (onDragStart == null) 2 else 3)
            if (onDragStart != null) IconKit.icon(DragIcon, "Reorder", EmptyModifier.EMPTY, 16L, composer)
            composer.endGroup(false)
        }
        return Unit
    }

    private fun button(label: Int, enabled: Boolean, composer: Composer, onClick: () -> Unit) {
        emitNode(composer, LayoutPolicy("TextButton", null, null), ClickableElement(enabled, onClick)) {
            plainText(ResourceText.string(label, composer), composer)
        }
    }

    private companion object {
        val DragIcon = VectorIcon("Filled.DragHandle", emptyList())
    }
}

/**
 * A stage card's open content: the stage's editor, ReminderRow([item], [enabled], [selected],
 * [onRemove]) (its fields are named after ThemedCard's parameters they come from: whether the stage
 * can repeat with the previous one, whether it does, and where its changes go).
 */
class CardContentBlock : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var item: StageConfig? = null
    @JvmField var enabled = false
    @JvmField var selected = false
    @JvmField var onRemove: ChangeNotifier? = null

    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        ReminderScreens.ReminderRow(item, enabled, selected, onRemove, c as Composer, 0)
        return Unit
    }
}

/** rememberSaveable's initial values: 17 the open stage (none), 18 whether the unsaved-changes dialog shows. */
class StateFactory(private val kind: Byte) : Action {
    override fun invoke(unused: Any?): Any? = when (kind.toInt()) {
        17 -> StateCell(null)
        18 -> StateCell(false)
        else -> error("StateFactory kind $kind: its body is not in the first commit")
    }
}

/** The editor's Back (kind 4): leaves when the pattern is as stored, else asks (the dialog). */
class ReminderHandler(private val kind: Byte) : Action {
    @JvmField var viewModel: PatternDetail? = null
    @JvmField var onDismiss: Action? = null
    @JvmField var state: State? = null
    @JvmField var dialogState: StateCell? = null

    override fun invoke(unused: Any?): Any? {
        check(kind.toInt() == 4) { "ReminderHandler kind $kind" }
        if (viewModel!!.matches(state!!.value as TrainingPattern?)) onDismiss!!.invoke(null) else dialogState!!.value = true
        return Unit
    }
}

/** The dialog's dismiss request (kind 5): closes it. */
class DismissAction(private val kind: Byte) : Action {
    @JvmField var dialogState: StateCell? = null

    override fun invoke(unused: Any?): Any? {
        dialogState!!.value = false
        return Unit
    }
}

/** The dialog's Keep editing (kind 10): closes it. */
class StateLambda(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var state: StateCell? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        val state = state!!
        emitNode(composer, LayoutPolicy("TextButton", null, null), ClickableElement(true) { state.value = false }) {
            plainText(ResourceText.string(R.string.training_keep_editing, composer), composer)
        }
        return Unit
    }
}

/** Kind 0: the dialog's Discard (closes it and leaves, [value] the dialog's state); kind 1: the editor's restart ([value] the view model). */
class ScreenBlock(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var value: Any? = null
    @JvmField var onDismiss: Action? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        if (kind.toInt() == 1) {
            ReminderScreens.ViewModelScreen(onDismiss, value as PatternDetail?, composer, RecomposeFlags.update(1))
            return Unit
        }
        val dialog = value as StateCell
        val onDismiss = onDismiss!!
        emitNode(composer, LayoutPolicy("TextButton", null, null), ClickableElement(true) {
            dialog.value = false
            onDismiss.invoke(null)
        }) {
            plainText(ResourceText.string(R.string.training_discard, composer), composer)
        }
        return Unit
    }
}

/**
 * The editor's top bar (kind 2): Back ([onBack], which asks before unsaved changes are lost), the
 * title and, while there are changes ([playing]: there are none), Save, which leaves ([onDismiss])
 * once the pattern is stored.
 */
class ScreenContent(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var viewModel: Any? = null
    @JvmField var onBack: Action? = null
    @JvmField var onDismiss: Action? = null
    @JvmField var playing = false

    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        val viewModel = viewModel as PatternDetail
        val onBack = onBack!!
        emitNode(composer, LayoutPolicy("TopAppBar", null, Alignment.CenterVertically), EmptyModifier.EMPTY) {
            UiKit.iconButton({ onBack.invoke(null) }, null, composer, BackIcon)
            plainText(ResourceText.string(R.string.training_pattern_title, composer), composer)
            val onDismiss = onDismiss!!
            emitNode(composer, LayoutPolicy("TextButton", null, null), ClickableElement(!playing) { viewModel.save { onDismiss.invoke(null) } }) {
                plainText(ResourceText.string(R.string.training_save, composer), composer)
            }
        }
        return Unit
    }
}

// The restarts of ReminderScreens' composables: each composes its function again with what it was given.

class ToggleRowBlock(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var enabled = false
    @JvmField var content: ComposableLambdaImpl? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        ReminderScreens.ToggleRow(enabled, content, c as Composer, RecomposeFlags.update(1))
        return Unit
    }
}

class TitleBlock(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var text: String? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        ReminderScreens.InfoText(text, c as Composer, RecomposeFlags.update(1))
        return Unit
    }
}

class ReminderRowBlock : Function2<Any?, Any?, Any?> {
    @JvmField var item: StageConfig? = null
    @JvmField var showDetails = false
    @JvmField var playing = false
    @JvmField var onChange: ChangeNotifier? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        ReminderScreens.ReminderRow(item, showDetails, playing, onChange, c as Composer, RecomposeFlags.update(1))
        return Unit
    }
}

class ThemedCardBlock : Function2<Any?, Any?, Any?> {
    @JvmField var item: StageConfig? = null
    @JvmField var enabled = false
    @JvmField var selected = false
    @JvmField var leadingIconRes = 0
    @JvmField var borderColor = 0
    @JvmField var scanning = false
    @JvmField var onClick: Action? = null
    @JvmField var onRemove: ChangeNotifier? = null
    @JvmField var onToggle: ChangeNotifier? = null
    @JvmField var onExpandToggle: Action? = null
    @JvmField var onDragStart: Action? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        ReminderScreens.ThemedCard(item, enabled, selected, leadingIconRes, borderColor, scanning, onClick, onRemove, onToggle, onExpandToggle,
            onDragStart, c as Composer, RecomposeFlags.update(1))
        return Unit
    }
}

class MessageBlock(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var title: String? = null
    @JvmField var checked = false
    @JvmField var onChange: ChangeNotifier? = null
    @JvmField var changed = 0

    override fun invoke(c: Any?, changed: Any?): Any? {
        ReminderScreens.TitledSwitch(title, checked, onChange, c as Composer, RecomposeFlags.update(this.changed or 1))
        return Unit
    }
}
