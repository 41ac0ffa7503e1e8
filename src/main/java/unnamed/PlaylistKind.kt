package unnamed

/** The kind of a local playlist, stored by name in `playlist.type`; M3U playlists have none. */
enum class PlaylistKind { FOLDER }
