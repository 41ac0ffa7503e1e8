/*
 * Each kind casts captured to its own type, so a mismatched kind and object fails with a
 * ClassCastException. Kind 0 returns once no pointer is pressed. Kind 1 returns after a single
 * press and release. Kinds 2 and 3 loop until their coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.launch

/**
 * Pointer handlers run inside a [PointerScope]. The [kind] selects the handler and [captured]
 * carries the object that handler works on.
 */
class TrackSyncJob(
    private val kind: Int,
    private val captured: Any?,
) {
    suspend operator fun invoke(scope: PointerScope): Unit = run(scope)
    private suspend fun run(scope: PointerScope) {
        when (kind) {
            0 -> {
                val v = captured as PointerTracker
                val down = awaitPress(scope, 2)
                v.trackedId = down.id
                v.position = down.position
                while (true) {
                    val event = scope.awaitPointerEvent(PointerPass.Main)
                    val pressed = event.changes.filter { it.pressed }
                    // Follow the tracked pointer, or another pressed one if it was lifted.
                    val tracked = pressed.firstOrNull { it.id == v.trackedId } ?: pressed.firstOrNull()
                    if (tracked != null) {
                        v.trackedId = tracked.id
                        v.position = tracked.position
                    }
                    // Lifting the last pointer clears trackedId and ends the handler, so a later
                    // press needs a new invocation.
                    if (pressed.isEmpty()) {
                        v.trackedId = null
                        return
                    }
                }
            }
            1 -> {
                val s = captured as ControllerBinder
                awaitPress(scope, 1)
                val up = awaitRelease(scope, PointerPass.Initial)
                // The callback runs only when awaitRelease returns a release rather than null.
                if (up != null) {
                    s.callback()
                }
            }
            2 -> {
                val zo = captured as ScrollNode
                while (true) {
                    val event = androidx.compose.foundation.gestures.a(scope)
                    val changes = event.changes
                    // Changes are used only when none is already consumed, and all of them are
                    // then consumed so that no other handler applies the same scroll.
                    if (changes.none { it.isConsumed() }) {
                        val total = changes.fold(ScreenOffset.Zero) { sum, change -> sum + change.scrollDelta }
                        // The summed delta is negated and scaled by toPx(64). For example, a total
                        // delta of 1 gives an offset of minus the pixel value of 64.
                        val offset = -scope.toPx(64.0f) * total
                        val target = zo.scrollTarget
                        // The scroll is launched on the node's own scope, so this loop goes back
                        // to waiting for events without waiting for the scroll to finish.
                        zo.coroutineScope.launch { ScrollStep(target, offset, 0)() }
                        changes.forEach { it.consume() }
                    }
                }
            }
            else -> {
                val p = captured as ResettableNode
                while (true) {
                    val event = scope.awaitPointerEvent(PointerPass.Initial)
                    // Every event on the Initial pass calls update, with true when Results.isEmpty
                    // reports the event as not empty.
                    p.update(!Results.isEmpty(event))
                }
            }
        }
    }
}
