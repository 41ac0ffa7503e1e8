package unnamed

import app.calretor.data.local.Track
import java.util.Locale

/** A stored track whose file was not found by this scan, with the document id its URI names. */
class MoveCandidate(val documentId: String, val track: Track)

/**
 * Finds the stored row a moved or renamed-folder file came from: a candidate with the same file
 * name (ignoring case) and the same size. Each candidate is taken once.
 */
class MoveMatcher(candidates: List<MoveCandidate>) {
    private val remaining = ArrayList(candidates)

    fun match(documentId: String, track: Track): Track? {
        val name = fileName(documentId)
        val hit = remaining.firstOrNull { fileName(it.documentId) == name && it.track.fileSize == track.fileSize } ?: return null
        remaining.remove(hit)
        return hit.track
    }

    private fun fileName(documentId: String) = documentId.substringAfterLast('/').substringAfterLast(':').lowercase(Locale.ROOT)
}

/** The new row of a moved file keeps what its old row had learned: BPM (when untagged), intro mark, dates. */
fun mergeMovedTrack(track: Track, previous: Track): Track = track.copy(
    tempo = track.tempo ?: previous.tempo,
    tempoSource = if (track.tempo != null) track.tempoSource else previous.tempoSource,
    introMs = previous.introMs,
    addedAt = previous.addedAt,
    lastPlayedAt = previous.lastPlayedAt,
)
