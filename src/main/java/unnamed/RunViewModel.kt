package unnamed

/** The run's view model: the source with whether its library loads ([combined]) and whether playlists are selected ([latest]). */
class RunViewModel : ServiceBase() {
    lateinit var appContainer: AppContainer
    lateinit var playlistSelection: PlaylistSelectionStore
    lateinit var bpmStatsStore: BpmStatsStore
    lateinit var sourceRepo: SourceProvider
    lateinit var sessionSource: SessionSource
    lateinit var combined: DatabaseHolder
    lateinit var latest: DatabaseHolder
}

/** The clock a run's times are read from. */
object SessionSource {
    fun now() = System.currentTimeMillis()
}

/** The selected source and whether its library is loading. */
data class SourceState(@JvmField val source: RequestKey, @JvmField val loading: Boolean)
