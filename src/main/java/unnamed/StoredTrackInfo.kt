package unnamed

/** The columns of a stored track that a merge-upsert keeps (see TrackDao.updateTracksBySource). */
class StoredTrackInfo(
    val trackId: String,
    val addedAt: Long,
    val lastPlayedAt: Long,
    val origin: TrackOrigin,
    val isrc: String?,
    val artistId: String?,
)
