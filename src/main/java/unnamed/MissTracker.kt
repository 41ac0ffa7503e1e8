package unnamed

import kotlin.math.abs

/**
 * A stretch of searches that found nothing: when it began ([since]), the cadences searched
 * ([minCadence]..[maxCadence]) and how many searches ([searches]). RunningService summarises and
 * resets it when a track matches again.
 */
class MissTracker {
    var since: Long? = null
    var minCadence = 0
    var maxCadence = 0
    var searches = 0
    private var loggedCadence = 0

    /**
     * Counts a search at [cadence] that found nothing and tells whether to log it: the first miss of a
     * stretch is logged, and then a miss whose cadence is more than [halfWidth] from the last logged.
     */
    fun record(cadence: Int, halfWidth: Int, now: Long): Boolean = synchronized(this) {
        searches++
        if (since == null) {
            since = now
            minCadence = cadence
            maxCadence = cadence
            loggedCadence = cadence
            return true
        }
        minCadence = minOf(minCadence, cadence)
        maxCadence = maxOf(maxCadence, cadence)
        if (abs(cadence - loggedCadence) > halfWidth) {
            loggedCadence = cadence
            return true
        }
        false
    }

    fun reset() = synchronized(this) {
        since = null
        minCadence = 0
        maxCadence = 0
        searches = 0
    }
}
