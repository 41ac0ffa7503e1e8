package unnamed

/** The gauge's sizes (dp). */
object GaugeDefaults {
    /** The gauge's default width and height. */
    @JvmField val defaultSize = 240f
}

/** Which side the gauge's sweep indicator points from: Start mirrors it. */
enum class SpeedoOrientation { Start, End }
