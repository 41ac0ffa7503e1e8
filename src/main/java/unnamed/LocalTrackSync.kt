/*
 * Serves a source of locally stored tracks: it maps track and playlist records from the DAOs into
 * row objects, applies triage by deleting a track's document or appending the track to a named
 * playlist file through the document gateway, and passes a track's file to the file store. Every
 * dependency is lateinit and must be assigned before any method runs. currentPlaylistId is
 * volatile shared state, read by the prune check. ArtworkLoader is a flow collector whose kind
 * picks how each upstream value is mapped before it is emitted downstream, and it reaches this
 * source through the controller.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class LocalTrackSync {
    lateinit var context: Context
    lateinit var trackDao: TrackDao
    lateinit var playlistDao: PlaylistDao
    lateinit var fileStore: FileStore
    lateinit var documentGateway: DocumentGateway
    lateinit var preferences: SettingsKeys
    lateinit var scope: SyncScope

    @Volatile
    var currentPlaylistId: String? = null

    lateinit var source: RequestKey
    lateinit var sourceSettings: SettingsKeys
    lateinit var statusState: StateCell
    lateinit var progressState: StateCell
    lateinit var trackEvents: EventChannel
    lateinit var playlistEvents: EventChannel
    lateinit var likeEvents: EventChannel
    lateinit var pruneEvents: EventChannel
    lateinit var errorEvents: EventChannel

    /**
     * Reads the triage mode once from the first emitted preferences value, then acts on the
     * destination.
     */
    suspend fun applyTriage(trackId: String, destination: TrackAction) {
        val mode = preferences.values.first().triageMode
        // Ordinal 0 prunes, 1 files into the triaged playlist, 2 into the liked one.
        when (destination.ordinal) {
            0 -> {
                // Pruning deletes only when the mode is PRUNE and the selected playlist is a
                // folder; otherwise it returns silently.
                if (mode != TriageMode.PRUNE) return
                if (!isCurrentPlaylistFolder()) return
                withContext(Dispatchers.IO) { documentGateway.deleteTrack(source, trackId) }
            }
            1 -> if (mode == TriageMode.PLAYLISTS) addToPlaylistFile(trackId, "Calretor Triaged tracks")
            // Unlike ordinal 1, this append does not depend on the triage mode.
            2 -> addToPlaylistFile(trackId, "Calretor Triaged tracks - Liked")
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Fails with an error when the track is missing, has no file URI, or its document ID is not
     * inside its tree ID.
     */
    suspend fun addToPlaylistFile(trackId: String, playlistName: String) {
        val track = trackDao.getTracksByIds(source, listOf(trackId)).firstOrNull()
            ?: error("No local track $trackId")
        val title = track.name
        val fileUri = track.fileUri?.let(Uri::parse) ?: error("Local track $title has no file URI")
        val treeDocumentId = DocumentsContract.getTreeDocumentId(fileUri)
        val documentId = DocumentsContract.getDocumentId(fileUri)
        // Path of the document relative to the root of its tree.
        val relativePath = when {
            documentId == treeDocumentId -> ""
            // For a tree ID "T" and document ID "T/Rock/a.mp3", this yields "Rock/a.mp3"; a bare
            // prefix such as "TX/a.mp3" falls to null, because the slash is required.
            documentId.startsWith("$treeDocumentId/") -> documentId.removePrefix("$treeDocumentId/")
            else -> null
        } ?: error("$title's file URI is not structurally under its own tree")
        // Rebuilds the URI of the tree's root, so the gateway gets the tree together with a path
        // relative to it.
        val treeUri = DocumentsContract.buildTreeDocumentUri(fileUri.authority, treeDocumentId)
        val gateway = documentGateway
        withContext(Dispatchers.IO) {
            gateway.appendToPlaylist(treeUri, playlistName, track.name, relativePath)
        }
    }

    suspend fun loadPlaylistTracks(playlistId: String): List<TrackRow> =
        trackDao.getPlaylistTracks(source, listOf(playlistId)).map { track ->
            TrackRow(track.trackId, track.name, track.artistName)
        }

    suspend fun loadPlaylists(): List<PlaylistRow> =
        playlistDao.getPlaylists(source).map { playlist ->
            val isFolder = playlist.type == PlaylistKind.FOLDER
            PlaylistRow(
                playlist.playlistId,
                playlist.name,
                if (isFolder) "local-icon:folder" else "local-icon:playlist",
                playlist.trackCount,
                false,
                isFolder,
                playlist.parentId,
            )
        }

    /**
     * Returns false when no playlist is selected or when the ID matches no stored playlist.
     */
    suspend fun isCurrentPlaylistFolder(): Boolean {
        val playlistId = currentPlaylistId ?: return false
        val playlist = (playlistDao.getPlaylistsByIds(source, listOf(playlistId)) as List<Playlist>).firstOrNull()
        return playlist?.type == PlaylistKind.FOLDER
    }

    /**
     * Fails like addToPlaylistFile when the track or its file URI is missing; the URI string is
     * passed on without being parsed.
     */
    suspend fun openTrackFile(trackId: String) {
        val track = trackDao.getTracksByIds(source, listOf(trackId)).firstOrNull()
            ?: error("No local track $trackId")
        val title = track.name
        val fileUri = track.fileUri ?: error("Local track $title has no file URI")
        fileStore.request(TrackFileRequest(title, trackId, fileUri, track.artistName))
    }
}

class ArtworkLoader(val kind: Int) : FlowCollector<Any?> {
    lateinit var downstream: FlowCollector<Any?>
    lateinit var controller: TriageController

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null track ID emits null without touching the gateway.
                val trackId = value as String?
                val artwork = trackId?.let { id ->
                    val host = controller.sources.localTrackSync
                    // The artwork lookup runs on the IO dispatcher; a null result also emits null.
                    withContext(Dispatchers.IO) { host.documentGateway.loadArtwork(host.source, id) }
                        ?.let(::ArtworkImage)
                }
                downstream.emit(artwork)
            }
            1 -> {
                // Emits the rounded maximum foreground time, for example 1234.6f becomes 1235, and
                // emits null when the value is missing, zero or negative.
                val trackId = value as String?
                val rounded = trackId?.let { id ->
                    controller.trackDao.maxForegroundMs(controller.sources.localTrackSync.source, id)
                        ?.takeIf { it > 0f }
                        ?.roundToInt()
                }
                downstream.emit(rounded)
            }
            2 -> {
                // The backend is resolved, but the emitted flag is fixed for this mapping.
                controller.sources.forSource(value as RequestKey).capabilities
                downstream.emit(true)
            }
            3 -> {
                controller.sources.forSource(value as RequestKey).capabilities
                downstream.emit(false)
            }
            else -> {
                controller.sources.forSource(value as RequestKey).capabilities
                downstream.emit(false)
            }
        }
    }
}
