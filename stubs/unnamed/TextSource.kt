// Stand-in for Compose's AccessibilityIterators.AbstractTextSegmentIterator under the name the compiled
// callers give it: the text being traversed and the [start, end] range of a segment.
package unnamed

abstract class TextSource {
    lateinit var text: String

    /** following(offset): the range of the next segment after [offset], or null. */
    abstract fun getLineRange(offset: Int): IntArray?

    /** preceding(offset): the range of the segment before [offset], or null. */
    abstract fun getPreviousLineRange(offset: Int): IntArray?

    /** A segment's range; an empty or negative one is none. */
    protected fun getRange(start: Int, end: Int): IntArray? = if (start < 0 || end < 0 || start == end) null else intArrayOf(start, end)
}
