// Stand-in for the size a layout modifier is given (a width or height in pixels) under the name
// ComposeAction's case 2 reads it by.
package unnamed

fun interface SizeSource {
    fun value(): Int
}
