package unnamed

import android.content.Context

/** Reads the .m3u and .m3u8 playlist files found under the folder roots. */
class M3uReader {
    lateinit var context: Context
}

/** One entry of a playlist file: the path as written. */
class M3uEntry(val path: String)

/** A playlist file as read: its name without extension, its tracks found and how many entries were not. */
class M3uPlaylist(
    val name: String,
    val documentId: String,
    val uri: String,
    val tracks: List<AudioFile>,
    val missing: Int,
    val size: Long,
    val lastModified: Long,
)

/**
 * A playlist found by a scan, from a playlist file or a folder ([kind] FOLDER, with its parent
 * folder's playlist id); [hash] is its fingerprint.
 */
class DiscoveredPlaylist(
    val id: String,
    val name: String,
    val uri: String,
    val tracks: List<AudioFile>,
    val missing: Int?,
    val hash: String,
    val kind: PlaylistKind?,
    val parentId: String?,
)

/** .m3u8 files are UTF-8; plain .m3u files are Latin-1 unless they start with a UTF-8 byte order mark. */
fun decodePlaylist(bytes: ByteArray, utf8: Boolean): String {
    val bom = bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()
    if (bom) return String(bytes, 3, bytes.size - 3, Charsets.UTF_8)
    return String(bytes, if (utf8) Charsets.UTF_8 else Charsets.ISO_8859_1)
}

/** The entries of a playlist's text: every line that is neither blank nor a "#" comment or directive. */
fun parsePlaylist(text: String): List<M3uEntry> =
    text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.map { M3uEntry(it) }.toList()
