package unnamed

/** Computes the BPM statistics for a source, its selected playlists and the suggestion options. */
fun BpmRangeController.bpmStatsLambda(): suspend (SourceId, Set<String>, SuggestionOptions) -> BpmStatsResult =
	{ source, playlistIds, options ->
		computeBpmStats(source, playlistIds, options.bpmAnalysisLimit)
	}
