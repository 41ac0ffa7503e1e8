// Stand-in for Compose's TextStyle under the name TextStyle: a text format (colour and font size)
// in the chain TextStyleSpec <- TextFormat <- TextStyle.
package unnamed

open class TextStyle(color: Long, fontSize: Long) : TextFormat(color, fontSize) {
    /** TextStyle(color, fontSize) as the run chart's labels compile it, with its defaults mask first. */
    constructor(defaults: Int, color: Long, fontSize: Long) : this(color, fontSize)
}
