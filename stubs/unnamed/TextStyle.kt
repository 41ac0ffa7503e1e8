// Stand-in for Compose's TextStyle under the name TextStyle: a text format (colour and font size)
// in the chain TextStyleSpec <- TextFormat <- TextStyle.
package unnamed

open class TextStyle(color: Long, fontSize: Long) : TextFormat(color, fontSize)
