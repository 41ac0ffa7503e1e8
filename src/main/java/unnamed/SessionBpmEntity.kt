package unnamed

/** A cadence sample of a run: one row of `session_bpm`, with the tempo of the track then playing. */
data class SessionBpmEntity(
    @JvmField val id: Long,
    @JvmField val sessionId: Long,
    @JvmField val timestampMs: Long,
    @JvmField val cadenceBpm: Int,
    @JvmField val trackTempo: Float?,
    @JvmField val relation: TempoMatch,
    @JvmField val trackName: String?,
) : SampleKeyed(timestampMs, cadenceBpm, trackTempo) {
    override fun a(): Float? = trackTempo?.let { relation.stepRate(it) }
}
