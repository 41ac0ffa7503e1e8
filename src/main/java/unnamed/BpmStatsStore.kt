package unnamed

import android.util.Log

/**
 * Starts a sync of a source's library, as RunningService asks after a triage that kept or skipped
 * tracks. The sync itself is the library's part ([syncStarter]); until it is joined a request is only
 * logged.
 */
class BpmStatsStore(val provider: SourceProvider) {
    var syncStarter: ((RequestKey, Boolean) -> Unit)? = null

    /** The syncs running, by source (the scan's progress while it runs). */
    lateinit var primaryFlow: DatabaseHolder

    /** The syncs ended, by source (the scan's last result). */
    lateinit var secondaryFlow: DatabaseHolder

    fun request(sourceId: RequestKey) = SyncRequest(sourceId)

    inner class SyncRequest(private val sourceId: RequestKey) {
        /** Starts the sync; [force] runs it even when the library is fresh. */
        fun start(force: Boolean) {
            val starter = syncStarter
            if (starter == null) Log.i("BpmStatsStore", "No sync for $sourceId yet") else starter(sourceId, force)
        }
    }
}
