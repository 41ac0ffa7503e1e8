package unnamed

/** A text context menu while it shows; an item's click closes it. */
fun interface MenuSession {
    fun close()
}
