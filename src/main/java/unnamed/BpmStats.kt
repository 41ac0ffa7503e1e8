package unnamed

/**
 * The run's memory of training segments: the segment whose first track was played last
 * ([lastSegment]) and that track ([lastSegmentTrackId]). RunningService reads and writes both under
 * this object's lock.
 */
class BpmStats {
    var lastSegment: Int? = null
    var lastSegmentTrackId: String? = null

    /**
     * The target for a match at [bpm]: [info] as it is, except that a segment whose pace holds for its
     * first track only ([TrackInfo.followsPattern]) drops its range once that track has played.
     */
    fun adjust(info: TrackInfo, bpm: Int): TrackInfo = synchronized(this) {
        if (info.followsPattern && info.segment != null && info.segment == lastSegment && lastSegmentTrackId != null) {
            info.copy(cadence = bpm, range = null)
        } else {
            info
        }
    }
}
