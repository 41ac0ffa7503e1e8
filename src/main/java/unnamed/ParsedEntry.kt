package unnamed

/** One track of a backup: its id within its source, file size, tags, BPM and intro mark. */
data class ParsedEntry(
    @JvmField val id: String,
    @JvmField val size: Long?,
    @JvmField val title: String,
    @JvmField val artist: String,
    @JvmField val bpm: Float?,
    @JvmField val introMs: Int?,
    @JvmField val isrc: String?,
    @JvmField val analysedAt: Long?,
)
