package unnamed

/** Something that happened during a run: one row of `session_event`. */
data class SessionEventEntity(
    @JvmField val id: Long,
    @JvmField val sessionId: Long,
    @JvmField val timestampMs: Long,
    @JvmField val type: SessionEventType,
    @JvmField val cadenceBpm: Int?,
    @JvmField val details: String?,
) : EventKeyed(timestampMs, type, cadenceBpm, details)
