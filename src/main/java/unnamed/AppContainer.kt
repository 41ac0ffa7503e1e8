package unnamed

import android.util.Log

/** The app's state that the run and triage share: the selected source ([config]) and triage's side of its playlists. */
class AppContainer(val playlist: TriagePlaylist) {
    var config = SelectedSource(RequestKey.LOCAL_FILE)
}

/** The music source in use. */
class SelectedSource(val sourceId: RequestKey)

/** Where triage plays a queue entry and where its decisions go. */
interface TriagePlaylist {
    /** Plays queue entry [trackId]. */
    suspend fun resolvePlaylistTrackId(trackId: String)

    /** Takes the decision [action] on [trackId]. */
    suspend fun notifyPlaylistOutcome(trackId: String, action: TrackAction)
}

/**
 * Triage of local files: plays an entry with the source's player. The decisions are logged and kept
 * in [decisions]; writing them to the triaged-tracks playlists (M3U files, LocalTrackSync) is not
 * joined yet.
 */
class LocalTriagePlaylist(private val provider: SourceProvider) : TriagePlaylist {
    val decisions = ArrayList<Pair<String, TrackAction>>()

    override suspend fun resolvePlaylistTrackId(trackId: String) {
        provider.player.play(trackId, ImmediateStart, 0L)
    }

    override suspend fun notifyPlaylistOutcome(trackId: String, action: TrackAction) {
        synchronized(decisions) { decisions.add(trackId to action) }
        Log.i("LocalTriagePlaylist", "$action $trackId")
    }
}

/** A triage decision. */
enum class TrackAction { SKIP, KEEP, LIKE }

/** The triaged track as the player reports it. */
class PendingTrack {
    var trackId: String? = null
    var title: String? = null
    var artist: String? = null
    var bpm: Float? = null
}

/** Until when triage waits for the source to move on after asking it to skip. */
class DeadlineHolder {
    @Volatile var deadlineMillis = 0L
}

/** A queue entry the player could not play, and why. */
class UnplayableTrack(val id: String, val reason: String)
