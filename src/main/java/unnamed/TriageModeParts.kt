package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.calretor.CalretorApp

/** The screen a settings section belongs to (TriageScreen.host); nothing reads it. */
class Screen

object TriageChoice {
    /** A folder triage mode to choose: its label, its description, whether it is chosen. */
    @JvmStatic fun show(label: String, description: AnnotatedString, selected: Boolean, enabled: Boolean, onClick: ActionCallback,
                        composer: Composer, changed: Int) =
        radioRow(label, description.text, selected, enabled, onClick, composer)
}

/** A triage mode's click (kind 1): the settings' view model stores the chosen [mode] (`local_triage_mode`). */
class ModeSelectCallback(private val kind: Int) : ActionCallback {
    @JvmField var viewModel: SyncViewModel? = null
    @JvmField var mode: TriageMode? = null

    override fun invoke(): Any? {
        check(kind == 1) { "ModeSelectCallback kind $kind" }
        viewModel!!.setTriageMode(mode!!)
        return Unit
    }
}

/** The restart of TriageScreen.triageOptions (kind 2): composes the section again with what it was given. */
class RecomposeLambda(private val kind: Int) : Function2<Any?, Any?, Any?> {
    @JvmField var screen: TriageScreen? = null
    @JvmField var state: TriageModeState? = null
    @JvmField var callback: ActionCallback? = null

    override fun invoke(composer: Any?, changed: Any?): Any? {
        check(kind == 2) { "RecomposeLambda kind $kind" }
        screen!!.triageOptions(state, callback, composer as Composer, RecomposeFlags.update(1))
        return Unit
    }
}

object ViewModelFactories {
    /**
     * hilt's view model factory: the app's component builds the view models it provides (with no saved
     * state: the owner is the activity), and any other view model is made by its no-argument constructor.
     */
    @JvmStatic fun create(owner: StoreOwner, composer: UiComposer): ViewModelFactory {
        val app = (composer.consume(AndroidLocals.LocalContext) as Context).applicationContext as CalretorApp
        val provided = app.component.viewModelFactory(StateHandle(emptyMap()))
        return object : ViewModelFactory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass in AppComponent.VIEW_MODELS) provided.create(modelClass) else modelClass.getDeclaredConstructor().newInstance()
        }
    }

    /**
     * hilt's view model factory as hiltViewModel() makes it (HiltViewModelFactory): the app's component
     * builds the view models it provides, with the owner's arguments (a back stack entry's, in the
     * creation extras) as their saved state; any other view model comes from the owner's [delegate].
     */
    @JvmStatic fun hilt(delegate: ViewModelProvider.Factory?, composer: UiComposer): f84 {
        val app = (composer.consume(AndroidLocals.LocalContext) as Context).applicationContext as CalretorApp
        return object : f84 {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when {
                modelClass in AppComponent.VIEW_MODELS -> app.component.viewModelFactory(StateHandle.of(extras)).create(modelClass)
                delegate != null -> delegate.create(modelClass, extras)
                else -> modelClass.getDeclaredConstructor().newInstance()
            }
        }
    }
}
