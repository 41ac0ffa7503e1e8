/*
 * Turns one pointer gesture on a circular arc slider into an integer range between 80 and 220.
 * midBeat converts a touch direction into a scale value; invoke uses it to classify the first
 * down, then loops over pointer events, shifting the range with one finger or scaling it with two.
 * The live range goes to activeRange, and on release a changed range goes to committedRange and to
 * the callback held in onRangeCommitted.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt

object PointerTrackingAngles {
    /**
     * Maps the direction from [center] to [position] onto the arc's value scale (80..220).
     * Directions in the gap below the arc snap to the nearer end.
     */
    fun midBeat(center: Long, position: Long): Float {
        val offset = PackedOffset.minus(position, center)
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits((offset and 0xffffffffL).toInt())
        // Rotates the angle so the arc's start reads 0 and folds it into 0 until 360; an atan2
        // result of 0 degrees becomes 225.
        val degrees = ((Math.toDegrees(atan2(y, x).toDouble()).toFloat() - 135f) % 360f + 360f) % 360f
        if (degrees <= 270f) {
            // The 270 degrees of arc cover the 140-unit scale, so 225 maps to 225 / 270 * 140 +
            // 80, about 196.7.
            return degrees / 270f * 140f + 80f
        }
        if (degrees < 315f) {
            return 220f
        }
        return 80f
    }
}

/**
 * Tracks one gesture on the arc slider: a single pointer moves the selected range along
 * the arc, a second pointer scales it around its middle.
 */
internal class PointerTrackingCoroutine(
    private val scrollHost: ScrollHost,
    private val slider: StateCell,
    private val activeRange: StateCell,
    private val committedRange: StateCell,
    private val onRangeCommitted: StateCell,
) {

    suspend operator fun invoke(scope: PointerEventScope) {
        val down = scope.awaitFirstDown(false, PointerPass.Initial)
        val size = scope.node.size
        val halfWidth = (size shr 32).toInt() / 2f
        val halfHeight = (size and 0xffffffffL).toInt() / 2f
        // Packs the centre as positions are packed, with x float bits in the high 32 bits and y in
        // the low 32.
        val center = (halfHeight.toRawBits().toLong() and 0xffffffffL) or (halfWidth.toRawBits().toLong() shl 32)
        val radius = scope.toPx(ArcSliderDefaults.trackRadius())
        val fromCenter = PackedOffset.minus(down.position, center)
        val initialRange = slider.value as IntRange
        val x = Float.fromBits((fromCenter shr 32).toInt())
        val y = Float.fromBits((fromCenter and 0xffffffffL).toInt())
        val minRadius = scope.toPx(90f)
        val ringTolerance = scope.toPx(ArcSliderDefaults.trackHitWidth)
        val thumbRadius = scope.toPx(ArcSliderDefaults.thumbHitRadius)
        val first = initialRange.first
        val last = initialRange.last
        val distance = hypot(x.toDouble(), y.toDouble()).toFloat()
        // A touch inside minRadius or farther than ringTolerance from the track radius selects
        // nothing. A touch on the ring within the range's values grabs the range. A touch outside
        // them grabs it only when the nearer thumb lies within thumbRadius, and otherwise gives
        // Track.
        val mode = if (!(distance < minRadius) && !(abs(distance - radius) > ringTolerance)) {
            val angle = PointerTrackingAngles.midBeat(center, down.position)
            if (!(first.toFloat() <= angle) || !(angle <= last.toFloat())) {
                val toStart = ArcGeometry.distanceToThumb(first, x, y, radius)
                val toEnd = ArcGeometry.distanceToThumb(last, x, y, radius)
                val thumb = if (min(toStart, toEnd) > thumbRadius) {
                    null
                } else if (toStart <= toEnd) {
                    ThumbSide.Min
                } else {
                    ThumbSide.Max
                }
                if (thumb == null) DragMode.Track else DragMode.Range
            } else {
                DragMode.Range
            }
        } else {
            DragMode.None
        }
        val dragging = mode == DragMode.Range
        var lastAngle = PointerTrackingAngles.midBeat(center, down.position)
        // Keeps the finger's offset from the range start, so the range doesn't jump under the
        // finger; a down at 110 on 100..120 gives 10.
        val grabOffset = lastAngle - first
        if (dragging) {
            down.consume()
        }
        var pinch: PinchStart? = null
        var moved = false
        var range = initialRange
        while (true) {
            val event = scope.awaitPointerEvent(PointerPass.Initial)
            val pressed = ArrayList<PointerChange>()
            for (change in event.changes) {
                if (change.pressed) {
                    pressed.add(change)
                }
            }
            // A second pressed pointer starts a pinch once, saving both ids, their spread and the
            // current range; from then on the pinch branch replaces dragging.
            if (pinch == null && pressed.size >= 2) {
                val firstChange = pressed[0]
                val secondChange = pressed[1]
                val spread = PackedOffset.distance(PackedOffset.minus(firstChange.position, secondChange.position))
                pinch = PinchStart(firstChange.id, secondChange.id, spread, range)
                activeRange.value = range
                scrollHost.perform(26)
            }
            // A gesture that grabbed nothing and isn't pinching leaves events unconsumed and ends
            // when all pointers lift.
            if (!dragging && pinch == null) {
                if (pressed.isEmpty()) {
                    return
                }
                continue
            }
            for (change in event.changes) {
                change.consume()
            }
            if (pressed.isEmpty()) {
                activeRange.value = null
                if (range != initialRange) {
                    committedRange.value = range
                    @Suppress("UNCHECKED_CAST")
                    (onRangeCommitted.value as (IntRange) -> Unit)(range)
                }
                return
            }
            val next: IntRange
            val currentPinch = pinch
            if (currentPinch != null) {
                val firstChange = pressed.firstOrNull { it.id == currentPinch.firstId }
                val secondChange = pressed.firstOrNull { it.id == currentPinch.secondId }
                // While either pinch pointer is not pressed, the range stays unchanged.
                if (firstChange == null || secondChange == null) {
                    continue
                }
                val spread = PackedOffset.distance(PackedOffset.minus(firstChange.position, secondChange.position))
                val startRange = currentPinch.startRange
                var startSpread = currentPinch.startSpread
                // Floors the starting spread at 1 so the scale can't divide by zero.
                if (startSpread < 1f) {
                    startSpread = 1f
                }
                val scale = spread / startSpread
                val start = startRange.first
                val end = startRange.last
                // The span scales around the midpoint and is held to 4..140; for 100..140 at scale
                // 1.5 the span is 60 and the midpoint 120, giving 90..150.
                val span = ((end - start) * scale).roundToInt().coerceIn(4, 140)
                val newStart = ((start + end) / 2f - span / 2f).roundToInt().coerceIn(80, 220 - span)
                next = IntRange(newStart, span + newStart)
            } else {
                val change = pressed.firstOrNull { it.id == down.id } ?: continue
                val position = change.position
                if (!moved) {
                    // Only the first pointer drags, and only after moving past touch slop.
                    if (PackedOffset.distance(PackedOffset.minus(position, down.position)) < scope.viewConfiguration.touchSlop) {
                        continue
                    }
                    scrollHost.perform(26)
                    moved = true
                }
                var angle = PointerTrackingAngles.midBeat(center, position)
                // A jump across the gap below the arc pins the range to the end it came from.
                if (!(abs(angle - lastAngle) <= 70f)) {
                    angle = if (lastAngle < 150f) 80f else 220f
                }
                val span = range.last - range.first
                // With grabOffset 10 and angle 150 on a span of 20, the start is 140, giving
                // 140..160; the clamp keeps the end at or below 220.
                val newStart = (angle - grabOffset).roundToInt().coerceIn(80, 220 - span)
                next = IntRange(newStart, span + newStart)
                lastAngle = angle
            }
            if (next != range) {
                // Integer division by 5 makes perform(27) fire only when an end enters another
                // block of five, as going from 104 to 106.
                if (next.first / 5 != range.first / 5 || next.last / 5 != range.last / 5) {
                    scrollHost.perform(27)
                }
                range = next
            }
            // The live range is published only after the drag passes slop or while a pinch runs.
            if (moved || pinch != null) {
                activeRange.value = range
            }
        }
    }
}
