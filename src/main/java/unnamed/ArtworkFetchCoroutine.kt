package unnamed

import kotlinx.coroutines.flow.first

internal class ArtworkFetchCoroutine(
    private val bridge: LocalSyncScanner,
) {

    /** Suspends until the scanner's readiness flow emits a value. */
    suspend fun awaitReady(): Any? {
        // Null emissions are skipped. The call returns the first non-null value.
        return bridge.readiness.first { it != null }
    }

    /** Loads all entries and keeps those with a path and at least one gain value. */
    suspend operator fun invoke(): List<GainEntry> {
        val entries = bridge.loadAll()
        val result = ArrayList<GainEntry>()
        for (entry in entries) {
            val metadata = entry.metadata
            val path = entry.path
            // Entries without a path are dropped. An entry is kept when either gain is present, so
            // the other may still be null in the result.
            val item = if (path != null) {
                val trackGain = metadata.trackGain
                if (trackGain != null || metadata.albumGain != null) {
                    GainEntry(
                        path,
                        metadata.title,
                        metadata.artist,
                        metadata.album,
                        trackGain,
                        metadata.albumGain,
                        metadata.duration,
                        metadata.timestamp,
                    )
                } else {
                    null
                }
            } else {
                null
            }
            if (item != null) {
                result.add(item)
            }
        }
        return result
    }

    suspend fun fetchAll(): Any? {
        return bridge.syncEngine.run(bridge.syncRequest)
    }
}
