package unnamed

/** How a track's tempo met the cadence: beat per step, or at half or double tempo. Stored by name. */
enum class TempoMatch { Direct, HalfTempo, DoubleTempo }
