/*
 * Layout measurement stores each incoming Constraints before measuring the single child and
 * placing it at the origin, so the reported size equals the child's size. awaitSize suspends
 * callers in pendingWaiters while the stored constraints are zero. updateConstraints resumes them
 * once non-zero constraints arrive. An unbounded maximum is reported as Unspecified.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

// Remembers the latest layout constraints; size requests wait until they are non-zero.
internal class ConstraintsMeasurePolicy : SizeSource, IntrinsicsProvider {
    var constraints: Constraints = Constraints.fixed(0, 0)
        private set

    /**
     * The constraints are stored before the child is measured, so waiters are resumed by the same
     * pass that measures with them.
     */
    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        updateConstraints(constraints)
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height, emptyMap()) {
            placeable.place(0, 0)
        }
    }

    // Callers of awaitSize() suspended until the constraints stop being zero.
    var pendingWaiters: ArrayList<CancellableContinuation<Unit>> = ArrayList()
    override suspend fun awaitSize(): LayoutResult {
        if (constraints.isZero) {
            var waiter: CancellableContinuation<Unit>? = null
            // The continuation is captured so the finally block removes it from the list whether
            // it was resumed or cancelled.
            try { suspendCancellableCoroutine<Unit> { continuation -> waiter = continuation; pendingWaiters.add(continuation) } }
            finally { pendingWaiters.remove(waiter) }
        }
        val current = constraints
        // For example, maxWidth 1080 and maxHeight Int.MAX_VALUE give Pixels(1080) and
        // Unspecified.
        return LayoutResult(
            width  = if (current.maxWidth != Int.MAX_VALUE) Dimension.Pixels(current.maxWidth) else Dimension.Unspecified,
            height = if (current.maxHeight != Int.MAX_VALUE) Dimension.Pixels(current.maxHeight) else Dimension.Unspecified
        )
    }
    fun updateConstraints(newConstraints: Constraints) { constraints = newConstraints
        // The list is swapped for a new one before resuming, so removals from awaitSize's finally
        // block never touch the list being iterated.
        if (!newConstraints.isZero && pendingWaiters.isNotEmpty()) { val waiters = pendingWaiters
            pendingWaiters = ArrayList(); waiters.forEach { it.resume(Unit) } } }
}
