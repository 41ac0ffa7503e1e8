package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [Density] that forwards its conversions to [delegate] and, as a [Continuation], passes its
 * result on to [resumeCallback].
 */
class DelegatingDensityScope : Density, Continuation<Any?> {
    lateinit var delegate: InputHandlerNode
    lateinit var resumeCallback: CancellableContinuation<Any?>
    @JvmField
    var pendingCallback: CancellableContinuation<Any?>? = null
    @JvmField
    var gestureDetector: DragPhase? = null
    lateinit var owner: CoroutineContext
    lateinit var layoutNode: InputHandlerNode

    override fun A(value: Float): Long = delegate.A(value)

    override fun toDpSize(size: Long): Long = delegate.toDpSize(size)

    override fun toPx(dp: Float): Float = delegate.density * dp

    override fun roundToPx(sp: Long): Int = delegate.roundToPx(sp)

    override fun P(value: Long): Float = delegate.P(value)

    override fun roundToPx(dp: Float): Int = delegate.roundToPx(dp)

    override val density: Float
        get() = delegate.density

    override fun toSize(dpSize: Long): Long = delegate.toSize(dpSize)

    override fun h0(value: Long): Float = delegate.h0(value)

    override val fontScale: Float
        get() = delegate.fontScale

    override fun q0(value: Float): Long = delegate.q0(value)

    override fun toDp(px: Int): Float = delegate.toDp(px)

    /**
     * Divides by density directly instead of delegating. At density 2.0, 20 px gives 10 dp, and
     * toPx turns 10 dp into 20 px.
     */
    override fun toDp(px: Float): Float = px / delegate.density

    suspend fun awaitGesture(pass: DragPhase): Any? =
        suspendCancellableCoroutine { callback ->
            this.gestureDetector = pass
            // The stored callback is what a timeout later fails with PointerTimeoutException.
            pendingCallback = callback
        }

    fun getViewConfiguration(): ViewSettings =
        NodeUtils.requireLayoutNode(layoutNode).viewConfiguration

    /**
     * Returns, per axis and packed into one value, half of the amount by which the minimum touch
     * target size exceeds the size of the layout node (never less than zero).
     */
    fun getCenterOffset(): Long {
        val node = layoutNode
        val viewSize = node.toSize(NodeUtils.requireLayoutNode(node).viewConfiguration.minimumTouchTargetSize)
        val nodeSize = node.size
        // Sizes are packed with width in the high 32 bits and height in the low 32 bits. A 48x48
        // minimum target on a 40x30 node gives width (48-40)/2 = 4 and height (48-30)/2 = 9. A
        // node larger than the target gives 0.
        val viewSizeWidth = Math.max(0.0f, java.lang.Float.intBitsToFloat((viewSize shr 32).toInt()) - (nodeSize shr 32).toInt()) / 2.0f
        val viewSizeHeight = Math.max(0.0f, java.lang.Float.intBitsToFloat((viewSize and 0xffffffffL).toInt()) - (nodeSize and 0xffffffffL).toInt()) / 2.0f
        val viewSizeWidthInt = java.lang.Float.floatToRawIntBits(viewSizeWidth)
        val viewSizeHeightInt = java.lang.Float.floatToRawIntBits(viewSizeHeight).toLong() and 0xffffffffL
        val result: Long = (viewSizeWidthInt.toLong() shl 32) or viewSizeHeightInt

        return result
    }

    /**
     * Runs [block] while a timeout job for [timeMillis] is active; a non-positive [timeMillis]
     * fails the pending wait at once. The timeout job is cancelled when [block] ends.
     */
    suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend DelegatingDensityScope.() -> T): T {
        if (timeMillis <= 0L) {
            pendingCallback?.resumeWith(Result.failure(PointerTimeoutException(timeMillis)))
        }
        val job = layoutNode.coroutineScope.launch {
            delay(timeMillis)
            pendingCallback?.resumeWith(Result.failure(PointerTimeoutException(timeMillis)))
        }
        try {
            return block()
        } finally {
            // Runs even when block throws, so the timeout cannot fail a wait after block has
            // ended.
            job.cancel(CancellationReasons.timeoutFinished)
        }
    }

    /**
     * Like [runWithTimeout], but returns null when the timeout is hit.
     */
    suspend fun <T> runWithTimeoutOrNull(timeMillis: Long, block: suspend DelegatingDensityScope.() -> T): T? =
        try {
            // Only a timeout becomes null; any other exception still propagates.
            runWithTimeout(timeMillis, block)
        } catch (e: PointerTimeoutException) {
            null
        }

    /**
     * Unregisters this scope from the layout node and passes the result on.
     */
    override fun resumeWith(result: Result<Any?>) {
        val node = this.layoutNode
        // The handler list belongs to the node, so it is changed only under its lock. Resuming
        // happens after the lock is released.
        synchronized(node.lock) {
            node.handlers.remove(this)
        }
        resumeCallback.resumeWith(result)
    }

    override val context: CoroutineContext
        get() = owner
}
