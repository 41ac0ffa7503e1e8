/*
 * Walks the listener list once per event. For each listener whose target is attached, it picks the
 * handler from a local value or the listener's default and delivers a DispatchAction. A null list
 * fails fast; an empty one returns.
 */
package unnamed

/**
 * Hands [event] to every listener whose target is attached.
 */
class ListenerDispatcher {

    @JvmField
    var listenerList: ListenerList? = null

    suspend fun dispatch(event: Rect2) {
        val list = listenerList!!
        val count = list.size
        if (count <= 0) return
        val items = list.items

        for (i in 0 until count) {
            val item = (items[i] as Listener)
            // A null local value falls back to the listener's own defaultHandler.
            val handler = (item.localValue(TextStyleDefaults.defaultStyle) as Handler?) ?: item.defaultHandler
            // Detached or missing targets are skipped silently.
            val target = item.target?.takeIf { it.isAttached() }
            target?.let {
                handler.deliver(target, DispatchAction(event, 3, item))
            }

        }

    }
}
