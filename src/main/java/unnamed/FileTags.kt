package unnamed

import java.io.DataInputStream
import java.io.InputStream

/** The tags a scan reads from an audio file; any of them may be missing. */
data class FileTags(
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val bpm: Float? = null,
    val key: String? = null,
)

/**
 * Reads the ID3v2 tag at the start of [stream] (versions 2.3 and 2.4): title TIT2, artist TPE1,
 * album TALB, BPM TBPM and musical key TKEY. A file without such a tag gives empty tags.
 */
fun parseTags(stream: InputStream): FileTags {
    val input = DataInputStream(stream)
    val header = ByteArray(10)
    if (input.read(header) != 10 || header[0] != 'I'.code.toByte() || header[1] != 'D'.code.toByte() || header[2] != '3'.code.toByte()) {
        return FileTags()
    }
    val version = header[3].toInt()
    if (version != 3 && version != 4) return FileTags()
    val tag = ByteArray(synchsafe(header, 6))
    input.readFully(tag)
    val frames = HashMap<String, String>()
    var offset = 0
    while (offset + 10 <= tag.size && tag[offset] != 0.toByte()) {
        val id = String(tag, offset, 4, Charsets.ISO_8859_1)
        // Version 2.4 writes frame sizes synchsafe, 2.3 as plain big-endian integers.
        val size = if (version == 4) synchsafe(tag, offset + 4) else
            (0..3).fold(0) { value, i -> value shl 8 or (tag[offset + 4 + i].toInt() and 0xFF) }
        val start = offset + 10
        if (size <= 0 || start + size > tag.size) break
        if (id[0] == 'T') frames[id] = text(tag, start, size)
        offset = start + size
    }
    return FileTags(
        frames["TIT2"], frames["TPE1"], frames["TALB"],
        frames["TBPM"]?.trim()?.toFloatOrNull()?.takeIf { it > 0f }, frames["TKEY"],
    )
}

private fun synchsafe(bytes: ByteArray, offset: Int): Int =
    (0..3).fold(0) { value, i -> value shl 7 or (bytes[offset + i].toInt() and 0x7F) }

/** A text frame's first value: an encoding byte (0 Latin-1, 1 UTF-16 with BOM, 2 UTF-16BE, 3 UTF-8), then the text. */
private fun text(bytes: ByteArray, start: Int, size: Int): String {
    val charset = when (bytes[start].toInt()) {
        1 -> Charsets.UTF_16
        2 -> Charsets.UTF_16BE
        3 -> Charsets.UTF_8
        else -> Charsets.ISO_8859_1
    }
    return String(bytes, start + 1, size - 1, charset).substringBefore('\u0000')
}
