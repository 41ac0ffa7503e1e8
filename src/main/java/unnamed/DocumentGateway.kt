package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log

/** The music folders' documents as LocalTrackSync changes them: deletes a track's file, appends to a playlist file, reads artwork. */
class DocumentGateway(val context: Context, val trackDao: TrackDao) {

    /** Deletes [trackId]'s file from its folder; the next scan forgets its row. */
    suspend fun deleteTrack(source: RequestKey, trackId: String) {
        val track = trackDao.getTracksByIds(source, listOf(trackId)).firstOrNull() ?: error("No local track $trackId")
        val fileUri = track.fileUri ?: error("Local track ${track.name} has no file URI")
        if (!DocumentsContract.deleteDocument(context.contentResolver, Uri.parse(fileUri))) error("Could not delete ${track.name}")
    }

    /**
     * Appends `#EXTINF:-1,<title>` and [path] to `<name>.m3u8` in the root of [treeUri], creating it with
     * `#EXTM3U` when there is none; a playlist that already lists [path] (exactly) is left as it is.
     * (M3uWriteJob's kind 1 writes the same; that R8-merged class stays out of the build.)
     */
    fun appendToPlaylist(treeUri: Uri, name: String, title: String, path: String) {
        val resolver = context.contentResolver
        val treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri)
        val fileName = "$name.m3u8"
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, treeDocumentId)
        // A failed listing is only logged, and a new playlist is created.
        val existing = try {
            resolver.query(childrenUri, arrayOf("document_id", "_display_name"), null, null)?.use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor else null }
                    .firstOrNull { it.getString(1) == fileName && it.getString(0) != null }
                    ?.let { DocumentsContract.buildDocumentUriUsingTree(treeUri, it.getString(0)) }
            }
        } catch (e: Exception) { Log.w("M3uWriter", "Could not list $treeDocumentId looking for $fileName", e); null }
        // An unreadable playlist skips the duplicate check, so the entry is still appended.
        val existingText = existing?.let {
            try { resolver.openInputStream(it)?.use { stream -> decodePlaylist(stream.readBytes(), true) } }
            catch (e: Exception) { Log.w("M3uWriter", "Could not read existing $fileName", e); null }
        }
        if (existingText != null && parsePlaylist(existingText).any { it.path == path }) return
        val target = existing ?: DocumentsContract.createDocument(resolver, DocumentsContract.buildDocumentUriUsingTree(treeUri, treeDocumentId), "audio/x-mpegurl", fileName)
            ?: error("Could not create $fileName")
        val line = (if (existing == null) "#EXTM3U\n" else "") + "#EXTINF:-1," + title + "\n" + path + "\n"
        // Mode "wa" appends, so the earlier entries stay.
        resolver.openOutputStream(target, "wa")?.use { it.write(line.toByteArray(Charsets.UTF_8)) } ?: Log.w("M3uWriter", "Could not open $fileName for writing")
    }

    /** The picture embedded in [trackId]'s file, or null. */
    suspend fun loadArtwork(source: RequestKey, trackId: String): ByteArray? {
        val fileUri = trackDao.getTracksByIds(source, listOf(trackId)).firstOrNull()?.fileUri ?: return null
        val retriever = MediaMetadataRetriever()
        return try { retriever.setDataSource(context, Uri.parse(fileUri)); retriever.embeddedPicture } catch (e: Exception) { null } finally { retriever.release() }
    }
}
