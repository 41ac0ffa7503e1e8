package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import app.calretor.CalretorApp
import javax.inject.Provider

/**
 * The app's component: what ViewModelProvider reads to build the screens' view models. Each member
 * hands on the one object that [CalretorApp] builds.
 */
class AppComponent(application: CalretorApp) {
    @JvmField val app = ApplicationContext(application)
    @JvmField val playlistSelection = Provider { application.playlistSelection }
    @JvmField val appContainer = Provider { application.appContainer }
    @JvmField val settingsKeys = Provider { application.settingsKeys }
    @JvmField val uriPermissionStore = Provider { application.scanner.folderPreferences }
    @JvmField val folderRepo = Provider { application.scanner.folderIndexer }
    @JvmField val localScanner = Provider { application.scanner }
    @JvmField val bpmStatsStore = Provider { application.syncCoordinator }
    @JvmField val sourceRepo = Provider { application.sourceProvider }
    @JvmField val patternSync = Provider { application.patternSync }
    @JvmField val libSync = Provider { application.librarySync }
    private val database = application.database

    fun flowReducer() = database.trackDao()

    fun playlistDao() = database.playlistDao()

    fun sampleRecoveryTracker() = database.sessionDao()

    /** The screens' view models: ViewModelProvider's kind of each class, built with the route's saved state [handle]. */
    fun viewModelFactory(handle: StateHandle) = object : androidx.lifecycle.ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val kind = VIEW_MODELS.indexOf(modelClass)
            require(kind >= 0) { "No view model provider for $modelClass" }
            return modelClass.cast(ViewModelProvider(this@AppComponent, ProviderState(handle), kind).get())
        }
    }

    companion object {
        /** The view models in ViewModelProvider's order of kinds. */
        @JvmField val VIEW_MODELS = listOf(
            SearchViewModel::class.java, BpmStatsViewModel::class.java, PagedLoadViewModel::class.java,
            LocalFoldersViewModel::class.java, RunViewModel::class.java, PatternSelection::class.java,
            BpmRangeController::class.java, SettingsFlowHolder::class.java, SyncViewModel::class.java,
            PatternDetail::class.java, PatternList::class.java,
        )
    }
}

/** The application's context, as the component hands it on. */
class ApplicationContext(@JvmField val context: Context)

/** What a view model is built with besides the component: its screen's saved state. */
class ProviderState(@JvmField val handle: StateHandle)
