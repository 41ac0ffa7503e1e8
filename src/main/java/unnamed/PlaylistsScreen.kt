package unnamed

import android.app.Activity
import app.calretor.CalretorApp

/**
 * The playlists route (ScreenLambda 1) on PatternSelection: its top bar ("Select Playlists" and Back,
 * ComposableScreenLambda 5 and 6), the source's playlists as a tree (AliasGraph: a folder's playlists
 * sit under it while it is expanded), and the last triage's message. The first commit gives no row for a
 * playlist, so [playlistRow] is the smallest one: a tap ticks or unticks it (its checkbox shows the
 * selection, saved as selected_playlist_ids), its name, track count and BPM statistics, and Triage
 * (CoroutineTask 26). Opening the screen reaches the source (CoroutineTask 23); a failure shows.
 */
object PlaylistsScreen {
    fun compose(navigator: Navigator, entry: NavBackStackEntry, composer: Composer) {
        val activity = composer.consume(AndroidLocals.LocalContext) as Activity
        val app = activity.applicationContext as CalretorApp
        val vm = ViewModels.viewModel(PatternSelection::class.java, app.component.viewModelFactory(StateHandle.of(entry)), composer)
        val state = FlowStates.collectAsState(vm.uiState, composer).value as PatternState
        val triage = FlowStates.collectAsState(vm.triageState, composer).value as TriageUiState
        val connectError = FlowStates.collectAsState(vm.connectError, composer).value as String?
        val expanded = composer.remember { MutableState(emptySet<String>()) }
        LaunchedEffects.launchedEffect(vm, composer) { vm.connect(activity) }
        Layouts.column(EmptyModifier.EMPTY, Arrangement.spacedBy(0f), ColumnAlignment(-1f), composer) {
            Bars.topBar(ComposableScreenLambda(5), backButton(navigator, composer), composer)
            connectError?.let { plainText(it, composer) }
            @Suppress("UNCHECKED_CAST")
            for (row in tree(state.playlists, expanded.value as Set<String>)) {
                val playlist = state.playlists.first { it.id == row.node!!.id }
                composer.startReplaceGroup(playlist.id.hashCode())
                playlistRow(playlist, row, playlist.id in state.selected, state.bpm[playlist.id], vm, expanded, composer)
                composer.endGroup(false)
            }
            triage.message?.let { plainText(it, composer) }
        }
    }

    /** The rows shown: each top playlist, and the playlists under each expanded one (AliasGraph.collect). */
    fun tree(playlists: List<PlaylistRow>, expanded: Set<String>): List<TreeRow> {
        val graph = AliasGraph(playlists.map { PlaylistNode(it.id, it.parentId) })
        val rows = ListFactory.newList()
        for (top in graph.unaliased) AliasGraph.collect(graph, rows, expanded, top as PlaylistNode, 0)
        return rows.map { it as TreeRow }
    }

    /** "12 tracks · 92–168 BPM · avg 140", with how many have no known BPM. */
    fun describe(trackCount: Int, bpm: PlaylistBpm?): String {
        val parts = mutableListOf(if (trackCount == 1) "1 track" else "$trackCount tracks")
        if (bpm?.min != null) parts += listOf("${bpm.min}\u2013${bpm.max} BPM", "avg ${bpm.average}")
        val unknown = if (bpm == null) 0 else bpm.tracks - bpm.withBpm
        if (unknown > 0) parts += "$unknown without BPM"
        return parts.joinToString(" \u00b7 ")
    }

    @Suppress("UNCHECKED_CAST")
    private fun playlistRow(playlist: PlaylistRow, row: TreeRow, selected: Boolean, bpm: PlaylistBpm?, vm: PatternSelection,
                            expanded: MutableState, composer: Composer) {
        val toggle = ToggleableElement(selected, true) { vm.select(playlist.id, it) }
        val indent = if (row.depth == 0) EmptyModifier.EMPTY else Layouts.padding(EmptyModifier.EMPTY, 16f * row.depth, 0f, 0f, 0f)
        Layouts.row(indent.then(toggle), Arrangement.spacedBy(8f), Alignment.CenterVertically, composer) {
            if (row.hasChildren) {
                val open = playlist.id in expanded.value as Set<String>
                UiKit.iconButton({ expanded.value = (expanded.value as Set<String>).let { if (open) it - playlist.id else it + playlist.id } }, null, composer,
                    ComposableLambdaImpl(-1519823440, { c: Any?, _: Any? ->
                        IconKit.icon(if (open) COLLAPSE_ICON else EXPAND_ICON, if (open) "Collapse" else "Expand", EmptyModifier.EMPTY, 0L, c as Composer)
                    }, false))
            }
            xe1.a(selected, null, null, true, null, null, composer, 0)
            Layouts.column(EmptyModifier.EMPTY, Arrangement.spacedBy(0f), ColumnAlignment(-1f), composer) {
                plainText(playlist.name, composer)
                plainText(describe(playlist.trackCount ?: bpm?.tracks ?: 0, bpm), composer)
            }
            UiKit.textButton({ vm.triage(playlist.id) }, null, true, TRIAGE, composer, 4)
        }
    }

    /** Back (ComposableScreenLambda 6), which pops the back stack. */
    private fun backButton(navigator: Navigator, composer: Composer) =
        ComposableLambdaKt.rememberComposableLambda(-1355740572, true, { c: Any?, _: Any? ->
            UiKit.iconButton({ navigator.popBackStack() }, null, c as Composer, ComposableScreenLambda(6))
        }, composer)

    private val EXPAND_ICON = VectorIcon("Filled.ExpandMore", emptyList())
    private val COLLAPSE_ICON = VectorIcon("Filled.ExpandLess", emptyList())
    private val TRIAGE = ComposableLambdaImpl(-806157205, { _: Any?, c: Any?, _: Any? -> plainText("Triage", c as Composer) }, false)
}
