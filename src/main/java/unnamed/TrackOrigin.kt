package unnamed

/** How a track came into the library: from a playlist of the source, or discovered; stored by name. */
enum class TrackOrigin { PLAYLIST, DISCOVERED }
