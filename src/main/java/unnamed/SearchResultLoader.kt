/*
 * Builds the BPM distribution state for a selection of playlists. load reads the tracks of either
 * one chosen playlist or all selected ones, keeps only the tempos that are present, and hands them
 * with a list of cadence ranges to buildPlotTicks, which makes one tick per step of 5.
 * selectFilter stores which single playlist to show, with null meaning all of them.
 */
package unnamed

import androidx.room.util.performSuspending
import app.calretor.ui.viewmodels.TempoShifts

class SearchViewModel : ServiceBase() {
    lateinit var searchRepo: TrackDao
    lateinit var sessionSource: AppContainer
    lateinit var database: SessionRecoverer
    lateinit var trackRepository: PlaylistDao
    lateinit var bpmStats: PlaylistSelectionStore
    lateinit var totalTracks: DatabaseHolder
    lateinit var dispatcher: MutableValueFlow

    /**
     * Returns a default state for an empty selection. Otherwise the state holds the tick data, the
     * count of tracks with a tempo, a discarded count that is zero in both branches, and the count
     * of tracks without a tempo.
     */
    suspend fun load(
        selectedIds: Set<String>,
        items: List<PlaylistOption>,
        selectedId: String?,
        options: TempoShifts,
    ): BpmDistributionUiState {
        val discardedBpms = emptyList<Float>()
        if (selectedIds.isEmpty()) {
            return BpmDistributionUiState()
        }
        // A selected id only counts when it is part of the given set.
        val effectiveBuckets = selectedId?.takeIf { selectedIds.contains(it) }
        val source = sessionSource.config.sourceId
        @Suppress("UNCHECKED_CAST")
        val french = performSuspending(database.database, true, false, DaoQuery(16)) as List<SessionCadenceRange>
        val dao = searchRepo
        // A selected id outside the set was turned into null above, so the state falls back to all
        // selected playlists.
        if (effectiveBuckets != null) {
            val records = dao.getPlaylistTracks(
                source,
                listOf(effectiveBuckets),
            )
            // Tracks with a null tempo are left out; with 10 records and 7 tempos the state gets 7
            // counted and 3 missing.
            val bpmValues = records.mapNotNull { it.tempo }

            return BpmDistributionUiState(
                buildPlotTicks(french, options, bpmValues, discardedBpms),
                bpmValues.size,
                0,
                records.size - bpmValues.size,
                false,
                options.halfTempo,
                options.doubleTempo,
                french,
                items,
                effectiveBuckets,
            )
        }

        val records = dao.getPlaylistTracks(source, selectedIds.toList())

        val bpmValues = records.mapNotNull { it.tempo }

        return BpmDistributionUiState(
            buildPlotTicks(
                french,
                options,
                bpmValues,
                discardedBpms,
            ),
            bpmValues.size,
            discardedBpms.size,
            records.size - bpmValues.size,
            false,
            options.halfTempo,
            options.doubleTempo,
            french,
            items,
            null,
        )
    }

    companion object {
        @JvmStatic
        fun buildPlotTicks(
            baseItems: List<SessionCadenceRange>,
            options: TempoShifts,
            evolvedBpms: List<Float>,
            discardedBpms: List<Float>,
        ): List<BpmTick> {
            val mode = options.halfTempo
            val category = options.doubleTempo
            val bounds = 80..220
            // With no tempos at all there are no ticks, even when base items have ranges.
            if (evolvedBpms.isEmpty() && discardedBpms.isEmpty()) {
                return emptyList()
            }

            val keys = evolvedBpms.groupingBy { BpmBuckets.bucketOf(it) }.eachCount()
            val discardedKeys = discardedBpms.groupingBy { BpmBuckets.bucketOf(it) }.eachCount()
            val baselineKeys = BpmBuckets.bucketCounts(evolvedBpms, bounds, mode, BpmSelector(26.toByte()))
            val exportableKeys = BpmBuckets.bucketCounts(evolvedBpms, bounds, category, BpmSelector(27.toByte()))
            // This is the union of the buckets from all four counts. It is non-empty past the
            // check above, so min and max below have a value.
            val allKeys = keys.keys + discardedKeys.keys + baselineKeys.keys + exportableKeys.keys

            // The ticks cover every counted bucket and every base item's range, in steps of 5.
            var start = allKeys.min()
            var end = allKeys.max()
            for (item in baseItems) {
                start = Math.min(start, BpmBuckets.bucketOf(item.minCadence.toFloat()))
                end = Math.max(end, BpmBuckets.bucketOf(item.maxCadence.toFloat()))
            }
            // With buckets 120 and 135 the ticks are 120, 125, 130 and 135. A key that is not
            // start plus a multiple of 5 gets no tick of its own.
            val ticks = (start..end) step 5

            // Each tick spans tick to tick + 5 and takes a zero count from any map that lacks that
            // bucket.
            return ticks.map { tick ->
                BpmTick(
                    tick = tick,
                    bin = tick + 5,
                    evolved = keys.getOrElse(tick) { 0 },
                    discarded = discardedKeys.getOrElse(tick) { 0 },
                    selectionBaseline = baselineKeys.getOrElse(tick) { 0 },
                    exportable = exportableKeys.getOrElse(tick) { 0 },
                )
            }
        }
    }

    /** Shows the BPM distribution of one playlist ([id]), or of all selected playlists (null). */
    fun selectFilter(id: String?) {
        dispatcher.value = id
    }
}
