// Stand-ins for the library names that first-commit files use (none of them called
// by another built file), each with only what those files call:
// - material3's design tokens (DesignTokens): ColorSchemeKeyTokens (ColorRole), ShapeKeyTokens
//   (ShapeRole) and the dp conversion (Dimens);
// - coil's AsyncImagePainter.State (PainterState) and ImageResult (ResultBase) that ErrorResult and
//   FailedResult extend;
// - the data an EventListener is handed (EventData; the first commit gives it no members);
// - Compose's ContentScale (w00), ShaderBrush as FixedShaderBrush extends it (BrushBase), FocusRequester
//   (dy0, with its nodes) and FocusRequesterModifierNode (gy0), Color's equality (ColorUtils) and
//   Intrinsics.areEqual (ObjectChecks);
// - a fling callback and its direction (b7, rx0), for FlingListener;
// - a host of a flow (FlowHost), for FlowForwardCoroutine;
// - Compose's TransformOrigin.Center (OriginDefaults) and the scope an Interpolator resolves in
//   (InterpolationScope; the first commit gives it no members);
// - material3's SnackbarVisuals and a shown snackbar awaiting its result (RequestVisuals, ActiveRequest),
//   for KeyedRequestRunner; LayoutMeasureScope's supertype (LayoutContext, Compose's
//   IntrinsicMeasureScope); what a Listener and a ListenerSink take and extend (ListenerEvent, f93, ag0;
//   the first commit gives them no members).
package unnamed

import android.graphics.Shader
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow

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

/** ContentScale: computeScaleFactor(srcSize, dstSize) as c, a packed ScaleFactor. */
interface w00 {
    fun c(size: Long, destinationSize: Long): Long
}

/** A ShaderBrush that makes its shader for a size. */
abstract class BrushBase : ShaderBrush() {
    abstract fun createShader(size: Long): Shader
}

/** FocusRequester: the focus requester nodes attached to it (a). */
class dy0 {
    @JvmField val a = FocusRequesterNodes()
}

class FocusRequesterNodes {
    private val nodes = ArrayList<gy0>()

    fun attach(node: gy0) = nodes.add(node)

    fun detach(node: gy0) = nodes.remove(node)
}

/** FocusRequesterModifierNode: its requester (w). */
class gy0 : ModifierNode() {
    @JvmField var w: dy0? = null
}

object ColorUtils {
    /** Color's equals of two packed colours. */
    @JvmStatic fun equalsColor(first: Long, second: Long) = first == second
}

object ObjectChecks {
    @JvmStatic fun areEqual(first: Any?, second: Any?) = first == second
}

/** A fling's callback: b(direction). */
interface b7 {
    fun b(direction: rx0)
}

/** A fling's direction (1 forward, 2 back), boxed by a. */
class rx0(@JvmField val value: Int) {
    override fun toString() = "rx0($value)"

    companion object {
        @JvmStatic fun a(value: Int) = rx0(value)
    }
}

/** What holds a flow (stream). */
interface FlowHost {
    fun stream(): Flow<Any?>
}

/** TransformOrigin.Center, packed (flags: what compiled code reads to initialise the companion; not used). */
object OriginDefaults {
    @JvmField val flags = 0
    @JvmField val center = packFloats(0.5f, 0.5f)
}

interface InterpolationScope

/** SnackbarVisuals: its message, action label and duration. */
class RequestVisuals(@JvmField val message: String, @JvmField val actionLabel: String?, @JvmField val duration: RequestDuration)

/** A snackbar being shown: its visuals and the caller awaiting its result. */
class ActiveRequest(@JvmField val visuals: RequestVisuals, @JvmField val continuation: CancellableContinuation<Any?>)

interface LayoutContext

interface ListenerEvent

interface ag0

interface f93

