// Stand-in for Compose's pointer input as the app's gesture code calls it: Modifier.pointerInput
// (PointerInputs.pointerInput, whose element holds the gesture block and runs it as awaitEachGesture
// does), AwaitPointerEventScope (PointerEventScope: awaitPointerEvent, awaitFirstDown, the input
// area's size, toPx and the view configuration's touch slop), PointerEventPass (PointerPass),
// PointerEvent, and HapticFeedback (ScrollHost, on the host's View). Compose's pointer system is not
// here: a host hands a node a sequence of events (PointerInputs.send; down, move and up with
// positions), and each one resumes, on the caller's thread, the gesture block that awaits it.
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewConfiguration
import java.util.WeakHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

enum class PointerPass { Initial, Main, Final }

/** The changes of one event, one per pointer. */
class PointerEvent(@JvmField val changes: List<PointerChange>)

/** ViewConfiguration: how far (px) a pointer moves before it counts as a drag. */
class PointerViewConfiguration(@JvmField val touchSlop: Float)

/** The input area: its size (an IntSize packed as Compose packs it, width high). */
class PointerNode(@JvmField val size: Long)

/** The scope a gesture block awaits events in. */
class PointerEventScope internal constructor(
    @JvmField val node: PointerNode,
    private val density: Float,
    @JvmField val viewConfiguration: PointerViewConfiguration,
) {
    internal var waiting: Continuation<PointerEvent>? = null

    fun toPx(dp: Float) = dp * density

    suspend fun awaitPointerEvent(pass: PointerPass): PointerEvent = suspendCoroutine { waiting = it }

    /** The first change of the next event in which every pointer went down. */
    suspend fun awaitFirstDown(requireUnconsumed: Boolean, pass: PointerPass): PointerChange {
        while (true) {
            val event = awaitPointerEvent(pass)
            if (event.changes.all { it.pressed && !it.previousPressed && !(requireUnconsumed && it.isConsumed) }) return event.changes[0]
        }
    }
}

/** Modifier.pointerInput's element: the gesture block, run once per gesture. */
class PointerInputElement(@JvmField val key: Any?, @JvmField val gesture: suspend (PointerEventScope) -> Unit) : ModifierElement() {
    override fun toString() = "pointerInput"
}

object PointerInputs {
    /** The gesture in progress on each node, kept across recompositions as Compose's input node keeps it. */
    private val gestures = WeakHashMap<LayoutNode, PointerEventScope>()

    @JvmStatic fun pointerInput(modifier: Modifier, key: Any?, gesture: suspend (PointerEventScope) -> Unit): Modifier =
        modifier.then(PointerInputElement(key, gesture))

    /**
     * The host's part: hands [events] in order to [node]'s pointerInput gesture (sized by its size
     * modifier, in [context]'s density and touch slop). An event that finds no gesture awaiting starts
     * one. A failure of the gesture is thrown here.
     */
    @JvmStatic fun send(node: LayoutNode, context: Context, events: List<PointerEvent>) {
        var input: PointerInputElement? = null
        var size: SizeElement? = null
        node.modifier.foldIn(null) { _: Any?, element: Any? ->
            if (element is PointerInputElement) input = element
            if (element is SizeElement) size = element
            null
        }
        val gesture = checkNotNull(input) { "the node takes no pointer input" }.gesture
        val density = context.resources.displayMetrics.density
        for (event in events) {
            val scope = gestures[node] ?: PointerEventScope(
                PointerNode(IntPacking.pack((size!!.width * density).roundToInt(), (size!!.height * density).roundToInt())),
                density,
                PointerViewConfiguration(ViewConfiguration.get(context).scaledTouchSlop.toFloat()),
            ).also { scope ->
                gestures[node] = scope
                gesture.startCoroutine(scope, Continuation(EmptyCoroutineContext) { result ->
                    gestures.remove(node)
                    result.getOrThrow()
                })
            }
            val waiting = scope.waiting ?: continue
            scope.waiting = null
            waiting.resume(event)
        }
    }

    /** One pointer's gesture: down at the first of [positions], a move to each next one, and up where it stopped. */
    @JvmStatic fun drag(id: Long, positions: List<Long>): List<PointerEvent> =
        positions.mapIndexed { index, position -> PointerEvent(listOf(PointerChange(id, position, true, index > 0))) } +
            PointerEvent(listOf(PointerChange(id, positions.last(), false, true)))
}

/** HapticFeedback: performs a feedback constant (HapticFeedbackConstants) on the host's view, if any. */
class ScrollHost(private val view: View?) {
    fun perform(type: Int) {
        view?.performHapticFeedback(type)
    }
}
