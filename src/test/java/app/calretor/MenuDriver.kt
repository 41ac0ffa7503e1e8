package app.calretor

import android.os.Looper
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView

/**
 * The host's part of the navigation graph (J17): on MainActivity's `main` route it opens the menu and
 * prints it, taps About and prints the About screen, taps Back and prints `main` again, then taps each
 * other menu entry and prints the route the navigator is on.
 */
object MenuDriver {
    fun run(activity: MainActivity) {
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        // A menu row is tapped in the open drawer (main's own Playlists button sits under it).
        fun tap(text: String) {
            println("tap \"$text\"")
            val drawer = screen.find("ModalDrawerSheet")
            check((drawer?.findClickable(text) ?: screen.findClickable(text))!!.performClick()) { "\"$text\" takes no click" }
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun route() = activity.navigator.currentBackStackEntry.toString()
        tap("Menu")
        println("menu:\n${screen.dump().prependIndent("  ")}")
        tap("About")
        println("route ${route()}:\n${screen.dump().prependIndent("  ")}")
        tap("Back")
        println("route ${route()}: ${screen.texts().take(4)}")
        for (entry in listOf("Playlists", "History", "Music Folders", "Settings")) {
            tap("Menu")
            tap(entry)
            println("  route ${route()}")
            activity.navigator.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("back on ${route()}")
    }
}
