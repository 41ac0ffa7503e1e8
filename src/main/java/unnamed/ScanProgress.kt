package unnamed

/**
 * Where a music-folder scan stands (LocalSyncScanner.progress). Idle is the state before any scan;
 * Done, Stopped and Failed end one.
 */
sealed class ScanProgress {
    data object Idle : ScanProgress()

    data class Indexing(val filesFound: Int) : ScanProgress()

    data class Tagging(val done: Int, val total: Int) : ScanProgress()

    /** [current] names the file being analysed, when known. */
    data class Analysing(val done: Int, val total: Int, val current: String?) : ScanProgress()

    /** Tracks in playlists and how many of them have no BPM; [kept] tells how many earlier tracks remain. */
    data class Done(val tracks: Int = 0, val withoutBpm: Int = 0, val kept: KeptTracks? = null) : ScanProgress()

    data object Stopping : ScanProgress()

    data class Stopped(val tracks: Int, val withoutBpm: Int) : ScanProgress()

    data class Failed(val message: ShownMessage) : ScanProgress()

    /** How far the current phase is: [done] of [total] files. */
    class Count(@JvmField val done: Int, @JvmField val total: Int)

    companion object {
        @JvmStatic
        fun isTerminal(state: ScanProgress) = state is Done || state is Stopped || state is Failed

        /** The count of the tagging and analysing phases; null for the others. */
        @JvmStatic
        fun progressOf(state: ScanProgress): Count? = when (state) {
            is Tagging -> Count(state.done, state.total)
            is Analysing -> Count(state.done, state.total)
            else -> null
        }
    }
}

/** How much a scan description tells. */
enum class DetailLevel { Full }

/** The line that describes a scan's state, as the scan notification shows it. */
object ScanText {
    @JvmStatic
    fun describe(state: ScanProgress, level: DetailLevel): String = when (state) {
        ScanProgress.Idle -> "Starting\u2026"
        is ScanProgress.Indexing -> "Looking for music: ${state.filesFound} files found"
        is ScanProgress.Tagging -> "Reading tags: ${state.done} of ${state.total}"
        is ScanProgress.Analysing -> "Working out BPM: ${state.done} of ${state.total}"
        is ScanProgress.Done -> "${state.tracks} tracks, ${state.withoutBpm} without BPM"
        ScanProgress.Stopping -> "Stopping\u2026"
        is ScanProgress.Stopped -> "Stopped: ${state.tracks} tracks kept, ${state.withoutBpm} without BPM"
        is ScanProgress.Failed -> "Scan failed"
    }
}
