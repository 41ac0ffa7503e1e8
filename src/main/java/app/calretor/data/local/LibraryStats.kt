package app.calretor.data.local

/**
 * A source's tracks that sit in at least one playlist, and how many of them have no BPM; the settings'
 * summary (ScanScreenContent 5) also reads tracks discovered and the oldest entry's time, which no
 * query gives yet (0 and null leave them out of the summary).
 */
data class LibraryStats(val tracks: Int, val withoutBpm: Int, @JvmField val discoveredCount: Int = 0, @JvmField val oldestTimestamp: Long? = null) {
    /** [tracks] and [withoutBpm] under the names the summary reads. */
    @JvmField val trackCount = tracks
    @JvmField val missingBpmCount = withoutBpm
}
