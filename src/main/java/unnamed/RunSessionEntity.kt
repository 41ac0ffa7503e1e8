package unnamed

/** A run: one row of `run_session`. [endedAt] stays null while the run is open. */
data class RunSessionEntity(
    @JvmField val id: Long,
    @JvmField val startedAt: Long,
    @JvmField val source: RequestKey,
    @JvmField val endedAt: Long?,
) : ie2(startedAt)
