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
