package unnamed

/**
 * Mode 0 passes the referenced action to its handler.
 * Mode 1 emits the given count and emits zero ten seconds later.
 */
class DelayedEmitter : suspend (Any?, Any?) -> Unit {
    private val mode: Int
    private val ref: ValueRef?
    private val handler: ActionHandler?

    constructor(ref: ValueRef, handler: ActionHandler) {
        mode = 0
        this.ref = ref
        this.handler = handler
    }

    constructor() {
        mode = 1
        ref = null
        handler = null
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?) {
        when (mode) {
            // Only the two-argument constructor sets ref and handler, so mode 0 relies on them
            // being non-null.
            0 -> handler!!.handle(ref!!.value as PendingAction)

            else -> {
                // Mode 1 casts its arguments, so callers must pass a ValueCollector first and a
                // CountInfo second.
                val collector = first as ValueCollector<Any?>
                val info = second as CountInfo
                collector.emit(info.count.toInt())
                DelayHelper.delay(10000L)
                collector.emit(0)
            }
        }
    }
}
