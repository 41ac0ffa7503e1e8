package unnamed

import android.content.res.Resources

/** Shows the message [messageId] (a string resource) in [host] (kind 1). */
class LaunchLambda(
    private val host: MessageHost,
    private val messageId: Int,
    private val resources: Resources,
    completion: Any?,
    @JvmField val kind: Byte,
) {
    suspend fun run() = host.showMessage(resources.getString(messageId))
}
