package unnamed

import kotlinx.coroutines.withContext

/**
 * Background work for [owner]. Kind 0 runs a step on the owner's context; any other kind passes
 * the owner's context to the track store.
 */
class DelayedLauncher(
    private val owner: LocalSyncManager,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? = launch()
    private suspend fun launch(): Any? {
        return if (kind == 0) {
            val workContext = owner.playlistDao
            // Kind 0 uses owner.playlistDao as the coroutine context for the step.
            withContext(workContext) { BackgroundStep(2, 1)() }
        } else {
            val dao = owner.trackDao
            val source = owner.context
            // Other kinds return whatever deleteSourceTracks returns for the owner's context.
            dao.deleteSourceTracks(source)
        }
    }
}
