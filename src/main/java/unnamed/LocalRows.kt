package unnamed

import kotlinx.coroutines.channels.Channel

/** How a local triage files its decisions (setting local_triage_mode): into the triaged playlists, or by deleting skipped files. */
enum class TriageMode {
    PLAYLISTS, PRUNE;

    companion object {
        /** The modes in order, as a field for Java callers (TriageScreen). */
        @JvmField val entries: List<TriageMode> = values().toList()
    }
}

/** A track of a local playlist as the playlist browser lists it; the track table keeps no album or duration. */
class TrackRow(val id: String, val title: String, val artist: String, val album: String? = null, val durationMs: Long? = null)

/** A local playlist as the playlist browser lists it; [parentId] is the folder playlist it sits in. */
class PlaylistRow(val id: String, val name: String, val icon: String, val trackCount: Int?, val hasArtwork: Boolean, val isFolder: Boolean, val parentId: String? = null)

/** A request to open a track's file. */
class TrackFileRequest(val title: String, val trackId: String, val fileUri: String, val artist: String)

/** The open-file requests LocalTrackSync makes, for the screen that opens them. */
class FileStore {
    val requests = Channel<TrackFileRequest>(Channel.UNLIMITED)

    suspend fun request(request: TrackFileRequest) = requests.send(request)
}

/** A track's embedded picture. */
class ArtworkImage(val bytes: ByteArray)

/** What LocalTrackSync's flow mappers (ArtworkLoader) read: the music sources and the track table. */
class TriageController(val sources: MusicSources, val trackDao: TrackDao)

/** The music sources' backends; local files are the one source. */
class MusicSources(val localTrackSync: LocalTrackSync) {
    fun forSource(source: RequestKey) = SourceBackend(localTrackSync)
}

/** A source's backend; local files declare no capabilities. */
class SourceBackend(val sync: LocalTrackSync) {
    val capabilities: Set<String> = emptySet()
}
