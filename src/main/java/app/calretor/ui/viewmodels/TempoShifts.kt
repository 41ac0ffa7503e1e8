package app.calretor.ui.viewmodels

/** Which tempo shifts the BPM distribution counts besides a track's own BPM (the half- and double-tempo settings). */
data class TempoShifts(val halfTempo: Boolean, val doubleTempo: Boolean)
