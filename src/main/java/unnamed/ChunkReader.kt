package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A suspend lambda that yields the elements of [source] following its node links. */
class ChunkReader(
    @JvmField val source: c92,
    @JvmField val sink: u21,
    continuation: q60<Any?>?,
) : bz2(continuation), n11<q93, q60<Any?>, Any?> {

    /**
     * Loop state saved across each suspension, so the walk resumes where it
     * left off. [index] is the next node to visit; [Int.MAX_VALUE] ends the
     * list. [started] is set on the first yield.
     */
    @JvmField
    var emitter: Any? = null
    @JvmField
    var buffer: u21? = null
    @JvmField
    var table: c92? = null
    @JvmField
    var offsets: LongArray? = null
    @JvmField
    var index: Int = 0
    @JvmField
    var started = false

    override fun h(p1: q93, p2: q60<Any?>): Any? =
        (s(p2, p1) as ChunkReader).u(Unit)

    /**
     * The value given to s becomes the emitter that elements are yielded into.
     */
    override fun s(continuation: q60<*>, value: Any?): q60<Unit> {
        val reader = ChunkReader(source, sink, continuation as q60<Any?>)
        reader.emitter = value
        return reader
    }

    override fun u(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED

        val emitter: q93?
        val table: c92
        val base: LongArray
        val start: Int
        val sink: u21
        // On the first run the walk starts at source.j: offsets come from c and the head index
        // from e.
        if (!started) {
            // First run: start at the head of the node list
            m54.H(result)
            emitter = this.emitter as q93?
            table = this.source
            val data = table.j
            base = data.c
            start = data.e
            sink = this.sink
        } else if (!started) {
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        } else {
            // Resumed after a yield: load the saved loop state
            start = this.index
            base = this.offsets!!
            table = this.table!!
            sink = this.buffer!!
            emitter = this.emitter as q93?
            m54.H(result)
        }

        if (start != Int.MAX_VALUE) {
            // The link to the next node is bits 31 to 61 of the current long. Example: 5L shl 31
            // gives 5. An all-ones field gives 0x7FFFFFFF, which equals Int.MAX_VALUE and ends the
            // list.
            val next = ((base[start] shr 31) and 0x7FFFFFFFL).toInt()
            sink.j = start                            // remember the node being yielded
            val value = table.j.b[start]
            // The state is stored before the yield because the next call to u reads it back from
            // these fields, not from locals.
            this.emitter = emitter
            this.buffer = sink
            this.table = table
            this.offsets = base
            this.index = next
            this.started = true
            // Suspension is always reported, whatever b returns; the next resume continues from
            // the saved index.
            emitter!!.b(this, value)             // yield the current element; suspends
            return suspended
        }
        return Unit                    // the whole list has been yielded
    }
}
