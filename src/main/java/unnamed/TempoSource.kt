package unnamed

/** Where a track's tempo came from; stored by name in `track.tempoSource` (ANALYSIS_FAILED is skipped by the analysis queue). */
enum class TempoSource { TAG, ANALYSED, ANALYSIS_FAILED }
