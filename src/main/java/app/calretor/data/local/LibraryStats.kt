package app.calretor.data.local

/** A source's tracks that sit in at least one playlist, and how many of them have no BPM. */
data class LibraryStats(val tracks: Int, val withoutBpm: Int)
