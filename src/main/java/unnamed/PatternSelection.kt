package unnamed

/** The playlists' view model: the source's playlists and which are selected ([uiState]), and the syncs running ([stats]). */
class PatternSelection : ServiceBase() {
    lateinit var playlistSelection: PlaylistSelectionStore
    lateinit var bpmStatsStore: BpmStatsStore
    lateinit var appContainer: AppContainer
    lateinit var state: MutableValueFlow
    lateinit var uiState: DatabaseHolder
    /** The source selected when the screen opened. */
    @JvmField var defaults: Any? = null
    lateinit var stats: DatabaseHolder

    /** The app's context: a playlist's triage starts RunningService with it. */
    lateinit var appContext: android.content.Context

    /** The selected source's connection, its playlists, whether it is ready and the last failure to reach it. */
    val connection by lazy { SourceConnection(appContainer) }
    val catalog by lazy { PlaylistCatalog(appContainer) }
    val sessionGate by lazy { SessionGate(appContainer) }
    @JvmField val connectError: MutableValueFlow = StateFlows.of(null)

    /** The playlists [catalog] fetched last. */
    @JvmField val catalogState = MutableState(null)

    /** The selected source's track sync. */
    val trackSource: LocalTrackSync get() = connection.client

    /** Whether a playlist's triage can start, and its last message. */
    @JvmField val triageState: MutableValueFlow = StateFlows.of(TriageUiState(true, null))
}

/** The playlists screen: the source, its playlists, the selected ids, an error, and whether they load. */
data class PatternState(
    @JvmField val source: RequestKey?,
    @JvmField val playlists: List<PlaylistRow>,
    @JvmField val selected: Set<String>,
    @JvmField val error: String?,
    @JvmField val loading: Boolean,
) {
    /** Each set bit of [mask] replaces the matching argument with its default; bit 0x10 leaves loading true. */
    constructor(source: RequestKey?, playlists: List<PlaylistRow>?, selected: Set<String>?, error: String?, mask: Int) : this(
        if (mask and 1 != 0) null else source, if (mask and 2 != 0) emptyList() else playlists!!,
        if (mask and 4 != 0) emptySet() else selected!!, if (mask and 8 != 0) null else error, mask and 0x10 == 0,
    )
}
