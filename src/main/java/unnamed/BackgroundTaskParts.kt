package unnamed

import app.calretor.service.RunningService
import kotlin.coroutines.Continuation

// The app's parts that BackgroundTaskCoroutine.kt's kinds reach, under the names they give them.

/** Kind 0's scrollable state of the main screen's range, which the built screen does not have. */
val BpmRangeController.state: mf3
    get() = throw UnsupportedOperationException("BpmRangeController.state: the built main screen has no scrollable range state")

/** Kind 6 (ResendPlayCoroutine's move to another track): the media id the older RunningService asked to play, which the built one does not keep. */
val RunningService.currentId: String?
    get() = throw UnsupportedOperationException("RunningService.currentId: the built service keeps no requested media id")

fun RunningService.handleId(id: String?, continuation: Continuation<Any?>): Any? =
    throw UnsupportedOperationException("RunningService.handleId: the built service keeps no requested media id")


object tm1 {
    /** The message [resId] with the failure's own message as its argument. */
    @JvmStatic fun C(error: Throwable, resId: Int) = UiMessages.fromError(error, resId)
}
