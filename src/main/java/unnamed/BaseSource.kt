package unnamed

/** The base of the music-source marker interfaces (TrackSource); it declares nothing. */
interface BaseSource
