package unnamed

/** A snapshot of the local player for its notification: the item, its times, and whether it is paused. */
data class PlaybackNotificationState(
    val uri: String?,
    val mediaId: String?,
    val title: String?,
    val artist: String?,
    val secondMediaId: String?,
    val durationMs: Long,
    val positionMs: Long,
    val paused: Boolean,
    val speed: Float,
    val updatedMs: Long,
)
