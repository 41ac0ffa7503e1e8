package app.calretor

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.calretor.service.RunFixture
import app.calretor.service.RunningService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import unnamed.BpmRangeController
import unnamed.DrawElement
import unnamed.GaugeDefaults
import unnamed.GaugeRenderer
import unnamed.LayoutNode
import unnamed.PointerInputElement
import unnamed.PointerInputs
import unnamed.SettingsKeys
import unnamed.settingsDataStore
import kotlin.math.cos
import kotlin.math.sin

/**
 * The host's part of the main screen's manual range (J10, J4): during a run it prints the range the
 * gauge draws, drags it by pointer input along the arc to about 150-160 (the release's intent goes to
 * RunningService), prints the range the view model and the settings hold and what plays, then taps
 * Follow steps and prints what plays at the cadence again.
 */
object GaugeDriver {
    fun elements(node: LayoutNode): List<Any?> = ArrayList<Any?>().also { out -> node.modifier.foldIn(null) { _: Any?, e: Any? -> out.add(e); null } }

    /** The gauge: the node that takes pointer input. */
    fun gauge(screen: LayoutNode): LayoutNode? =
        if (elements(screen).any { it is PointerInputElement }) screen else screen.children.firstNotNullOfOrNull { gauge(it) }

    /** The range the gauge draws. */
    fun range(screen: LayoutNode): String {
        val drawn = (elements(gauge(screen)!!).filterIsInstance<DrawElement>().single().onDraw as GaugeRenderer).valueRange
        return "${drawn.min}\u2013${drawn.max}"
    }

    /** Where (px in the gauge) [bpm] lies on the gauge's track. */
    fun positionOf(context: Context, bpm: Float): Long {
        val density = context.resources.displayMetrics.density
        val radians = Math.toRadians(GaugeDefaults.angleOf(bpm).toDouble())
        val center = GaugeDefaults.defaultSize * density / 2f
        val radius = GaugeDefaults.trackRadius() * density
        val x = center + cos(radians).toFloat() * radius
        val y = center + sin(radians).toFloat() * radius
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun run(activity: MainActivity, screen: LayoutNode, run: RunFixture, tap: (String) -> Unit, forward: () -> Unit) {
        fun now() = RunningService.state.value.run { "${track?.title} (${trackBpm} BPM) for target $targetBpm" }
        run.await("the gauge") { gauge(screen) != null }
        println("gauge: range ${range(screen)}, follow steps tab ${screen.findClickable("Follow steps")?.texts()}")
        // One finger on the range's middle, moved along the arc in 5 BPM steps until the middle is at 155.
        val from = range(screen).split('\u2013').map { it.toFloat() }.average().toFloat()
        val path = generateSequence(from) { it + 5f }.takeWhile { it <= 155f }.toList()
        println("drag the gauge from ${path.first()} to ${path.last()} BPM on its arc (${path.size + 1} pointer events: down, moves, up)")
        PointerInputs.send(gauge(screen)!!, activity, PointerInputs.drag(0L, path.map { positionOf(activity, it) }))
        forward()
        run.await("a track matched to the range's target") { run.matched(155) }
        run.await("the gauge draws the range") { range(screen) == "150\u2013160" }
        val held = ViewModelProvider(activity.navigator.currentBackStackEntry!!)[BpmRangeController::class.java].tempoRange.value
        val stored = runBlocking { activity.settingsDataStore.data.first().let { it[SettingsKeys.MANUAL_MIN_BPM] to it[SettingsKeys.MANUAL_MAX_BPM] } }
        println("  gauge: range ${range(screen)}; view model: $held; settings: manual ${stored.first}\u2013${stored.second}")
        println("  playing ${now()}")
        tap("Follow steps")
        run.steps(160, 4)
        run.await("a track matched to the cadence") { run.matched(160) }
        println("  view model: ${ViewModelProvider(activity.navigator.currentBackStackEntry!!)[BpmRangeController::class.java].tempoRange.value}")
        println("  playing ${now()}")
    }
}
