package app.calretor

import android.os.Looper
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView

/**
 * The host's part of the run history (J14, J15): it opens `history` from the menu and prints the runs,
 * then clears the history through its dialog and prints the empty state.
 */
object HistoryDriver {
    fun run(activity: MainActivity) {
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        fun show(what: String) = println("history ($what):\n${screen.dump().prependIndent("  ")}")
        fun tap(text: String) {
            println("tap \"$text\"")
            val inner = screen.find("AlertDialog") ?: screen.find("ModalDrawerSheet")
            check((inner?.findClickable(text) ?: screen.findClickable(text))!!.performClick()) { "\"$text\" takes no click" }
            idle()
        }
        tap("Menu")
        tap("History")
        show("the runs")
        tap("Clear history")
        show("the dialog")
        tap("Clear")
        show("cleared")
        activity.navigator.popBackStack()
        idle()
    }
}
