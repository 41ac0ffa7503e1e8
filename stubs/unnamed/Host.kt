// Stand-in for what hosts a composition in an Activity and feeds it: activity-compose's
// ComponentActivity.setContent with its ComposeView and rememberLauncherForActivityResult (ActivityResults),
// the Android composition locals (LocalContext, LocalViewModelStoreOwner, LocalView), collectAsState (runtime)
// and viewModel() (lifecycle-viewmodel-compose).
// The view holds the Composition and draws nothing.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object AndroidLocals {
    @JvmField val LocalContext = CompositionLocal { error("CompositionLocal LocalContext not present") }
    @JvmField val LocalViewModelStoreOwner = CompositionLocal { null }
    @JvmField val LocalView = CompositionLocal { null }
}

/** The view an Activity's content is composed into; leaving the window disposes the composition. */
class ComposeView(context: Context) : View(context) {
    val composition = Composition()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        composition.dispose()
    }
}

/** ComponentActivity.setContent: composes [content] in a ComposeView that becomes the Activity's content view. */
fun Activity.setContent(content: Function2<Any?, Any?, Any?>) {
    val view = ComposeView(this)
    view.composition.localMap.provide(AndroidLocals.LocalContext, this)
    view.composition.localMap.provide(AndroidLocals.LocalViewModelStoreOwner, this as? ViewModelStoreOwner)
    view.composition.localMap.provide(AndroidLocals.LocalView, view)
    setContentView(view)
    view.composition.setContent(content)
}

object FlowStates {
    private class Collected(val state: MutableState, val job: Job) : RememberObserver {
        override fun onForgotten() = job.cancel()
    }

    /** StateFlow.collectAsState(): a remembered state that follows the flow until the composition forgets it. */
    @JvmStatic fun collectAsState(flow: StateFlow<*>, composer: Composer): MutableState {
        val remembered = composer.rememberedValue()
        if (remembered is Collected) return remembered.state
        val state = MutableState(flow.value)
        val job = composer.composition.scope.launch { flow.collect { state.value = it } }
        composer.updateRememberedValue(Collected(state, job))
        return state
    }
}

object ViewModels {
    /** viewModel(factory = ...): the [modelClass] view model of the LocalViewModelStoreOwner, made by [factory] the first time. */
    @JvmStatic fun <T : ViewModel> viewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory, composer: Composer): T {
        val owner = composer.consume(AndroidLocals.LocalViewModelStoreOwner) as ViewModelStoreOwner
        return ViewModelProvider(owner, factory)[modelClass]
    }
}

/** rememberLauncherForActivityResult: a launcher whose result the Activity hands back from onActivityResult. */
object ActivityResults {
    private val callbacks = HashMap<Int, (Intent?) -> Unit>()

    /** Starts [intent] for a result that goes to [onResult] (when the Activity gets it back, and it is OK). */
    @JvmStatic fun launch(activity: Activity, requestCode: Int, intent: Intent, onResult: (Intent?) -> Unit) {
        callbacks[requestCode] = onResult
        activity.startActivityForResult(intent, requestCode)
    }

    /** The Activity's onActivityResult: true when a launcher took the result. */
    @JvmStatic fun deliver(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks.remove(requestCode) ?: return false
        if (resultCode == Activity.RESULT_OK) callback(data)
        return true
    }
}
