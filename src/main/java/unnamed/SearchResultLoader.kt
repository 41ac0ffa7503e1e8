package unnamed

class SearchResultLoader : ServiceBase() {
    lateinit var searchDao: FlowReducer
    lateinit var suggestionRepo: AppContainer
    lateinit var database: SampleRecoveryTracker
    lateinit var ratingSource: PlaylistDao
    lateinit var pagingSource: PlaylistSelectionStore
    lateinit var cacheStore: DatabaseHolder
    lateinit var dispatcher: CacheStore

    suspend fun loadSearchResults(
        selectedIds: Set<String>,
        items: List<BpmSpan>,
        selectedId: String?,
        options: ExportOptions,
    ): BpmDistributionUiState {
        // This list is never filled, so discarded counts are always zero here.
        val discardedBpms = emptyList<Float>()
        // An empty selection returns a default state without querying anything.
        if (selectedIds.isEmpty()) {
            return BpmDistributionUiState()
        }
        // A selected id only counts when it is part of the given set.
        val effectiveBuckets = selectedId?.takeIf { selectedIds.contains(it) }
        val source = ratingSource.state.source
        val french: List<BpmSpan> = DatabaseCalls.runQuery(
            QueryBlock(28.toByte()),
            pagingSource.database,
            true,
            false,
        )
        val dao = searchDao
        // A valid selected id narrows the query to its own records. Otherwise every id in the set
        // is queried.
        if (effectiveBuckets != null) {
            val records = dao.recordsFor(
                source,
                effectiveBuckets,
            )
            // Records without a bpm are counted apart, as records minus values.
            val bpmValues = records.mapNotNull { it.bpm }

            return BpmDistributionUiState(
                buildPlotTicks(french, options, bpmValues, discardedBpms),
                bpmValues.size,
                0,
                records.size - bpmValues.size,
                false,
                options.exportMode,
                options.exportCategory,
                french,
                items,
                effectiveBuckets,
            )
        }

        val records = dao.recordsForAll(source, selectedIds.toList())

        val bpmValues = records.mapNotNull { it.bpm }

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
            options.exportMode,
            options.exportCategory,
            french,
            items,
            null,
        )
    }

    companion object {
        @JvmStatic
        fun buildPlotTicks(
            baseItems: List<BpmSpan>,
            options: ExportOptions,
            evolvedBpms: List<Float>,
            discardedBpms: List<Float>,
        ): List<BpmTick> {
            val mode = options.exportMode
            val category = options.exportCategory
            val bounds = 80..220
            // This guard also keeps min() and max() below from running on an empty key set, which
            // would throw.
            if (evolvedBpms.isEmpty() && discardedBpms.isEmpty()) {
                return emptyList()
            }

            val keys = evolvedBpms.groupingBy { BpmBuckets.bucketOf(it) }.eachCount()
            val discardedKeys = discardedBpms.groupingBy { BpmBuckets.bucketOf(it) }.eachCount()
            val baselineKeys = BpmBuckets.bucketCounts(evolvedBpms, bounds, mode, BpmSelector(26.toByte()))
            val exportableKeys = BpmBuckets.bucketCounts(evolvedBpms, bounds, category, BpmSelector(27.toByte()))
            val allKeys = keys.keys + discardedKeys.keys + baselineKeys.keys + exportableKeys.keys

            // The ticks cover every counted bucket and every base item's range, in steps of 5.
            var start = allKeys.min()
            var end = allKeys.max()
            for (item in baseItems) {
                start = Math.min(start, BpmBuckets.bucketOf(item.low))
                end = Math.max(end, BpmBuckets.bucketOf(item.high))
            }
            // For example, start 80 and end 95 give ticks 80, 85, 90 and 95.
            val ticks = (start..end) step 5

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
}
