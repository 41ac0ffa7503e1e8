/*
 * Tests the gauge's arc slider in two ways. In a run, the test drags it on MainActivity's screen
 * and replays the service intent this sends. Alone, it composes ArcSlider.gauge in its own
 * Composition and records each range the gauge commits. Pointer positions come from at(), which
 * turns an angle from angleOf into a packed pixel point on the track. A separate test checks
 * PointerTrackingAngles.midBeat, which maps an angle around a centre to a BPM.
 */
package app.calretor

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.calretor.service.RunFixture
import app.calretor.service.RunningService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AndroidLocals
import unnamed.ArcSlider
import unnamed.BpmRange
import unnamed.BpmRangeController
import unnamed.CanvasDrawScope
import unnamed.ComposeView
import unnamed.Composer
import unnamed.Composition
import unnamed.DrawElement
import unnamed.GaugeDefaults
import unnamed.LayoutDirection
import unnamed.LayoutNode
import unnamed.PointerChange
import unnamed.PointerEvent
import unnamed.PointerInputs
import unnamed.PointerTrackingAngles
import unnamed.TempoRange
import kotlin.math.cos
import kotlin.math.sin

/** The main screen's manual range (J10, J4): the gauge's arc slider and what it sends to the run. */
@RunWith(RobolectricTestRunner::class)
class ManualRangeTest {
    private val run = RunFixture()
    private val context = RuntimeEnvironment.getApplication()

    @After fun stop() = run.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * x's raw bits fill the high 32 bits and y's the low; masking y stops a negative y's sign
     * extension from overwriting x.
     */
    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** The point at [degrees] (clockwise from the x axis, y down) on the gauge's track, or at [dp] from its centre. */
    private fun at(degrees: Double, dp: Float = GaugeDefaults.trackRadius()): Long {
        // The gauge's centre is half its default size, and the radius is scaled from dp to px by
        // the same density.
        val density = context.resources.displayMetrics.density
        val center = GaugeDefaults.defaultSize * density / 2f
        val radians = Math.toRadians(degrees)
        return pack(center + cos(radians).toFloat() * dp * density, center + sin(radians).toFloat() * dp * density)
    }

    private fun bpm(value: Float) = GaugeDefaults.angleOf(value).toDouble()

    /** The gauge alone, holding [range]; what it commits goes to the list. */
    private fun gauge(range: BpmRange?): Pair<LayoutNode, List<IntRange>> {
        val committed = ArrayList<IntRange>()
        val composition = Composition().apply {
            localMap.provide(AndroidLocals.LocalContext, context)
            // The gauge gets the same range first and last with false between; only the first
            // callback, the commit, is recorded.
            setContent { c: Any?, _: Any? -> ArcSlider.gauge(TempoRange(range, false, range), { committed.add(it) }, {}, {}, c as Composer) }
        }
        // Lets the composition settle before the gauge node is looked up by its pointer input.
        idle()
        return GaugeDriver.gauge(composition.root)!! to committed
    }

    private fun send(node: LayoutNode, events: List<PointerEvent>) {
        PointerInputs.send(node, context, events)
        // Idles after sending so that any commit has landed before the test asserts.
        idle()
    }

    /**
     * One finger, pressed at the first angle, moved through the others and lifted at the last.
     */
    private fun drag(node: LayoutNode, vararg degrees: Double) = send(node, PointerInputs.drag(0L, degrees.map { at(it) }))

    @Suppress("UNCHECKED_CAST")
    @Test
    fun draggingTheGaugeDuringARunSetsTheManualRangeAndFollowStepsReturnsToTheCadence() {
        run.library(*Array(12) { run.track("t$it", 150f + it) })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        run.startRun()
        // 30 steps at 160 give the run a cadence before the gauge is checked.
        run.steps(160, 30)
        run.await("the gauge") { GaugeDriver.gauge(screen) != null }
        assertEquals("120\u2013130", GaugeDriver.range(screen))
        // The gauge and the follow-steps tab draw (nothing, on the stand-in's canvas) at their sizes.
        val row = screen.children.single().children.single { it.measurePolicy?.name == "Row" }
        for ((node, width, height) in listOf(Triple(row.children[0], 240f, 240f), Triple(row.children[1], 43f, 88f))) {
            val draw = CanvasDrawScope(1f, pack(width, height), LayoutDirection.Ltr)
            (GaugeDriver.elements(node).filterIsInstance<DrawElement>().single().onDraw as Function1<Any?, Any?>).invoke(draw)
            assertEquals(0, draw.drawContext.getCanvas().getSaveCount())
        }

        // From 125, the middle of 120–130, to 155 in 10 BPM steps; the span of 10 is kept, giving
        // 150–160.
        drag(GaugeDriver.gauge(screen)!!, bpm(125f), bpm(135f), bpm(145f), bpm(155f))
        val sent = generateSequence { shadowOf(run.app).nextStartedService }.last { it.component?.className == RunningService::class.java.name }
        assertEquals("app.calretor.ACTION_SET_MANUAL_RANGE", sent.action)
        // The −1 defaults make a missing extra fail the check.
        assertEquals(150 to 160, sent.getIntExtra("app.calretor.EXTRA_MANUAL_MIN_BPM", -1) to sent.getIntExtra("app.calretor.EXTRA_MANUAL_MAX_BPM", -1))
        // The sent intent is replayed to the fixture's service with all its extras.
        run.command(sent.action) { putExtras(sent) }
        run.await("a track matched to the range's target") { run.matched(155) }
        val vm = ViewModelProvider(activity.navigator.currentBackStackEntry!!)[BpmRangeController::class.java]
        assertEquals(TempoRange(BpmRange(150, 160, 1), false, BpmRange(150, 160, 1)), vm.tempoRange.value)
        assertEquals("150\u2013160", GaugeDriver.range(screen))

        screen.findClickable("Follow steps")!!.performClick()
        val follow: Intent = generateSequence { shadowOf(run.app).nextStartedService }.last { it.component?.className == RunningService::class.java.name }
        assertEquals("app.calretor.ACTION_FOLLOW_STEPS", follow.action)
        run.command(follow.action)
        run.steps(160, 4)
        run.await("a track matched to the cadence") { run.matched(160) }
        // Follow steps clears the last part of the range while the first stays at 150–160.
        assertEquals(TempoRange(BpmRange(150, 160, 1), false, null), vm.tempoRange.value)
        assertEquals("150\u2013160", GaugeDriver.range(screen))
    }

    @Test
    fun theArcMapsItsAnglesOnto80To220AndItsGapSnapsToTheNearerEnd() {
        // A circle of radius 50 around (100, 100).
        val center = pack(100f, 100f)
        fun beat(degrees: Double) = PointerTrackingAngles.midBeat(center, pack(100f + 50f * cos(Math.toRadians(degrees)).toFloat(), 100f + 50f * sin(Math.toRadians(degrees)).toFloat()))
        // The arc runs 270° clockwise from 135°, at 140/270 BPM per degree: −90° is 135° along,
        // giving 80 + 70 = 150, and 0° is 225° along, giving 196.67.
        assertEquals(80f, beat(135.0), 0.01f)
        assertEquals(150f, beat(-90.0), 0.01f)
        assertEquals(196.67f, beat(0.0), 0.01f)
        assertEquals(220f, beat(45.0), 0.01f)
        // The gap below the arc: from its 220 end to straight down gives 220, from there on 80.
        assertEquals(220f, beat(60.0), 0.01f)
        assertEquals(220f, beat(89.0), 0.01f)
        assertEquals(80f, beat(90.0), 0.01f)
        assertEquals(80f, beat(120.0), 0.01f)
    }

    @Test
    fun oneFingerMovesTheRangeWithItsSpanAndTheEndsStayIn80To220() {
        val (node, committed) = gauge(null)
        // From the middle of 120-130 up past 220 and into the gap: the range stops at the end.
        drag(node, bpm(125f), bpm(160f), bpm(195f), bpm(215f), bpm(225f), 60.0)
        // Down past 80, then a jump across the gap towards the 220 end: the range stays at the 80 end.
        drag(node, bpm(215f), bpm(180f), bpm(145f), bpm(110f), bpm(85f), bpm(75f), bpm(200f))
        // Each drag commits once: the first stops at 210–220, keeping its span of 10, and the
        // second stops at 80–90.
        assertEquals(listOf(210..220, 80..90), committed)
    }

    @Test
    fun aPressOffTheTrackOrAReleaseWithoutAMoveCommitsNothing() {
        val (node, committed) = gauge(BpmRange(140, 160, 1))
        // Pressed 40 dp from the centre, off the track's radius.
        send(node, PointerInputs.drag(0L, listOf(at(bpm(150f), 40f), at(bpm(170f), 40f), at(bpm(190f), 40f))))
        drag(node, bpm(100f), bpm(110f), bpm(120f))
        // Down and up at one point with no move.
        drag(node, bpm(150f))
        assertEquals(emptyList<IntRange>(), committed)
    }

    @Test
    fun twoFingersScaleTheRangeAroundItsMiddleWithItsSpanIn4To140() {
        val (node, committed) = gauge(BpmRange(100, 140, 1))
        fun pinch(spread: Float, to: Float) {
            val first = at(bpm(120f))
            // Unpacks the first point's x and y and puts the second finger `distance` px to its
            // right.
            fun second(distance: Float) = pack(Float.fromBits((first shr 32).toInt()) + distance, Float.fromBits(first.toInt()))
            // Finger 0 goes down, then finger 1 goes down at `spread`, finger 1 moves to `to`, and
            // both lift.
            send(node, listOf(
                PointerEvent(listOf(PointerChange(0L, first, true, false))),
                PointerEvent(listOf(PointerChange(0L, first, true, true), PointerChange(1L, second(spread), true, false))),
                PointerEvent(listOf(PointerChange(0L, first, true, true), PointerChange(1L, second(to), true, true))),
                PointerEvent(listOf(PointerChange(0L, first, false, true), PointerChange(1L, second(to), false, true))),
            ))
        }
        pinch(100f, 150f)
        pinch(10f, 100f)
        pinch(100f, 1f)
        // Each pinch starts from the range the previous one left. 100–140 (middle 120, span 40)
        // ×1.5 gives span 60: 90–150. ×10 is capped at span 140, shifted into 80–220. ×0.01 from
        // 80–220 (middle 150) is raised to the minimum span 4: 148–152.
        assertEquals(listOf(90..150, 80..220, 148..152), committed)
    }
}
