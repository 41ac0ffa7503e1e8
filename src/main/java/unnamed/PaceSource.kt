package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Where a run's pace targets come from (PlaybackController.mode): the runner's steps, a manual range
 * or a training pattern. [createSource] turns the measured [cadence] into targets.
 */
interface PaceSource {
    fun createSource(cadence: Flow<Int>): Flow<TrackInfo>

    /** Whether FOLLOW_STEPS or SET_MANUAL_RANGE may replace this source; a training pattern may not. */
    fun isOverridable(): Boolean = true

    /** The source as the session log names it. */
    fun describe(): String
}

/** Targets the cadence the step sensor measures. */
object FollowSteps : PaceSource {
    override fun createSource(cadence: Flow<Int>): Flow<TrackInfo> = cadence.map { TrackInfo(it, label = "steps") }

    override fun describe(): String = "follow steps"
}
