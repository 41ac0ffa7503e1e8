/*
 * Drives MainActivity's Compose tree under Robolectric through the navigation drawer and asserts
 * each step: the menu's entries, the About route and its texts, the main route after Back, and
 * that the drawer has closed. Each tap looks in the open drawer first, then idles the main looper
 * so the next check sees the settled screen.
 */
package app.calretor

import android.os.Looper
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeView

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Test
    fun theMenuOpensAboutAndBackReturnsToMain() {
        // Waits for the app's recovery job to finish before the activity is built.
        runBlocking { (RuntimeEnvironment.getApplication() as CalretorApp).recovery.join() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun tap(text: String) {
            // While the drawer is open its rows win over any control beneath it with the same
            // text; with no drawer the whole screen is searched.
            val drawer = screen.find("ModalDrawerSheet")
            assertTrue(text, (drawer?.findClickable(text) ?: screen.findClickable(text))!!.performClick())
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap("Menu")
        assertTrue(screen.find("ModalDrawerSheet")!!.texts().containsAll(listOf("Calretor", "Training", "Playlists", "History", "About", "Settings")))
        tap("About")
        // The current back-stack entry prints as its route name.
        assertEquals("about", activity.navigator.currentBackStackEntry.toString())
        // About's whole screen holds just these two texts, in this order.
        assertEquals(listOf("Back", "About"), screen.texts())
        tap("Back")
        assertEquals("main", activity.navigator.currentBackStackEntry.toString())
        assertTrue(screen.texts().contains("Select playlists to get started"))
        // The menu closed when a row was tapped.
        assertEquals(null, screen.find("ModalDrawerSheet"))
    }
}
