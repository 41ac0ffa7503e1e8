// Stand-ins for the Compose pieces ComposeAction.java's cases call under these names: a button with
// a content lambda (CollectionUtils.showContainer, its onClick PanelOwner; Flows.kt), Composer.Empty
// (SlotMarkers, SlotMarker), a layout modifier's measure step (ConstraintsUtils, SizeMath, Alignments,
// PlaceableHolder; MeasureScope, Measurable, Placeable and SizeSource each in its own file), an icon
// button (Effects.runEffect, StateType), a labelled row (LabelUtils, DraftBean), the composition local
// of the layout direction (CompositionLocals), Orientation, rememberUpdatedState (ErrorMapper),
// derivedStateOf (DerivedStates, DerivedValue), a state of a value (LazyStates), a draggable's modifier
// (ScrollerUtils, DirectionHolder, Padding, ModifierValue), and the compiled lambda classes whose bodies
// the first commit does not hold (ComposeBody, Capture, StateReader, MemoRecord, EdgeCallback,
// TaskCapture; they say so when run). Nothing is measured, drawn or dragged.
package unnamed

/** A button's onClick as ComposeAction's cases 0, 1, 5 and 6 hold it. */
interface PanelOwner : Task

/** Composer.Empty under these names. */
object SlotMarkers {
    @JvmField val EMPTY: Any = Composer.Empty
}

object SlotMarker {
    @JvmField val EMPTY: Any = Composer.Empty
}

/** The content lambdas of ComposeAction's cases 0, 1, 5 and 6 (kind: which), over [flag] and [items]. */
class ComposeBody(kind: Byte) : MissingBody("ComposeBody", kind.toInt()), Function3<Any?, Any?, Any?, Any?> {
    @JvmField var flag = false
    @JvmField var items: List<*>? = null

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = missing()
}

/** Click handlers over two captured values ([first], [second]); kind is R8's case number. */
class Capture(kind: Byte) : MissingBody("Capture", kind.toInt()), Task {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    override fun run(): Any? = missing()
}

/** A click handler over a node and a task (kind 14). */
class TaskCapture(kind: Byte) : MissingBody("TaskCapture", kind.toInt()), Task {
    @JvmField var node: NodeRef? = null
    @JvmField var task: Task? = null

    override fun run(): Any? = missing()
}

/** What the default case's click handler captures beside its task. */
interface NodeRef

/** The receiver of the default case's content. */
interface ContentScope

/** Compose's Constraints boxed: [value] packs min and max width and height, 16 bits each (0xFFFF: no bound). */
class ConstraintsUtils(@JvmField val value: Long) {
    companion object {
        private const val INFINITE = 0xFFFF

        private fun part(constraints: Long, index: Int) = (constraints ushr (16 * (3 - index)) and 0xFFFF).toInt()

        private fun bound(value: Int) = if (value == INFINITE) Int.MAX_VALUE else value

        @JvmStatic fun of(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            fun pack(value: Int) = if (value == Int.MAX_VALUE) INFINITE.toLong() else value.coerceIn(0, INFINITE - 1).toLong()
            return (pack(minWidth) shl 48) or (pack(maxWidth) shl 32) or (pack(minHeight) shl 16) or pack(maxHeight)
        }

        @JvmStatic fun minWidth(constraints: Long) = part(constraints, 0)

        @JvmStatic fun maxWidth(constraints: Long) = bound(part(constraints, 1))

        @JvmStatic fun minHeight(constraints: Long) = part(constraints, 2)

        @JvmStatic fun maxHeight(constraints: Long) = bound(part(constraints, 3))

        /** Constraints.copy(minWidth, maxWidth, minHeight, maxHeight) with a defaults mask (bit n: argument n keeps its value). */
        @JvmStatic fun constrain(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int) = of(
            if (defaults and 1 != 0) minWidth(constraints) else minWidth,
            if (defaults and 2 != 0) maxWidth(constraints) else maxWidth,
            if (defaults and 4 != 0) minHeight(constraints) else minHeight,
            if (defaults and 8 != 0) maxHeight(constraints) else maxHeight,
        )
    }
}

/** Constraints.constrainWidth and constrainHeight: a size held within the bounds. */
object SizeMath {
    @JvmStatic fun constrainWidth(width: Int, constraints: Long) =
        width.coerceIn(ConstraintsUtils.minWidth(constraints), ConstraintsUtils.maxWidth(constraints))

    @JvmStatic fun constrainHeight(height: Int, constraints: Long) =
        height.coerceIn(ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints))
}

/** A layout's alignment lines: none. */
object Alignments {
    @JvmField val EMPTY: Map<Any?, Int> = emptyMap()
}

/** The placement step of a layout (kind 3): it places [placeable] at the origin. */
class PlaceableHolder(@JvmField val kind: Byte) : Function1<Any?, Any?> {
    @JvmField var placeable: Placeable? = null

    override fun invoke(scope: Any?): Any? {
        (scope as? PlacementScope)?.place(placeable!!, 0, 0)
        return Unit
    }
}

/** Placeable.PlacementScope: where a layout puts its children. */
interface PlacementScope {
    fun place(placeable: Placeable, x: Int, y: Int)
}

/** What ComposeAction's case 3 hands its icon button first (ColorMath.defaultType); the first commit gives it no members. */
class StateType

/** A row with a label that is clicked as one (LabelUtils.labelRow), and the bean it labels. */
open class DraftBean(@JvmField val jobNumber: String?)

object LabelUtils {
    /** A clickable row showing [label] (when there is one), marked selected when [selected]. */
    @JvmStatic fun labelRow(selected: Boolean, onClick: Task, label: String?, composer: Composer, changed: Int) {
        val modifier = ToggleableElement(selected, false) {}.then(ClickableElement(true, onClick))
        emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), modifier) {
            if (label != null) plainText(label, composer)
        }
    }
}

/** Compose's LocalLayoutDirection under this holder's name. */
object CompositionLocals {
    @JvmField val LayoutDirection = CompositionLocal { unnamed.LayoutDirection.Ltr }
}

enum class Orientation { Vertical, Horizontal }

/** A draggable's state: its [direction] (an Orientation) and how far it has moved ([progress]). */
class DirectionHolder(@JvmField val direction: ObservableValue, @JvmField val progress: FloatValue)

/** A float state read through value(). */
fun interface FloatValue {
    fun value(): Float
}

/** PaddingValues under the name the draggable's modifier takes them by. */
interface Padding

/** A Modifier as ComposeAction's case 7 gives it back. */
interface ModifierValue : Modifier

/** Reads a draggable's state (kind 1 over [holder]). */
class StateReader(kind: Byte) : MissingBody("StateReader", kind.toInt()), ChangeNotifier {
    @JvmField var holder: DirectionHolder? = null

    override fun runContinuation(value: Any?): Any? = missing()
}

/** rememberUpdatedState(value): a remembered state that each composition sets to [value]. */
object ErrorMapper {
    @JvmStatic fun mapErrors(value: Any?, composer: Composer): MutableStateHolder {
        val remembered = composer.rememberedValue()
        val state = if (remembered === Composer.Empty) MutableState(value).also { composer.updateRememberedValue(it) } else remembered as MutableState
        state.value = value
        return state
    }
}

/** A derived state's calculation over [state] (kind 9). */
class MemoRecord(kind: Byte) : MissingBody("MemoRecord", kind.toInt()), Function0<Any?> {
    @JvmField var state: MutableStateHolder? = null

    override fun invoke(): Any? = missing()
}

/** derivedStateOf(calculation): a state whose value is the calculation's, worked out when read. */
class DerivedValue(private val calculation: Function0<*>) : State {
    override val value: Any? get() = calculation.invoke()
}

object DerivedStates {
    @JvmStatic fun create(calculation: Function0<*>) = DerivedValue(calculation)
}

/** What a draggable does when it reaches its start (kind 0) or end (kind 1) over [holder]. */
class EdgeCallback(kind: Byte) : MissingBody("EdgeCallback", kind.toInt()), Function1<Any?, Any?> {
    @JvmField var holder: DirectionHolder? = null

    override fun invoke(value: Any?): Any? = missing()
}

/** mutableStateOf(value). */
object LazyStates {
    @JvmStatic fun of(value: Any?): MutableStateHolder = MutableState(value)
}

/** Modifier.draggable's element: the gesture's state, its orientation, whether it is on and reversed. */
class DraggableElement(
    @JvmField val state: GestureState,
    @JvmField val orientation: Orientation,
    @JvmField val enabled: Boolean,
    @JvmField val reverseDirection: Boolean,
    @JvmField val padding: Padding?,
) : ModifierElement(), ModifierValue {
    override fun toString() = "draggable($orientation, enabled=$enabled)"
}

object ScrollerUtils {
    @JvmStatic fun createScroller(state: GestureState, orientation: Orientation, enabled: Boolean, forward: Boolean, padding: Padding?): ModifierValue =
        DraggableElement(state, orientation, enabled, !forward, padding)
}

object ActionButtons {
    /** IconButton: a clickable node, on while [enabled]. */
    @JvmStatic fun iconButton(onClick: Task, modifier: Modifier?, enabled: Boolean, composer: Composer) =
        emitNode(composer, LayoutPolicy("IconButton", null, null), (modifier ?: EmptyModifier.EMPTY).then(ClickableElement(enabled, onClick))) {}
}
