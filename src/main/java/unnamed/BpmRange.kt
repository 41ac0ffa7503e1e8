package unnamed

/** A BPM range from [min] to [max] by [by] (as an int progression, its first, last and step), e.g. the manual range a runner sets. */
data class BpmRange(val min: Int, val max: Int, private val by: Int) : SliderRange(min, max, by)
