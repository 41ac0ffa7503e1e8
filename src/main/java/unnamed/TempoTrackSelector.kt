/*
 * Chooses the next track for a target tempo window from the tracks of the selected playlists, and
 * records each chosen track. findNextSuggestion walks the tolerances in list order and calls
 * buildSuggestion for each. buildSuggestion tries the requested origin, then the other origin,
 * through queryCandidates' SQL. sessionHistory holds the state shared between calls:
 * recordSuggestion appends to its queue and counts, and queryCandidates reads them to exclude
 * tracks. The lastPlayedAt that recordSuggestion writes feeds the query's 30 minute filter and its
 * bonus for tracks never played.
 */
package unnamed

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.calretor.data.local.Track
import kotlinx.coroutines.flow.first

/**
 * Picks the next track whose tempo matches a target tempo.
 */
class TempoTrackSelector {
	lateinit var store: TrackDao
	lateinit var appModel: AppContainer
	lateinit var playlistSelectionStore: PlaylistSelectionStore
	lateinit var sessionHistory: SessionHistory
	lateinit var tieBreaker: TieBreaker
	/**
	 * Each pair is a widening in BPM added to both ends of the window, and the quality stamped on
	 * a suggestion found at that widening, tried in list order.
	 */
	lateinit var tolerances: List<Pair<Int, MatchQuality>>

	suspend fun recordSuggestion(suggestion: Suggestion) {
		val sourceId = appModel.config.sourceId
		val trackId = suggestion.track.id
		val now = System.currentTimeMillis()
		// This runs as a write in a transaction, so the next query's lastPlayedAt filter sees the
		// track as just played.
		performSuspending(store.database, false, true) { connection ->
			connection.prepare("UPDATE track SET lastPlayedAt = ? WHERE sourceId = ? AND trackId = ?").use { statement ->
				statement.bindLong(1, now)
				statement.bindText(2, sourceId.name)
				statement.bindText(3, trackId)
				statement.step()
			}
		}
		val id = suggestion.track.id
		val queue = sessionHistory.queue
		// queue is the recent order used by Recent and Last mode, while counts keeps every track
		// of the session, however old, for ThisRun mode.
		queue.addLast(id)
		// Keep only the 20 most recent track ids.
		if (queue.size > 20) {
			queue.removeFirst()
		}
		sessionHistory.counts[id] = sessionHistory.countFor(id) + 1
	}

	suspend fun findNextSuggestion(
		target: PaceWindow,
		options: SuggestionOptions,
		thisRunOnly: Boolean,
	): Suggestion? {
		val bpm = target.target
		// A target of zero or less cannot match any tempo, so no query is run.
		if (bpm <= 0) return null
		// Only the selection's current value is read, not later changes.
		val playlistIds = playlistSelectionStore.createSaveAction(appModel.config.sourceId).first().toList()
		if (playlistIds.isEmpty()) return null
		val requested = TrackOrigin.PLAYLIST
		// Tracks played within the last 30 minutes are skipped.
		val sinceMs = System.currentTimeMillis() - 1_800_000L

		for ((tolerance, sourcePref) in tolerances) {
			val suggestion =
				buildSuggestion(thisRunOnly, requested, target, tolerance, playlistIds, options, sinceMs, sourcePref)
			if (suggestion != null) return suggestion
			// When every track played this run is excluded and nothing matches, a second query
			// allows tracks played earlier in the run, except the most recent one, before the next
			// wider tolerance is tried.
			if (thisRunOnly) {
				val recent =
					buildSuggestion(thisRunOnly, requested, target, tolerance, playlistIds, options, sinceMs, sourcePref, shouldUseLast = true)
				if (recent != null) return recent
			}
		}
		return null
	}

	/** Try primary source, then fallback source. */
	private suspend fun buildSuggestion(
		thisRunOnly: Boolean,
		requested: TrackOrigin,
		target: PaceWindow,
		range: Int,
		playlistIds: List<String>,
		options: SuggestionOptions,
		sinceMs: Long,
		sourcePref: MatchQuality,
		shouldUseLast: Boolean = false,
	): Suggestion? {
		val mode =
			when {
				shouldUseLast -> QueryMode.Last
				thisRunOnly -> QueryMode.ThisRun
				else -> QueryMode.Recent
			}
		// The other origin is the fallback, so both PLAYLIST and DISCOVERED tracks are searched,
		// requested first.
		val fallback =
			when (requested) {
				TrackOrigin.PLAYLIST -> TrackOrigin.DISCOVERED
				TrackOrigin.DISCOVERED -> TrackOrigin.PLAYLIST
			}
		for (src in listOf(requested, fallback)) {
			val m = queryCandidates(target, range, playlistIds, options, src, sinceMs, mode)
			if (m != null) {
				// A missing tempo becomes 0 and is reported as Direct.
				val t = m.tempo ?: 0f
				val n = target.target
				var relation = TempoMatch.Direct
				when {
					t <= 0 -> relation = TempoMatch.Direct
					else -> {
						var best = kotlin.math.abs(t - n)
						// HalfTempo means the track's doubled tempo is closest, for example target
						// 160 and track 82: direct distance 78, doubled distance 4.
						if (options.halfTempo) {
							val h = kotlin.math.abs((t * 2f) - n)
							if (h < best) {
								best = h
								relation = TempoMatch.HalfTempo
							}
						}
						// This is compared against the best distance so far, so it wins only if it
						// beats both the direct and the half distance.
						if (options.doubleTempo) {
							val d = kotlin.math.abs((t / 2f) - n)
							if (d < best) {
								relation = TempoMatch.DoubleTempo
							}
						}
					}
				}
				return Suggestion(
					track = TrackSummary(m.trackId, m.name, m.artistName),
					bpm = t,
					quality = sourcePref,
					source = src,
					rolledSource = requested,
					tempo = relation,
					introEndMs = m.introMs,
					repeated = shouldUseLast,
				)
			}
		}
		return null
	}

	/** SQL query matching tempo against the direct, half and double tempo ranges. */
	private suspend fun queryCandidates(
		dst: PaceWindow,
		slot: Int,
		selectedPlaylists: List<String>,
		options: SuggestionOptions,
		requested: TrackOrigin,
		sinceMs: Long,
		mode: QueryMode,
	): Track? {
		val sourceId = appModel.config.sourceId
		val targetTempo = dst.target.toFloat()
		// Example: window 150..170 with slot 5 gives direct 145..175, half 72.5..87.5 and double
		// 290..350.
		val minTempo = (dst.min - slot).toFloat()
		val maxTempo = (dst.max + slot).toFloat()
		val used =
			when (mode) {
				QueryMode.ThisRun -> sessionHistory.counts.keys.toList()
				QueryMode.Recent -> sessionHistory.queue.toList()
				QueryMode.Last -> sessionHistory.queue.lastOrNull()?.let { listOf(it) } ?: emptyList()
			}
		// Tracks in excludedSinceCheckpoint are always excluded; the filter only keeps an id from
		// being listed twice.
		val skipped = sessionHistory.excludedSinceCheckpoint.filter { it !in used }
		val excludedTracks = used + skipped
		// With Long.MAX_VALUE the lastPlayedAt filter no longer removes recently played tracks, so
		// Last mode can return tracks played this run.
		val effectiveSinceMs = if (mode == QueryMode.Last) Long.MAX_VALUE else sinceMs
		val usePlaylist = requested == TrackOrigin.PLAYLIST
		val preferNew = requested == TrackOrigin.DISCOVERED
		// Last mode fetches up to 100 rows to choose from in Kotlin; other modes take the single
		// best-ranked row.
		val queryLimit = if (mode == QueryMode.Last) 100 else 1
		// A disabled relation gets the empty range 1..0.
		val halfMin = if (options.halfTempo) minTempo / 2f else 1f
		val halfMax = if (options.halfTempo) maxTempo / 2f else 0f
		val doubleMin = if (options.doubleTempo) minTempo * 2f else 1f
		val doubleMax = if (options.doubleTempo) maxTempo * 2f else 0f

		val builder = StringBuilder()
		builder.append(
			"\n        SELECT t.* FROM track t\n        LEFT JOIN artist a ON a.sourceId = t.sourceId AND a.artistId = t.artistId\n        WHERE (\n                (t.sourceId = ? AND t.tempo BETWEEN ? AND ?)\n                OR (t.sourceId = ? AND t.tempo BETWEEN ? AND ?)\n                OR (t.sourceId = ? AND t.tempo BETWEEN ? AND ?)\n              )\n          AND t.trackId NOT IN (",
		)
		appendPlaceholders(builder, excludedTracks.size)
		builder.append(
			")\n          AND t.lastPlayedAt < ?\n          AND (\n                (? = 1 AND t.trackId IN (\n                    SELECT trackId FROM playlist_track\n                    WHERE sourceId = ? AND playlistId IN (",
		)
		appendPlaceholders(builder, selectedPlaylists.size)
		// Lower scores rank first. Each score adds 0.15 outside the direct range, subtracts 0.30
		// times the artist score, subtracts 0.10 if the track was never played, adds the smallest
		// tempo distance divided by 100, and adds up to 0.15 of random noise.
		builder.append(
			")\n                ))\n                OR (? = 1 AND t.origin = 'DISCOVERED')\n              )\n        ORDER BY\n            (CASE WHEN t.tempo >= ? AND t.tempo <= ? THEN 0.0 ELSE 0.15 END)\n          - COALESCE(a.score, 0.0) * 0.30\n          - (CASE WHEN t.lastPlayedAt = 0 THEN 0.10 ELSE 0.0 END)\n          + MIN(ABS(t.tempo - ?), ABS(t.tempo * 2 - ?), ABS(t.tempo / 2 - ?)) / 100.0\n          + (ABS(RANDOM()) % 1000) / 1000.0 * 0.15\n        ASC\n        LIMIT ?\n    ",
		)
		val sql = builder.toString()

		// The bind calls below must follow the order of the placeholders in the SQL text. Adding
		// or moving a clause means changing both.
		val rows =
			performSuspending(store.database, true, false) { connection ->
				connection.prepare(sql).use { statement ->
					var index = 1
					statement.bindText(index++, sourceId.name)
					statement.bindDouble(index++, minTempo.toDouble())
					statement.bindDouble(index++, maxTempo.toDouble())
					statement.bindText(index++, sourceId.name)
					statement.bindDouble(index++, halfMin.toDouble())
					statement.bindDouble(index++, halfMax.toDouble())
					statement.bindText(index++, sourceId.name)
					statement.bindDouble(index++, doubleMin.toDouble())
					statement.bindDouble(index++, doubleMax.toDouble())
					for (id in excludedTracks) {
						statement.bindText(index++, id)
					}
					statement.bindLong(index++, effectiveSinceMs)
					statement.bindLong(index++, if (usePlaylist) 1L else 0L)
					statement.bindText(index++, sourceId.name)
					for (id in selectedPlaylists) {
						statement.bindText(index++, id)
					}
					statement.bindLong(index++, if (preferNew) 1L else 0L)
					statement.bindDouble(index++, minTempo.toDouble())
					statement.bindDouble(index++, maxTempo.toDouble())
					statement.bindDouble(index++, targetTempo.toDouble())
					statement.bindDouble(index++, targetTempo.toDouble())
					statement.bindDouble(index++, targetTempo.toDouble())
					statement.bindLong(index, queryLimit.toLong())
					readTracks(statement)
				}
			}
		// In Last mode, the random pick below replaces the SQL ranking, which decides only which
		// 100 rows are fetched.
		if (mode != QueryMode.Last) return rows.firstOrNull()

		// Pick randomly among the least played candidates, skipping the last played track.
		val last = sessionHistory.queue.lastOrNull()
		val filtered = rows.filter { it.trackId != last && it.trackId !in sessionHistory.excludedSinceCheckpoint }
		// If every row is filtered out, there is no candidate and null is returned.
		val minCount = filtered.minOfOrNull { sessionHistory.countFor(it.trackId) } ?: return null
		val leastPlayedIds = filtered.filter { sessionHistory.countFor(it.trackId) == minCount }
		// Example: with counts 2, 1 and 1, the pick is random between the two tracks counted once.
		return leastPlayedIds.random()
	}
}
