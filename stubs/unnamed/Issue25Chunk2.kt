// Stand-ins for the library names that first-commit files joined by issue 25 use (none of them called
// by another built file), each with only what those files call:
// - material3's design tokens (DesignTokens): ColorSchemeKeyTokens (ColorRole), ShapeKeyTokens
//   (ShapeRole) and the dp conversion (Dimens);
// - coil's AsyncImagePainter.State (PainterState) and ImageResult (ResultBase) that ErrorResult and
//   FailedResult extend;
// - the data an EventListener is handed (EventData; the first commit gives it no members);
// - Compose's DragInteraction.Stop and Cancel (ErrorValue, SuccessValue; Start is ValueBox) and
//   MutableInteractionSource.emit as a suspend call (ProcessorHolder.process), for EmitWrappedValue.
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

enum class ColorRole { Primary, OnPrimary, OnSurface, OnSurfaceVariant }

enum class ShapeRole { CornerExtraLarge }

object Dimens {
    /** Float.dp: a Dp is its value. */
    @JvmStatic fun dp(value: Float): Float = value
}

/** An image painter's state: the painter it shows. */
abstract class PainterState {
    abstract fun getPainter(): ImagePainter?
}

/** An image request's result (its kind is R8's constructor tag). */
abstract class ResultBase(@JvmField val kind: Int)

interface EventData

/** A drag's stop (DragInteraction.Stop) of its [box]. */
class ErrorValue(@JvmField val box: ValueBox) : WrappedValue()

/** A drag's cancel (DragInteraction.Cancel) of its [box]. */
class SuccessValue(@JvmField val box: ValueBox) : WrappedValue()

/** MutableInteractionSource.emit(item) as a suspend call: [ProcessorHolder.process] takes the caller's continuation as a ContinuationBase. */
suspend fun ProcessorHolder.process(item: WrappedValue): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
    process(item, object : ContinuationBase(continuation) {
        override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
    })
}
