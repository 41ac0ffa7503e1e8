package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.sqlite.SQLiteConnection

// The app's parts that a run's detail load (DatabaseSyncCoroutine), the keep-history toggle
// (DatabaseCountCoroutine) and the settings' reset (ResetJob) reach, under the names they give them.

/** A run's detail state (SessionDetailState) from the parts a load has: none yet and loading, or the loaded ones. */
fun DetailState(
    session: MediaDetail? = null,
    samples: List<*>? = null,
    events: List<*>? = null,
    bpmThreshold: Int = 5,
    loading: Boolean = true,
) = SessionDetailState(session, samples ?: EmptyList, events ?: EmptyList, bpmThreshold, loading, false)

/** A run's detail reads: 2 the run by [id], 0 its samples (session_bpm), 1 its events (session_event); SessionQuery holds the SQL. */
class DetailQuery(@JvmField val kind: Int) : (SQLiteConnection) -> Any? {
    @JvmField var id: Long = 0L
    @JvmField var dao: SessionRecoverer? = null

    override fun invoke(connection: SQLiteConnection): Any? = SessionQuery(
        when (kind) {
            2 -> 0
            0 -> 1
            else -> 2
        }
    ).also {
        it.sessionId = id
        it.database = dao
    }.invoke(connection)
}

/** Sets keep_all_history to [enabled]. */
class SettingFlagEdit(@JvmField val enabled: Boolean) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[SettingsKeys.KEEP_ALL_HISTORY] = enabled
    }
}

/** The runs beyond the newest five (DaoQuery 15): what turning keep-all-history off would delete. */
class TrackCountQuery : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection) = DaoQuery(15).invoke(connection) as Int
}

/** The settings' store as the reset job reaches it: container.preferences.store. */
class SettingsContainer(@JvmField val preferences: SettingsPreferences)

class SettingsPreferences(@JvmField val store: SettingsStore)

class SettingsStore(private val dataStore: ga0, private val wipe: suspend () -> Unit) {
    /** updateData(transform). */
    suspend fun update(transform: suspend (Preferences) -> Preferences) = dataStore.updateData(transform)

    /** Wipes the library and starts its sync (the settings' Wipe local database & re-sync). */
    suspend fun wipeLibrary() = wipe()
}

/** ResetJob kind 0's preference update (kind 2); its code is not in the first commit and nothing launches it. */
class PreferenceTransform(@JvmField val kind: Int, completion: Any?, @JvmField val arity: Int) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences =
        throw UnsupportedOperationException("PreferenceTransform kind $kind: its body is not in the first commit")
}

/** ResetJob kind 1's update (kind 6, the wipe's confirm, StateTask 14): the store wipes the library; the settings stay as they are. */
class StoreTransform(@JvmField val kind: Int, completion: Any?, @JvmField val store: SettingsStore) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        check(kind == 6) { "StoreTransform kind $kind" }
        store.wipeLibrary()
        return preferences
    }
}

object UiMessages {
    /** The message [resId] with the failure's own message as its argument. */
    @JvmStatic fun fromError(error: Throwable, resId: Int) = ShownMessage(resId, error.message ?: error.toString())
}
