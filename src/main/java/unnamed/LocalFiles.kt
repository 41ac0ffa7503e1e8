package unnamed

import java.security.MessageDigest
import java.util.Locale

/** Rules shared by the local-folder scan: track and playlist ids, path segments and title splitting. */
object LocalFiles {
    /** Separators of an "Artist - Title" file name, tried together; the first one found splits. */
    val titleSeparators = listOf(" - ", " \u2013 ", " \u2014 ")

    /** Folders in path order, ignoring case; a parent, being a prefix of its children, comes first. */
    val pathOrder: Comparator<String> = String.CASE_INSENSITIVE_ORDER

    /**
     * The id of the track or playlist a document stands for: the first 16 hex digits of the SHA-256
     * of its document id, so it stays the same across scans while the document keeps its id.
     */
    fun stableId(documentId: String): String =
        MessageDigest.getInstance("SHA-256").digest(documentId.encodeToByteArray()).take(8).joinToString("") { "%02x".format(it) }

    /** The non-empty segments of a path: "a//b/" gives [a, b]. */
    fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

    /** How many trailing segments two paths share, ignoring case: "x/Rock/a.mp3" and "Rock/a.mp3" share 2. */
    fun matchScore(entry: List<String>, candidate: List<String>): Int {
        var common = 0
        while (common < entry.size && common < candidate.size &&
            entry[entry.size - 1 - common].lowercase(Locale.ROOT) == candidate[candidate.size - 1 - common].lowercase(Locale.ROOT)
        ) {
            common++
        }
        return common
    }
}
