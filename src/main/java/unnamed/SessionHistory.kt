package unnamed

/**
 * What a run has played, for TempoTrackSelector: the most recent ids ([queue], 20 at most), how
 * often each was played ([counts]) and the ids left out since the run began
 * ([excludedSinceCheckpoint], the tracks that could not be played).
 */
class SessionHistory {
    val queue = ArrayDeque<String>()
    val counts = HashMap<String, Int>()
    val excludedSinceCheckpoint = LinkedHashSet<String>()

    fun countFor(id: String): Int = counts[id] ?: 0
}

/** Which played tracks a search leaves out: this run's, the 20 most recent, or only the last one. */
enum class QueryMode { ThisRun, Recent, Last }
