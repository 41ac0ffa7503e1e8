package unnamed

import kotlinx.coroutines.flow.first

internal class ArtworkFetchCoroutine(
    private val bridge: LocalSyncScanner,
) {

    /** Suspends until the scanner's progress flow emits a value. */
    suspend fun awaitReady(): Any? {
        // Null emissions are skipped. The call returns the first non-null value.
        return bridge.progress.first { it != null }
    }

    /** Loads the source's tracks and keeps those with a file and a BPM or an intro mark, as backup entries. */
    suspend operator fun invoke(): List<ParsedEntry> {
        val entries = bridge.trackDocuments()
        val result = ArrayList<ParsedEntry>()
        for (entry in entries) {
            val metadata = entry.track
            val path = entry.documentId
            // Tracks without a document are dropped. A track is kept when either value is present, so
            // the other may still be null in the result; no column holds when it was analysed.
            val item = if (path != null) {
                val trackGain = metadata.tempo
                if (trackGain != null || metadata.introMs != null) {
                    ParsedEntry(
                        metadata.trackId,
                        metadata.fileSize,
                        metadata.name,
                        metadata.artistName,
                        trackGain,
                        metadata.introMs,
                        metadata.isrc,
                        null,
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
        return bridge.runScan(false)
    }
}
