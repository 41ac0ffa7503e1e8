// Stand-in for Compose's drawing API as the compiled callers name it: DrawScope (with the defaults of
// drawPath, drawLine, drawCircle, drawRoundRect and drawRect, drawBar), CanvasDrawScope and ContentDrawScope, the draw
// context (CanvasDrawContext) with its transform (DrawTransform) and Canvas (DrawCanvas), Paint
// (HighlightPaint), DrawStyle (DrawStyleSpec: FillStyle, StrokeStyle), Brush (BrushSpec), Path
// (ArcPath over an android.graphics.Path, PathFactory), Rect (BoundsRect, Rect2), the packed
// Offset/Size/Velocity helpers (PackedOffset, OffsetFactory, PolygonOps, ArcUtils, BoxedSize,
// PackedVelocity), Color (ColorOps), LayoutDirection, PaddingValues (PaddingSpec),
// Alignment.Horizontal (HorizontalAlignment) and the graphics layer scope (GraphicsScope,
// GraphicsModifier). It draws no pixels: a canvas only counts its saves.
package unnamed

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.roundToInt

/** An Offset or Size as Compose packs it: x (width) in the high 32 bits, y (height) in the low, as float bits. */
internal fun packFloats(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

internal fun unpackX(packed: Long) = Float.fromBits((packed shr 32).toInt())

internal fun unpackY(packed: Long) = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

object PackedOffset {
    @JvmStatic fun getX(offset: Long) = unpackX(offset)

    @JvmStatic fun getY(offset: Long) = unpackY(offset)

    /** Offset minus Offset. */
    @JvmStatic fun minus(offset: Long, by: Long) = packFloats(unpackX(offset) - unpackX(by), unpackY(offset) - unpackY(by))

    /** Offset.getDistance(): its length. */
    @JvmStatic fun distance(offset: Long) = kotlin.math.hypot(unpackX(offset), unpackY(offset))
}

object OffsetFactory {
    @JvmStatic fun makeOffset(x: Float, y: Float) = packFloats(x, y)

    @JvmStatic fun offsetOf(x: Float, y: Float) = packFloats(x, y)

    @JvmStatic fun offset(x: Float, y: Float) = packFloats(x, y)
    @JvmStatic fun pack(x: Float, y: Float) = packFloats(x, y)
}

object PolygonOps {
    /** Offset plus Offset. */
    @JvmStatic fun shift(offset: Long, by: Long) = packFloats(unpackX(offset) + unpackX(by), unpackY(offset) + unpackY(by))

    /** Velocity (or Offset) times a factor. */
    @JvmStatic fun scale(factor: Float, packed: Long) = packFloats(unpackX(packed) * factor, unpackY(packed) * factor)
}

/** A boxed Size. */
class BoxedSize(@JvmField val packed: Long)

/** A boxed Velocity. */
class PackedVelocity(@JvmField val packed: Long)

fun interface SizeSupplier {
    fun get(): BoxedSize
}

/** Compose's Rect (the callers also name it Rect2). */
open class BoundsRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    override fun equals(other: Any?) =
        other is BoundsRect && left == other.left && top == other.top && right == other.right && bottom == other.bottom

    override fun hashCode() = ((left.hashCode() * 31 + top.hashCode()) * 31 + right.hashCode()) * 31 + bottom.hashCode()

    override fun toString() = "Rect($left, $top, $right, $bottom)"
}

class Rect2(left: Float, top: Float, right: Float, bottom: Float) : BoundsRect(left, top, right, bottom) {
    /** Rect.translate(offset): moved by a packed Offset. */
    fun translate(offset: Long) = Rect2(left + unpackX(offset), top + unpackY(offset), right + unpackX(offset), bottom + unpackY(offset))

    fun getTopLeft() = packFloats(left, top)

    fun getSize() = packFloats(right - left, bottom - top)

    companion object {
        @JvmField val ZERO = Rect2(0f, 0f, 0f, 0f)
    }
}

object ArcUtils {
    /** Rect(center, radius). */
    @JvmStatic fun rectAround(radius: Float, center: Long) =
        Rect2(unpackX(center) - radius, unpackY(center) - radius, unpackX(center) + radius, unpackY(center) + radius)

    /** Rect(offset, size). */
    @JvmStatic fun rectFrom(offset: Long, size: Long): BoundsRect =
        Rect2(unpackX(offset), unpackY(offset), unpackX(offset) + unpackX(size), unpackY(offset) + unpackY(size))

    /** DrawScope.drawText(textLayoutResult, topLeft): nothing is drawn. */
    @JvmStatic fun drawText(scope: DrawScope, layout: TextLayoutResult, topLeft: Long) {
    }

    /** Rect(center, radius), as the gauge's callers name it. */
    @JvmStatic fun circleBounds(radius: Float, center: Long) = rectAround(radius, center)
}

/** Compose's Color boxed (the callers also name it ColorValue); [value] holds an sRGB ARGB in its high 32 bits. */
open class ColorOps(@JvmField val value: Long) {
    override fun equals(other: Any?) = other is ColorOps && value == other.value

    override fun hashCode() = value.hashCode()

    override fun toString() = "Color(0x${java.lang.Long.toHexString(value ushr 32)})"

    companion object {
        /** Color.Black, what text without a colour is painted in. */
        @JvmField val defaultColor = 0xFF000000L shl 32

        @JvmStatic fun of(value: Long) = ColorOps(value)

        /** The colour's alpha, 0 to 1. */
        @JvmStatic fun alpha(color: Long) = ((color ushr 56) and 0xFF) / 255f

        /** Color.copy(alpha = alpha). */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long =
            (color and (0xFFL shl 56).inv()) or ((alpha.coerceIn(0f, 1f) * 255f).roundToInt().toLong() shl 56)

        /** A static the compiled colour classes read first (Color's companion). */
        @JvmField val initMarker = 0
    }
}

enum class LayoutDirection { Ltr, Rtl }

/** PaddingValues: the padding at a node's start and end for a layout direction (in dp). */
interface PaddingSpec {
    fun startPadding(direction: LayoutDirection): Float

    fun endPadding(direction: LayoutDirection): Float
}

/** Alignment.Horizontal: where content of [size] goes in [space]. */
interface HorizontalAlignment {
    fun align(size: Int, space: Int, direction: LayoutDirection): Int
}

object Rounding {
    @JvmStatic fun roundToInt(value: Float) = value.roundToInt()
}

/** DrawStyle: Fill or Stroke. */
abstract class DrawStyleSpec

object FillStyle : DrawStyleSpec()

/** Stroke(width, miter, cap, join, pathEffect) with a defaults mask (bit n: argument n takes its default). */
class StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, pathEffect: Any?, defaults: Int) : DrawStyleSpec() {
    @JvmField val width = if (defaults and 1 != 0) 0f else width
    @JvmField val miter = if (defaults and 2 != 0) 4f else miter
    @JvmField val cap = if (defaults and 4 != 0) 0 else cap
    @JvmField val join = if (defaults and 8 != 0) 0 else join
    @JvmField val pathEffect = if (defaults and 16 != 0) null else pathEffect
}

abstract class BrushSpec : Brush

/** A Path: an android.graphics.Path. */
class ArcPath(@JvmField val path: Path) {
    fun arcTo(rect: BoundsRect, startAngle: Float, sweepAngle: Float, forceMoveTo: Boolean) {
        path.arcTo(RectF(rect.left, rect.top, rect.right, rect.bottom), startAngle, sweepAngle, forceMoveTo)
    }

    fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    fun moveTo(x: Float, y: Float) {
        path.moveTo(x, y)
    }
}

object PathFactory {
    @JvmStatic fun create() = ArcPath(Path())
}

class HighlightPaint {
    private var argb = 16L

    fun setColor(color: Long) {
        argb = color
    }

    fun getColor() = argb
}

/** A Canvas: it counts its saves and draws nothing. */
class DrawCanvas {
    private var saves = 0

    fun getSaveCount() = saves

    fun save() {
        saves++
    }

    fun restore() {
        check(saves > 0) { "restore() without a save()" }
        saves--
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
    }

    fun drawPath(path: ArcPath, paint: HighlightPaint) {
    }

    companion object {
        /** Canvas.clipRect(rect) with ClipOp.Intersect. */
        @JvmStatic fun clipToRect(canvas: DrawCanvas, rect: BoundsRect) = canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom, 1)
    }
}

/** A draw context: its canvas, the size drawn in and the transform applied to the canvas. */
class CanvasDrawContext(private val canvas: DrawCanvas, private var drawSize: Long) {
    @JvmField val transform = DrawTransform(this)

    fun getCanvas() = canvas

    fun getSize() = drawSize

    fun setSize(size: Long) {
        drawSize = size
    }
}

class DrawTransform(@JvmField val drawContext: CanvasDrawContext) {
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
    }
}

/** DrawScope: the density, size, layout direction and draw context a draw lambda gets; the draw calls draw nothing. */
abstract class DrawScope {
    abstract fun toPx(dp: Float): Float

    abstract fun getSize(): Long

    abstract fun getDrawContext(): CanvasDrawContext

    abstract fun getLayoutDirection(): LayoutDirection

    fun getCenter() = packFloats(unpackX(getSize()) / 2f, unpackY(getSize()) / 2f)

    companion object {
        @JvmStatic fun drawPath(scope: DrawScope, path: ArcPath, color: Long, style: DrawStyleSpec?, defaults: Int) {
        }

        @JvmStatic fun drawRoundRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyleSpec?,
                                     defaults: Int) {
        }

        @JvmStatic fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: Any?,
                                alpha: Float, defaults: Int) {
        }

        @JvmStatic fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyleSpec?,
                                  defaults: Int) {
        }

        /** drawRect(color, topLeft, size) as the run chart's bands call it (alpha and style default). */
        @JvmStatic fun drawBar(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, defaults: Int) {
        }

        /** drawLine and drawCircle as callers compiled them without the alpha argument. */
        @JvmStatic fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: Any?, defaults: Int) =
            drawLine(scope, color, start, end, strokeWidth, cap, pathEffect, 1f, defaults)

        @JvmStatic fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyleSpec?, defaults: Int) =
            drawCircle(scope, color, radius, center, 1f, style, defaults)

        // drawArc (colour), drawCircle, drawLine and drawPath (brush) with a defaults mask, as the gauge's callers name them.

        @JvmStatic fun drawColorArc(scope: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float,
                                    style: DrawStyleSpec?, defaults: Int) {
        }

        @JvmStatic fun drawCircleDefault(scope: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyleSpec?,
                                         defaults: Int) {
        }

        @JvmStatic fun drawLineDefault(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: Any?,
                                       alpha: Float, defaults: Int) {
        }

        @JvmStatic fun drawPathDefault(scope: DrawScope, path: ArcPath, brush: BrushSpec, alpha: Float, style: DrawStyleSpec?, defaults: Int) {
        }

        /** drawLine without alpha under its compiled defaults name. */
        @JvmStatic fun `drawLine$default`(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: Any?,
                                          defaults: Int) = drawLine(scope, color, start, end, strokeWidth, cap, pathEffect, 1f, defaults)
    }

    /** drawArc(brush, startAngle, sweepAngle, useCenter = false, topLeft, size, alpha, style). */
    fun drawGradientArc(brush: BrushSpec, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, style: DrawStyleSpec) {
    }
}

/** CanvasDrawScope, the one DrawScope implementation: a density (px per dp), a size and a draw context over a canvas. */
open class CanvasDrawScope(private val density: Float, size: Long, private val direction: LayoutDirection) : DrawScope() {
    @JvmField val drawContext = CanvasDrawContext(DrawCanvas(), size)

    override fun toPx(dp: Float) = dp * density

    override fun getSize() = drawContext.getSize()

    override fun getDrawContext() = drawContext

    override fun getLayoutDirection() = direction
}

/** ContentDrawScope: a draw scope that also draws the node's own content; its canvas scope is itself. */
class ContentDrawScope(density: Float, size: Long, direction: LayoutDirection, private val content: () -> Unit) :
    CanvasDrawScope(density, size, direction) {
    @JvmField val canvasScope: CanvasDrawScope = this

    fun drawContent() = content()
}

/** A graphics layer's scope; [recording] while its modifiers apply. */
class GraphicsScope {
    @JvmField var recording = false
}

fun interface GraphicsModifier {
    fun apply(scope: GraphicsScope)
}
