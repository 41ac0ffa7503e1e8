package unnamed

/**
 * A run's cadence sample under the names the session detail's compiled rows and chart read: its time
 * (c), cadence (d), the playing track's tempo (e) and the step rate that tempo gives (a()).
 * SessionBpmEntity, the one sample class, extends it.
 */
abstract class SampleKeyed(@JvmField val c: Long, @JvmField val d: Int, @JvmField val e: Float?) {
    /** The steps per minute the track's tempo gives (its match: direct, half or double), or null without a track. */
    abstract fun a(): Float?

    /** The cadence ([d]) under the name the run chart's draw (BpmChartDraw) reads it by. */
    @JvmField val bpm = d

    /** The track's step rate ([a]) as the run chart's draw reads it. */
    fun getCadence() = a()
}
