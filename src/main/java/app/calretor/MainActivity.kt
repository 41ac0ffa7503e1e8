package app.calretor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.ActivityResults
import unnamed.ComposableLambdaImpl
import unnamed.Composer
import unnamed.Library
import unnamed.MutableState
import unnamed.NavHost
import unnamed.Navigator
import unnamed.StateMachineLambda
import unnamed.setContent

/**
 * Opens the navigation graph at `main` (its content composed by the Compose stand-in into the
 * Activity's content view) and asks for POST_NOTIFICATIONS. It owns the screens' view models.
 */
class MainActivity : Activity(), ViewModelStoreOwner {
    override val viewModelStore by lazy { lastNonConfigurationInstance as? ViewModelStore ?: ViewModelStore() }

    /** The graph's navigator (NavHostController), which lives as long as the Activity. */
    val navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelStore // taken up before resume, while the retained store is still offered
        setContent(ComposableLambdaImpl(-1512743224, AppContent(navigator), true))
        // The run's notification needs the permission; it is asked for until granted.
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!ActivityResults.deliver(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRetainNonConfigurationInstance(): Any? = viewModelStore

    override fun onDestroy() {
        super.onDestroy()
        // The navigator is not retained, so its entries' view models go with it.
        navigator.clear()
        if (!isChangingConfigurations) viewModelStore.clear()
    }
}

/**
 * The app's root: the graph's screen state and the NavHost starting at `main`, whose graph is
 * StateMachineLambda case 13 (its routes, for a Library with no items).
 */
private class AppContent(private val navigator: Navigator) : Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        var screenState = composer.rememberedValue()
        if (screenState === Composer.Empty) {
            screenState = MutableState(null)
            composer.updateRememberedValue(screenState)
        }
        val graph = StateMachineLambda(13)
        graph.p0 = Library(emptyList<Any>())
        graph.p1 = navigator
        graph.p2 = screenState
        NavHost.host(navigator, "main", graph, composer, 0)
        return Unit
    }
}
