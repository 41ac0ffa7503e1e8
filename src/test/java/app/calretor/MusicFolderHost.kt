package app.calretor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.media.MediaFormat
import android.net.Uri
import android.provider.DocumentsContract
import androidx.datastore.preferences.core.edit
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import unnamed.FolderDocumentsProvider
import unnamed.UriPermissionStore
import unnamed.playlistSelectionDataStore
import unnamed.settingsDataStore

/**
 * The host's part of a scan: a folder on disk served as the device's shared storage, the user's
 * grant of its "Music" folder, and the device's decoders for the WAV files in it.
 */
object MusicFolderHost {
    /** Serves [root] as shared storage and grants "Music" as a persisted tree; returns its tree URI. */
    fun grantMusicFolder(context: Context, root: File): Uri {
        serve(root)
        val tree = folderTree("Music")
        context.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return tree
    }

    /** The tree URI the folder picker gives for [path] under the served storage (e.g. "Music/Running"). */
    fun folderTree(path: String): Uri = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:$path")

    /** Serves [root] as the device's shared storage. */
    fun serve(root: File) {
        FolderDocumentsProvider.root = root
        Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(
            ProviderInfo().apply {
                authority = FolderDocumentsProvider.AUTHORITY
                exported = true
                grantUriPermissions = true
                readPermission = Manifest.permission.MANAGE_DOCUMENTS
                writePermission = Manifest.permission.MANAGE_DOCUMENTS
            }
        )
    }

    /**
     * Forgets the grant and the playlist selection a scan stored: the preference files' DataStores
     * outlive the test's application in Robolectric's sandbox, so later tests would see them.
     */
    fun forget(context: Context) {
        runBlocking {
            context.settingsDataStore.edit { it.remove(UriPermissionStore.GRANTED_TREE_URIS_KEY) }
            context.playlistSelectionDataStore.edit { it.clear() }
        }
    }

    /** Writes a 16-bit mono 44.1 kHz WAV of drum-like hits at [bpm]. */
    fun writeBeat(file: File, bpm: Double, seconds: Int = 20) {
        val rate = 44100
        val pcm = ShortArray(rate * seconds)
        val period = 60.0 / bpm * rate
        var hit = 0
        while (hit * period < pcm.size) {
            val start = (hit++ * period).toInt()
            for (i in 0 until minOf(4000, pcm.size - start)) {
                pcm[start + i] = (20000 * exp(-i / 600.0) * sin(2 * PI * 110 * i / rate)).toInt().toShort()
            }
        }
        val wav = ByteBuffer.allocate(44 + pcm.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + pcm.size * 2).put("WAVEfmt ".toByteArray())
        wav.putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        wav.put("data".toByteArray()).putInt(pcm.size * 2)
        pcm.forEach { wav.putShort(it) }
        file.parentFile.mkdirs()
        file.writeBytes(wav.array())
    }

    /** Writes an ID3v2.3 tag (title, artist, BPM) followed by audio bytes that are never decoded. */
    fun writeTagged(file: File, title: String, artist: String, bpm: String) {
        fun frame(id: String, text: String): ByteArray {
            val body = byteArrayOf(0) + text.toByteArray(Charsets.ISO_8859_1)
            return id.toByteArray() + ByteBuffer.allocate(4).putInt(body.size).array() + byteArrayOf(0, 0) + body
        }
        val frames = frame("TIT2", title) + frame("TPE1", artist) + frame("TBPM", bpm)
        val size = ByteArray(4) { (frames.size shr (7 * (3 - it)) and 0x7F).toByte() }
        file.parentFile.mkdirs()
        file.writeBytes("ID3".toByteArray() + byteArrayOf(3, 0, 0) + size + frames + ByteArray(1000))
    }

    /**
     * Stands in for the device's decoders, which Robolectric lacks: MediaExtractor serves each WAV
     * file under [root]/Music, read from its RIFF header, as one "audio/raw" track, and MediaCodec
     * passes raw audio through. Any other file has no track, so it cannot be decoded.
     */
    fun serveWavFiles(context: Context, tree: Uri, root: File) {
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(16384, 16384) { input, output -> output.put(input) })
        val music = File(root, "Music")
        for (file in music.walk().filter { it.extension.equals("wav", ignoreCase = true) }) {
            val bytes = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
            if (bytes.remaining() < 12 || bytes.getInt(0) != 0x46464952 || bytes.getInt(8) != 0x45564157) continue
            var offset = 12
            var format: MediaFormat? = null
            while (offset + 8 <= bytes.limit()) {
                val id = String(bytes.array(), offset, 4)
                val length = bytes.getInt(offset + 4)
                if (id == "fmt ") format = MediaFormat.createAudioFormat("audio/raw", bytes.getInt(offset + 12), bytes.getShort(offset + 10).toInt())
                if (id == "data" && format != null) {
                    val documentId = "primary:Music/" + file.relativeTo(music).path
                    val uri = DocumentsContract.buildDocumentUriUsingTree(tree, documentId)
                    ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, uri, null), format, bytes.array().copyOfRange(offset + 8, offset + 8 + length))
                }
                offset += 8 + length
            }
        }
    }
}
