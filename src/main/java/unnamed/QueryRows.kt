package unnamed

// What DaoQuery's other cases read: the keys and counts of rows, a service's controls and its retry flags.

/** A row keyed by [id]. */
class StepRow(@JvmField val id: Any)

/** A counted row. */
class CountRow(@JvmField val count: Int)

/** A service that can be stopped, released, and paused or resumed. */
interface ServiceController {
    var isRunning: Boolean

    fun stop()

    fun release()
}

/** A service's state between retries. */
class ServiceFlags {
    @JvmField var retries = 0
    @JvmField var ready = false
    @JvmField var busy = false
}
