package unnamed

/** How a track's tempo met the cadence: beat per step, or at half or double tempo. Stored by name. */
enum class TempoMatch {
    Direct, HalfTempo, DoubleTempo;

    /** The steps per minute a track of [bpm] gives: its tempo, twice it at half tempo, half it at double. */
    fun stepRate(bpm: Float): Float = when (this) {
        Direct -> bpm
        HalfTempo -> bpm * 2f
        DoubleTempo -> bpm / 2f
    }
}
