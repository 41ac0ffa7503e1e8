package app.calretor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host's part of a start: creates the Application, opens MainActivity and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class StartDriver {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as CalretorApp
        println("application: ${app.javaClass.name}")
        runBlocking { app.recovery.join() }
        val runs = app.database.openHelper.readableDatabase.query("SELECT COUNT(*), COUNT(endedAt) FROM run_session").use {
            it.moveToFirst()
            "${it.getInt(0)} runs in the history, ${it.getInt(0) - it.getInt(1)} left open"
        }
        println("database: ${app.database.openHelper.databaseName}, version ${app.database.openHelper.readableDatabase.version}; $runs")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("activity: ${activity.javaClass.name} \"${activity.title}\"")
        printTree(activity.window.decorView, "  ")
    }

    private fun printTree(view: View, indent: String) {
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        if (text.isNotEmpty() || view.isClickable) println("$indent${view.javaClass.simpleName}$text${if (view.isClickable) " [button]" else ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), indent)
    }
}
