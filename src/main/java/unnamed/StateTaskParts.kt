package unnamed

import android.content.Intent
import app.calretor.service.LocalScanService
import kotlinx.coroutines.CoroutineScope

// The app's parts that StateTask.java's and DeferredAction.java's actions reach, under the names
// they give them.

/** Confirms the music folders' scan (StateTask 5): the scan starts, with BPM analysis when [analyseMissing]. */
open class RefreshAction(
    @JvmField val owner: LocalFoldersViewModel,
    @JvmField val analyseMissing: Boolean,
    completion: Any?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.confirmScan(analyseMissing)
}

/** The same confirmation from the scan dialog's button (DeferredAction 1). */
class StateViewModelJob(owner: LocalFoldersViewModel, analyseMissing: Boolean, completion: Any?, kind: Int) :
    RefreshAction(owner, analyseMissing, completion, kind.toByte())

/** A scan the main screen asks for: its folder (none: all), whether it analyses missing BPMs, and a note. */
data class ScanRequest(@JvmField val folder: String?, @JvmField val analyseMissing: Boolean, @JvmField val note: String?) {
    /** Each set bit of [mask] gives its argument's default (null, false, null); bit 3 is the compiled marker. */
    constructor(folder: String?, analyseMissing: Boolean, note: String?, mask: Int) :
        this(if (mask and 1 != 0) null else folder, if (mask and 2 != 0) false else analyseMissing, if (mask and 4 != 0) null else note)
}

/** Starts the scan the main screen's [ScanRequest] asks for (StateTask 8). */
class ScanAction(@JvmField val owner: BpmRangeController, completion: Any?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = owner.scanRequests.value as ScanRequest? ?: return
        owner.context.startForegroundService(
            Intent(owner.context, LocalScanService::class.java).putExtra("analyse_missing", request.analyseMissing),
        )
        owner.scanRequests.value = null
    }
}

/** The settings' reset (StateTask 14): ResetJob's kind [kind]. */
class ResetAction(@JvmField val owner: SyncViewModel, completion: Any?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ResetJob(owner, kind).run()
}

/** An item a picker hands to its callback ([a], DeferredAction 0). */
class f42(@JvmField val a: Any?)

/** A playlist in the playlists' tree: its id and its parent's (null at the top). */
class PlaylistNode(@JvmField val id: String, @JvmField val parentId: String?)

/** A row of the playlists' tree: its playlist, its depth and whether it has children. */
class TreeRow {
    @JvmField var node: PlaylistNode? = null
    @JvmField var depth = 0
    @JvmField var hasChildren = false
}
