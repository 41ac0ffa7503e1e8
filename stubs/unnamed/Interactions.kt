// Stand-ins for Compose's interactions that first-commit files emit (EmitWrappedValue,
// InteractionCountTracker): DragInteraction.Stop and Cancel (ErrorValue, SuccessValue; Start is ValueBox),
// HoverInteraction (HoverEnter, HoverExit) and PressInteraction (PressStart, PressEnd), and
// MutableInteractionSource.emit as a suspend call (ProcessorHolder.process).
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ErrorValue(@JvmField val box: ValueBox) : WrappedValue

/** A drag's cancel (DragInteraction.Cancel) of its [box]. */
class SuccessValue(@JvmField val box: ValueBox) : WrappedValue

/** MutableInteractionSource.emit(item) as a suspend call: [ProcessorHolder.process] takes the caller's continuation as a ContinuationBase. */
suspend fun ProcessorHolder.process(item: WrappedValue): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
    process(item, object : ContinuationBase(continuation) {
        // As process does on its direct path, a resumed save gives Unit.
        override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow().let { Unit }
    })
}

/** HoverInteraction.Enter. */
class HoverEnter : WrappedValue

/** HoverInteraction.Exit of its [enter]. */
class HoverExit(@JvmField val enter: HoverEnter) : WrappedValue

/** PressInteraction.Press. */
class PressStart : WrappedValue

/** PressInteraction.Release of its [start]. */
class PressEnd(@JvmField val start: PressStart) : WrappedValue