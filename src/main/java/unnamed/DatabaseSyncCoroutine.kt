/*
 * Publishes a loading state, runs three queries for the same id against the dao's current
 * database, reads the settings once, and then replaces the loading state with one holding every
 * result.
 */
package unnamed

import app.calretor.data.local.AppDatabase
import kotlinx.coroutines.flow.first

/**
 * Marks the repository state as loading, then loads the detail for [id], its two lists and the
 * current settings into it.
 */
class DatabaseSyncCoroutine(
    private val repository: SettingsFlowHolder,
    private val id: Long,
) {
    suspend fun invokeSuspend() {
        val state = repository.state
        val dao = repository.dao
        state.value = DetailState(loading = true)

        var database: AppDatabase = dao.database
        val detail: MediaDetail? = QueryRunner.runQuery(
            DetailQuery(2).also { it.id = id; it.dao = dao }, database, true, false
        )

        database = dao.database
        val primaryItems: List<Any?>? = QueryRunner.runQuery(
            DetailQuery(0).also { it.id = id; it.dao = dao }, database, true, false
        )

        database = dao.database
        val secondaryItems: List<Any?>? = QueryRunner.runQuery(
            DetailQuery(1).also { it.id = id; it.dao = dao }, database, true, false
        )

        // first() suspends until the settings flow emits, so the final state waits on it.
        val settings = repository.settingsStore.settings.first()
        // Null query results are stored unchanged, with loading turned off.
        state.value = DetailState(detail, primaryItems, secondaryItems, settings.count, false)
    }
}
