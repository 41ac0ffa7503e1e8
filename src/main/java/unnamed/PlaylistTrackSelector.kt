/*
 * Finds a track near a requested tempo in the local database and records each pick as played. The
 * candidates come from the current source's session playlists or from discovered tracks.
 * hasMatchingTracks and selectTrack both load the session's playlist ids and then call
 * queryCandidates, which builds one parameterised SQL query. selectTrack tries the base tolerance
 * at Good quality and then that tolerance plus 5 at Fair, each time with Playlist first and
 * Discovered second. toSelectedTrack records the play, and recentTrackIds feeds later queries so
 * recent picks are excluded.
 */
package unnamed

import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.first
import kotlin.math.abs

class `PlaylistTrackSelector`(
    val localSource: TrackDao,
    val contextProvider: PlaylistIdStore,
    val historyStore: ServiceRegistry,
    val recentTrackIds: ArrayDeque<String> =
        ArrayDeque()
) {

    /**
     * Tries each origin at the base tolerance only, never the widened one, and stops at the first
     * origin that returns a row.
     */
    suspend fun hasMatchingTracks(
        requestedBpm: Int,
        range: TriageUiState
    ): Boolean {
        if (requestedBpm <= 0) return false

        val ids = contextProvider.createSession(
            historyStore.current.sourceId
        ).first().toList()
        // Returning here on an empty id list also skips the Discovered origin, even though that
        // branch does not use ids.
        if (ids.isEmpty()) return false

        return TrackOrigin.entries.any { origin ->
            queryCandidates(
                requestedBpm = requestedBpm,
                bpmRange = range.bpmTolerance,
                ids = ids,
                range = range,
                playlistOrigin = origin
            ) != null
        }
    }

    suspend fun selectTrack(
        requestedBpm: Int,
        range: TriageUiState
    ): TrackSelection? {
        if (requestedBpm <= 0) return null

        val ids = contextProvider.createSession(
            historyStore.current.sourceId
        ).first().toList()
        if (ids.isEmpty()) return null

        val primaryOrigin = TrackOrigin.Playlist
        // The when picks the other origin, so with Playlist as primary the list is [Playlist,
        // Discovered].
        val fallbackOrigins = listOf(
            primaryOrigin,
            when (primaryOrigin) {
                TrackOrigin.Playlist -> TrackOrigin.Discovered
                TrackOrigin.Discovered -> TrackOrigin.Playlist
            }
        )

        // For example, 120 BPM with a tolerance of 3 searches 117..123 as Good, then 112..128 as
        // Fair.
        listOf(
            range.bpmTolerance to TrackQuality.Good,
            (range.bpmTolerance + 5) to TrackQuality.Fair
        ).forEach { match ->
            val selectedBpmRange = match.first
            val expectedQuality = match.second

            fallbackOrigins.forEach { playlistOrigin ->
                val candidate = queryCandidates(
                    requestedBpm = requestedBpm,
                    bpmRange = selectedBpmRange,
                    ids = ids,
                    range = range,
                    playlistOrigin = playlistOrigin
                )

                // The return inside the forEach lambdas leaves selectTrack itself, so the first
                // hit ends both loops.
                if (candidate != null) {
                    return candidate.toSelectedTrack(
                        requestedBpm = requestedBpm,
                        range = range,
                        expectedQuality = expectedQuality,
                        requestedOrigin = primaryOrigin,
                        resolvedOrigin = playlistOrigin
                    )
                }
            }
        }

        return null
    }

    suspend fun recordPlayedTrack(
        sourceId: ScreenHost,
        trackId: String
    ) {
        val playedAtMs = System.currentTimeMillis()
        // Writes lastPlayedAt in a write transaction before the id is appended to the in-memory
        // history.
        performSuspending(localSource.database, false, true) { connection ->
            localSource.markPlayed(connection, playedAtMs, sourceId, trackId)
        }

        recentTrackIds.addLast(trackId)

        // Keeps only the 20 newest ids, so the 21st play drops the oldest from the exclusion list.
        if (recentTrackIds.size > 20) {
            recentTrackIds.removeFirst()
        }
    }

    suspend fun queryCandidates(
        requestedBpm: Int,
        bpmRange: Int,
        ids: List<Int>,
        range: TriageUiState,
        playlistOrigin: TrackOrigin
    ): Track? {
        val sourceId = historyStore.current.sourceId
        val targetTempo = requestedBpm.toFloat()
        // For example, 120 BPM with a range of 5 gives 115..125, halved to 57.5..62.5 and doubled
        // to 230..250 in the SQL.
        val minTempo = (requestedBpm - bpmRange).toFloat()
        val maxTempo = (requestedBpm + bpmRange).toFloat()
        val excluded = recentTrackIds.toList()
        // Tracks played within the last 30 minutes are left out
        val cutoff = System.currentTimeMillis() - 1_800_000L
        val usePlaylists = playlistOrigin == TrackOrigin.Playlist
        val useDiscovered = playlistOrigin == TrackOrigin.Discovered

        // Lower scores rank first. A track outside the direct range pays 0.25, the artist score
        // lowers its score, a never-played track gains 0.10 and tempo distance adds distance/100,
        // plus up to 0.15 of random jitter. For example, an unplayed track at 122 for a target of
        // 120 with no artist row scores -0.08 plus the jitter.
        val sql = """
        SELECT t.* FROM track t
        LEFT JOIN artist a ON a.sourceId = t.sourceId AND a.artistId = t.artistId
        WHERE t.sourceId = ?
          AND t.tempo IS NOT NULL
          AND t.trackId NOT IN (${excluded.joinToString(",") { "?" }})
          AND t.lastPlayedAt < ?
          AND (
                (? = 1 AND t.trackId IN (
                    SELECT trackId FROM playlist_track
                    WHERE sourceId = ? AND playlistId IN (${ids.joinToString(",") { "?" }})
                ))
                OR (? = 1 AND t.origin = 'DISCOVERED')
              )
          AND (
                (t.tempo >= ? AND t.tempo <= ?)
                OR (? = 1 AND t.tempo >= ? / 2.0 AND t.tempo <= ? / 2.0)
                OR (? = 1 AND t.tempo >= ? * 2.0 AND t.tempo <= ? * 2.0)
              )
        ORDER BY
            (CASE WHEN t.tempo >= ? AND t.tempo <= ? THEN 0.0 ELSE 0.25 END)
          - COALESCE(a.score, 0.0) * 0.30
          - (CASE WHEN t.lastPlayedAt = 0 THEN 0.10 ELSE 0.0 END)
          + ABS(t.tempo - ?) / 100.0
          + (ABS(RANDOM()) % 1000) / 1000.0 * 0.15
        ASC
        LIMIT 20
    """

        // Bound in placeholder order
        val params = buildList<Any> {
            // Each value must line up with its ? in the SQL text. Moving one shifts every later
            // binding, and the Booleans feed the "? = 1" switches.
            add(sourceId)
            addAll(excluded)
            add(cutoff)
            add(usePlaylists)
            add(sourceId)
            addAll(ids)
            add(useDiscovered)
            add(minTempo)
            add(maxTempo)
            add(range.allowHalfTempo)
            add(minTempo)
            add(maxTempo)
            add(range.allowDoubleTempo)
            add(minTempo)
            add(maxTempo)
            add(minTempo)
            add(maxTempo)
            add(targetTempo)
        }

        // A read-only call with no transaction; of up to 20 ranked rows only the first is used.
        val candidates = performSuspending(localSource.database, true, false) { connection ->
            localSource.readTracks(connection, sql, params)
        }
        return candidates.firstOrNull()
    }

    suspend fun Track.toSelectedTrack(
        requestedBpm: Int,
        range: TriageUiState,
        expectedQuality: TrackQuality,
        resolvedOrigin: TrackOrigin,
        requestedOrigin: TrackOrigin
    ): TrackSelection {
        // Recording comes first, so this track is excluded from later queries right away.
        recordPlayedTrack(sourceId, trackId)

        // A null tempo becomes 0, which skips the comparison and leaves the match as Direct.
        val actualTempo = tempo ?: 0f

        val trackInfo = TrackInfo(
            trackId,
            title,
            artist,
            album,
            path
        )

        var bestTempoMatch = TempoMatch.Direct

        if (actualTempo > 0) {
            var tempoDistance = abs(actualTempo - requestedBpm)

            // A track at 62 for 120 BPM is 58 away directly but 4 away when doubled, so it is
            // marked HalfTempo.
            if (range.allowHalfTempo) {
                val halfTempoDistance = abs((actualTempo * 2f) - requestedBpm)

                if (halfTempoDistance < tempoDistance) {
                    bestTempoMatch = TempoMatch.HalfTempo
                    tempoDistance = halfTempoDistance
                }
            }

            if (range.allowDoubleTempo) {
                // A track at 240 halves to 120, and this replaces any earlier match only when
                // strictly closer.
                val doubleTempoDistance = abs((actualTempo / 2f) - requestedBpm)

                if (doubleTempoDistance < tempoDistance) {
                    bestTempoMatch = TempoMatch.DoubleTempo
                }
            }
        }

        return TrackSelection(
            track = trackInfo,
            actualTempo = actualTempo,
            expectedQuality = expectedQuality,
            requestedOrigin = requestedOrigin,
            resolvedOrigin = resolvedOrigin,
            tempoMatch = bestTempoMatch
        )
    }
}
