package unnamed

/**
 * The settings that matching, intro skipping and training read (SettingsKeys.values): the BPM
 * tolerance around the cadence, half- and double-tempo matches, repeats, intro skips with their
 * fallback in seconds, the training cues, the source type, the local triage mode and whether
 * music folders are playlists.
 */
data class SuggestionOptions(
    @JvmField val bpmTolerance: Int = 5,
    @JvmField val halfTempo: Boolean = true,
    @JvmField val doubleTempo: Boolean = true,
    @JvmField val allowRepeats: Boolean = false,
    @JvmField val skipIntros: Boolean = false,
    @JvmField val defaultSkipSeconds: Int = 20,
    @JvmField val patternsEnabled: Boolean = false,
    @JvmField val countdownCues: Boolean = true,
    @JvmField val compactShortStages: Boolean = false,
    @JvmField val defaultSourceType: RequestKey = RequestKey.LOCAL_FILE,
    @JvmField val triageMode: TriageMode = TriageMode.PLAYLISTS,
    @JvmField val foldersAsPlaylists: Boolean = true,
) : TrainingSettings(patternsEnabled) {
    /** The BPM threshold a run's detail marks its samples with ([bpmTolerance]). */
    val count: Int get() = bpmTolerance
}
