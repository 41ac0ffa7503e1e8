package unnamed

/** A track as a suggestion and the notification name it: its id, title and artist. */
data class TrackSummary(@JvmField val id: String, @JvmField val title: String, @JvmField val artist: String) : PlaybackSnapshot.NamedTrack {
    override val name get() = title
}
