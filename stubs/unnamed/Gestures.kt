// Stand-in for Compose's gesture, animation, focus, drawer and semantics internals as the compiled
// callers name them: Animatable (AnimationController) with its AnimationState (AnimationTarget),
// AnimationScope and its state sync (AnimationHelpers); ScrollingLogic (ScrollLogic) and the
// scrollable's animation and nested-scroll holders (ScrollAnimator, ScrollScopeHolder), a draggable's
// fling dispatch (ScrollDispatcher, FlingTarget, ScrollNode), Orientation (ScrollAxis), ScrollConfig
// (ScrollConfig, ScrollDefaults); FocusTargetNode (FocusTarget) and FocusOwner; DrawerState
// (DrawerHost, DrawerState, DrawerValue) and its dismiss action (DismissLambda); the semantics
// receiver, keys and actions (SemanticsReceiver, SemanticsKey, SemanticsKeys, SemanticsActions,
// AccessibilityAction). Nothing is animated over time: values change at once.
package unnamed

import kotlinx.coroutines.launch

/** AnimationState: the animated value. */
class AnimationTarget(initial: Any?) {
    @JvmField val valueState = MutableState(initial)
}

/** Animatable: its state and the bounds ([lowerBound], [upperBound]; Float values) it clamps to. */
class AnimationController(initial: Any?, private val lowerBound: Float?, private val upperBound: Float?) {
    @JvmField val animationState = AnimationTarget(initial)

    fun clamp(value: Any?): Any? =
        if (value is Float) value.coerceIn(lowerBound ?: Float.NEGATIVE_INFINITY, upperBound ?: Float.POSITIVE_INFINITY) else value
}

/** The scope of a running animation: its current value, until cancelled. */
class AnimationScope(@JvmField val value: SnapshotValue) {
    var isRunning = true
        private set

    fun cancel() {
        isRunning = false
    }
}

object AnimationHelpers {
    /** Copies the running animation's value into its state. */
    @JvmStatic fun syncState(scope: AnimationScope, state: AnimationTarget) {
        state.valueState.value = scope.value.value
    }
}

enum class ScrollAxis { Vertical, Horizontal }

/**
 * ScrollingLogic: turns a scroll delta along [axis] into an Offset, reversed when [reverseDirection],
 * and hands it to [consume], which scrolls and returns the amount it took. It dispatches to no
 * nested-scroll parent, so its nested scope is itself.
 */
class ScrollLogic(private val axis: ScrollAxis, private val reverseDirection: Boolean, private val consume: (Float) -> Float) {
    @JvmField val nestedScope: Any = this

    fun convert(delta: Float) = if (axis == ScrollAxis.Horizontal) packFloats(delta, 0f) else packFloats(0f, delta)

    fun toFloat(offset: Long) = if (axis == ScrollAxis.Horizontal) unpackX(offset) else unpackY(offset)

    fun applyDirection(offset: Long) = if (reverseDirection) PolygonOps.scale(-1f, offset) else offset

    /** Scrolls by [offset] (from [source]) and returns the offset consumed. */
    fun performScroll(scope: Any?, offset: Long, source: Int) = convert(consume(toFloat(offset)))
}

class ScrollScopeHolder(@JvmField val logic: ScrollLogic)

/** A scroll animation on [scrollLogic]; [reverse] flips the sign of its deltas. */
class ScrollAnimator(@JvmField val scrollLogic: ScrollLogic, @JvmField val reverse: Boolean)

fun interface FlingTarget {
    fun accept(velocity: Float)
}

class ScrollDispatcher(@JvmField val target: FlingTarget)

class ScrollNode(@JvmField val reverseDirection: Boolean)

/** ScrollConfig: how a platform scrolls; the stand-in's has nothing to tune. */
class ScrollConfig

object ScrollDefaults {
    @JvmField val defaultConfig = ScrollConfig()
}

/** A focus target node. */
class FocusTarget

class FocusOwner(@JvmField val rootNode: FocusTarget)

enum class DrawerValue { Closed, Open }

class DrawerState(initial: DrawerValue) {
    @JvmField val currentValue = MutableState(initial)
}

/** A navigation drawer's state; closing it is immediate. */
class DrawerHost(initial: DrawerValue) {
    @JvmField val state = DrawerState(initial)

    suspend fun close() {
        state.currentValue.value = DrawerValue.Closed
    }
}

/** The drawer's dismiss action: closes [first] in [second] and reports it handled. */
class DismissLambda(kind: Byte) : () -> Boolean {
    @JvmField var first: DrawerHost? = null
    @JvmField var second: TaskScope? = null

    override fun invoke(): Boolean {
        val drawer = first!!
        second!!.launch { drawer.close() }
        return true
    }
}

open class SemanticsKey(@JvmField val name: String) {
    override fun toString() = name
}

object SemanticsKeys {
    @JvmField val textKey = SemanticsKey("PaneTitle")
}

object SemanticsActions {
    @JvmField val dismissAction = SemanticsKey("Dismiss")
}

/** An accessibility action: its label and what it does (true when handled). */
class AccessibilityAction(@JvmField val label: String?, @JvmField val action: Function0<*>?)

/** The semantics a node's modifier sets. */
class SemanticsReceiver {
    @JvmField val values = LinkedHashMap<SemanticsKey, Any?>()

    fun set(key: SemanticsKey, value: Any?) {
        values[key] = value
    }
}
