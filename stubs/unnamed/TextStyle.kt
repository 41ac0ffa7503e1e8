// Stand-in for Compose's TextStyle under the name TextStyle: a text format (colour and font size)
// in the chain TextStyleSpec <- TextFormat <- TextStyle.
package unnamed

open class TextStyle(color: Long, fontSize: Long) : TextFormat(color, fontSize) {
    /** TextStyle(color, fontSize) as the run chart's labels compile it, with its defaults mask first. */
    constructor(defaults: Int, color: Long, fontSize: Long) : this(color, fontSize)

    companion object {
        /** TextStyle.copy with a defaults mask: bit 0 keeps the colour, bit 1 the font size. */
        @JvmStatic fun copy(style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long,
                            lineHeight: Long, textDecoration: Any?, defaults: Int) =
            TextStyle(if (defaults and 1 == 0) color else style.color, if (defaults and 2 == 0) fontSize else style.fontSize)
    }
}
