package unnamed

/** BPM statistics of the selected playlists: their tracks, those with a known BPM, and those BPMs' range. */
data class BpmStatsResult(
    @JvmField val totalTracks: Int = 0,
    @JvmField val tracksWithBpm: Int = 0,
    @JvmField val bpmRange: BpmRange? = null,
)
