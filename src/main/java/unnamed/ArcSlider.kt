package unnamed

import android.content.Context
import android.view.View
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/** The arc slider's sizes (dp): its track is the gauge's; a press counts near the track or a range end. */
object ArcSliderDefaults {
    fun trackRadius() = GaugeDefaults.trackRadius()

    /** How far from the track a press still takes the range. */
    val trackHitWidth = 24f

    /** How far from a range end a press outside the range still takes it. */
    val thumbHitRadius = 24f

    /** The range the slider holds before one is set. */
    val initialRange = IntRange(120, 130)
}

object ArcGeometry {
    /** The distance from ([x], [y]), relative to the centre, to the range end at [bpm] on a track of [radius]. */
    fun distanceToThumb(bpm: Int, x: Float, y: Float, radius: Float): Float {
        val radians = Math.toRadians(GaugeDefaults.angleOf(bpm.toFloat()).toDouble())
        return hypot(x - cos(radians).toFloat() * radius, y - sin(radians).toFloat() * radius)
    }
}

/** The range end nearer a press. */
enum class ThumbSide { Min, Max }

/** What a press does: nothing, or (Range) move the range. */
enum class DragMode { None, Track, Range }

/** A pinch as it started: its two pointers, their distance and the range then. */
class PinchStart(val firstId: Long, val secondId: Long, val startSpread: Float, val startRange: IntRange)

/**
 * The main screen's manual BPM range: the gauge (GaugeRenderer) holding [state]'s range, which one
 * pointer moves and a second scales (PointerTrackingCoroutine; a release hands the new range to
 * [onRangeCommitted]), and beside it the follow-steps tab (StateMachineLambda 16's sweep indicator),
 * filled while the run follows the steps.
 */
object ArcSlider {
    private val none: Modifier = EmptyModifier.EMPTY

    @Suppress("UNCHECKED_CAST")
    private fun <T> remember(composer: Composer, create: () -> T): T {
        val value = composer.rememberedValue()
        if (value !== Composer.Empty) return value as T
        return create().also { composer.updateRememberedValue(it) }
    }

    @JvmStatic fun gauge(state: TempoRange, onRangeCommitted: (IntRange) -> Unit, onDragging: (Boolean) -> Unit, onFollowSteps: () -> Unit,
                         composer: Composer) {
        composer.startReplaceableGroup(-1870413310)
        val context = composer.consume(AndroidLocals.LocalContext) as Context
        val palette = composer.consume(PaletteLocals.current) as Palette
        // The range a gesture moves now, and the one it committed until the view model holds it (TaskContinuation 7).
        val activeRange = remember(composer) { StateCell() }
        val committedRange = remember(composer) { StateCell() }
        val stored = state.range?.let { IntRange(it.min, it.max) }
        LaunchedEffects.launchedEffect(stored, composer) { runBlock(TaskContinuation(7, null, stored, committedRange), this) }
        val active = activeRange.value as IntRange?
        LaunchedEffects.launchedEffect(active != null, composer) { onDragging(active != null) }
        val shown = active ?: committedRange.value as IntRange? ?: stored ?: ArcSliderDefaults.initialRange
        // The gesture reads the range shown and the callback as they are now (rememberUpdatedState).
        val slider = remember(composer) { StateCell() }.apply { value = shown }
        val onCommitted = remember(composer) { StateCell() }.apply { value = onRangeCommitted }
        val haptics = ScrollHost(composer.consume(AndroidLocals.LocalView) as View?)
        val renderer = GaugeRenderer()
        renderer.valueColor = StatusColors.matched
        renderer.fallbackColor = palette.muted
        renderer.labelColor = Palette.foreground
        renderer.accentColor = palette.accent
        renderer.baseColor = palette.secondaryText
        renderer.trackColor = Palette.labelText
        renderer.valueRange = BpmRange(shown.first, shown.last, 1)
        renderer.textStyle = TextStyle(Palette.labelText, Utils.sp(12))
        renderer.textColor = Palette.labelText
        renderer.textMeasurer = TextMeasurer(context.resources.displayMetrics.density)
        renderer.progress = MutableState(0f)
        renderer.alpha = MutableState(1f)
        val size = GaugeDefaults.defaultSize
        val gaugeModifier = PointerInputs.pointerInput(Sizes.size(none, size, size), Unit) { scope ->
            PointerTrackingCoroutine(haptics, slider, activeRange, committedRange, onCommitted)(scope)
        }.then(DrawElement().apply { onDraw = renderer })
        val indicator = StateMachineLambda(16)
        indicator.p0 = SpeedoOrientation.End
        indicator.p1 = MutableState(if (state.committed == null) 1f else 0f)
        indicator.p2 = MutableState(ColorOps.of(palette.accent))
        val indicatorModifier = Sizes.size(none, 43f, 88f).then(DrawElement().apply { onDraw = indicator })
            .then(ClickableElement(true) { onFollowSteps() })
        Layouts.row(none, Arrangement.spacedBy(0f), Alignment.CenterVertically, composer) {
            Layouts.box(gaugeModifier, composer) {}
            Layouts.box(indicatorModifier, composer) {
                TextKit.text("Follow steps", null, 16L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 65534)
            }
        }
        composer.endGroup(false)
    }
}
