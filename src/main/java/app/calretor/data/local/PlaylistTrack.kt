package app.calretor.data.local

import unnamed.RequestKey

/** A row of table `playlist_track`: [trackId] sits at [position] in the source's playlist [playlistId]. */
data class PlaylistTrack(
    val sourceId: RequestKey,
    val playlistId: String,
    val trackId: String,
    val position: Int,
)
