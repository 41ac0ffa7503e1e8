package unnamed

import android.app.RemoteAction

/** A text classification's remote action in the context menu (kind 22): a click sends its intent. */
class RemoteActionLambda(@JvmField val kind: Byte) : () -> Unit {
    @JvmField var first: RemoteAction? = null

    override fun invoke() {
        first!!.actionIntent.send()
    }
}
