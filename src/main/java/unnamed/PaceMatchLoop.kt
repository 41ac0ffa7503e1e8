/*
 * Runs one of three coroutine bodies, chosen by the constructor used: each constructor sets kind
 * and fills only the lateinit fields that its body reads, so the other fields stay unset. The
 * kind-0 body reads the pace field as an index into sources, not as a pace. The kind-2 body takes
 * its pace from the reading argument and keeps state across calls through the shared MismatchTimer
 * and HoldNotice, which a Good match or a track switch resets.
 */
package unnamed

import app.calretor.service.RunningService
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Coroutine bodies used by the running service. Kind 0 collects one source into the shared [sink]
 * and closes the sink once the last source has finished. Kind 1 updates the service for its current
 * pace while holding the service lock. Kind 2 reacts to a new pace reading by rating the playing
 * track and switching tracks when the match is no longer good enough.
 */
class PaceMatchLoop {
    private val kind: Int
    private lateinit var sources: Array<FlowSource>
    private var pace = 0
    private lateinit var remaining: AtomicInteger
    private lateinit var sink: ChannelBuffer
    private lateinit var service: RunningService
    private lateinit var mismatchTimer: MismatchTimer
    private lateinit var holdNotice: HoldNotice

    constructor(
        sources: Array<FlowSource>,
        pace: Int,
        remaining: java.util.concurrent.atomic.AtomicInteger,
        sink: ChannelBuffer,
    ) {
        kind = 0
        this.sources = sources
        this.pace = pace
        this.remaining = remaining
        this.sink = sink
    }

    constructor(service: RunningService, mismatchTimer: MismatchTimer, holdNotice: HoldNotice) {
        kind = 2
        this.service = service
        this.mismatchTimer = mismatchTimer
        this.holdNotice = holdNotice
    }

    constructor(service: RunningService) {
        kind = 1
        this.service = service
    }

    suspend operator fun invoke(reading: Int = 0): Unit {
        when (kind) {
            0 -> {
                val p = pace
                val count = remaining
                val channel = sink
                try {
                    val f = sources[p]
                    val sv = SessionRegistry()
                    sv.channel = channel
                    sv.index = p
                    f.emit(sv)
                } finally {
                    // Runs in finally so the count drops even when emit throws. With remaining at
                    // 3, the third source to finish brings it to 0 and is the only one that closes
                    // the channel.
                    if (count.decrementAndGet() == 0) channel.close()
                }
            }
            1 -> {
                val lock = service.paceLock
                lock.lock()
                try {
                    service.updateForPace(service.currentPace)
                } finally {
                    // Unlocking in finally means an exception from updateForPace cannot leave
                    // paceLock held.
                    lock.unlock(null)
                }
            }
            else -> {
                pace = reading
                val pace = this.pace
                val state = RunningService.state
                state.value = state.value.copy(pace = pace)
                service.refreshNotification()
                // The state and notification already show a zero or negative reading, but such a
                // reading never rates or switches tracks.
                if (pace <= 0) return
                val track = state.value.currentTrack
                if (track == null) {
                    service.selectTrack(pace, "first track of the run", false)
                    return
                }
                val bpm = state.value.trackBpm ?: 0.0f
                val settings = service.settings
                // The track may also match at double or half its tempo when the settings allow it.
                val candidates = buildList {
                    add(bpm)
                    if (settings.allowDoubleTime) add(bpm * 2.0f)
                    if (settings.allowHalfTime) add(bpm / 2.0f)
                }
                val target = pace.toFloat()
                // For example, bpm 80 with double time allowed gives candidates 80 and 160. A pace
                // of 158 is then 2 away. With tolerance 3 that is Good, a distance of up to 8 is
                // Fair, and 9 or more is None.
                val distance = candidates.minOf { abs(it - target) }.roundToInt()
                val quality = when {
                    distance <= settings.tolerance -> MatchQuality.Good
                    distance <= settings.tolerance + 5 -> MatchQuality.Fair
                    else -> MatchQuality.None
                }
                state.value = state.value.copy(matchQuality = quality)
                // A Good reading clears the mismatch timer and the hold notice, so the next
                // mismatch waits the full switch delay again and can show the hold event again.
                if (quality == MatchQuality.Good) {
                    mismatchTimer.startedAt = 0L
                    holdNotice.shown = false
                    service.log("pace returned to the playing track")
                    if (state.value.offPace) {
                        state.value = state.value.copy(offPace = false)
                    }
                    return
                }
                // With stayOnTrack, a mismatch only sets offPace, and the notification refreshes
                // only when offPace changes, never on repeated readings.
                if (service.settings.stayOnTrack) {
                    if (!state.value.offPace) {
                        state.value = state.value.copy(offPace = true)
                        service.refreshNotification()
                    }
                    return
                }
                // The first reading that is not Good starts the timer. Readings return until
                // switchDelayMs has passed since then, and the timer is then cleared for the next
                // round.
                if (mismatchTimer.startedAt == 0L) {
                    mismatchTimer.startedAt = System.currentTimeMillis()
                }
                if (System.currentTimeMillis() - mismatchTimer.startedAt < service.settings.switchDelayMs) {
                    return
                }
                mismatchTimer.startedAt = 0L
                // A Fair match holds when the matcher reports nothing better. The event is
                // recorded once per hold, until holdNotice is cleared.
                if (quality == MatchQuality.Fair) {
                    val matcher = service.trackMatcher
                    val better = matcher.hasBetterMatch(pace, service.settings)
                    if (!better) {
                        if (!holdNotice.shown) {
                            holdNotice.shown = true
                            service.eventLog().record(
                                RunEvent.MatchHeld,
                                pace,
                                "Fair match is the best obtainable at this pace \u00b7 holding",
                            )
                        }
                        return
                    }
                }
                holdNotice.shown = false
                val now = System.currentTimeMillis()
                val segment = service.currentSegment
                val tolerance = service.settings.tolerance
                // The segment is locked while it is checked and updated, so these reads and the
                // sample counters stay consistent with any other code that locks the same segment.
                // The range is widened by the tolerance on each side, and a segment older than
                // 1800000 ms never holds.
                synchronized(segment) {
                    // Stay on the current track while the pace keeps to its range for up to 30 minutes.
                    if (segment.track != null &&
                        pace >= segment.lowPace - tolerance &&
                        pace <= segment.highPace + tolerance &&
                        now - segment.startedAt < 1800000L
                    ) {
                        segment.samples++
                        segment.minPace = minOf(segment.minPace, pace)
                        segment.maxPace = maxOf(segment.maxPace, pace)
                        return
                    }
                }
                // The true flag is passed only on this drift path; the first track of the run
                // passes false.
                service.selectTrack(pace, "pace drifted off the playing track", true)
            }
        }
    }
}
