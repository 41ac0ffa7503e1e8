package unnamed

import android.content.res.Resources
import app.calretor.R

/** A message for the user: a string resource and its format arguments (other messages among them). */
open class ShownMessage(@JvmField val resId: Int, vararg args: Any) {
    @JvmField val args: Array<out Any> = args

    open fun resolve(resources: Resources): String = resources.getString(resId, *arguments(resources))

    protected fun arguments(resources: Resources): Array<Any> =
        Array(args.size) { (args[it] as? ShownMessage)?.resolve(resources) ?: args[it] }
}

/** A plural string resource, its form chosen by [count]. */
class PluralText(resId: Int, @JvmField val count: Int, args: Array<Any>) : ShownMessage(resId, *args) {
    override fun resolve(resources: Resources): String = resources.getQuantityString(resId, count, *arguments(resources))
}

/** The exception's own message to show, or null when it has none. */
fun Throwable.shownMessage(): ShownMessage? = message?.let { ShownMessage(R.string.msg_error, it) }

/** A duration as the event log and the training cues print it: 0:20, 12:05, 1:02:03. */
fun formatDuration(ms: Long): String {
    val seconds = ms.coerceAtLeast(0L) / 1000
    val h = seconds / 3600
    val m = seconds / 60 % 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/** The exception's own message to show, or the message [fallback] when it has none. */
fun errorMessage(e: Throwable, fallback: Int): ShownMessage = e.shownMessage() ?: ShownMessage(fallback)
