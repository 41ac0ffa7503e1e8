package unnamed

/** A BPM range from [min] to [max] (as an int range, its first and last), e.g. the manual range a runner sets. */
data class BpmRange(val min: Int, val max: Int, val step: Int) : SliderRange(min, max)
