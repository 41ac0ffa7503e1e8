package unnamed

import android.content.Intent
import app.calretor.service.RunningService

/** The main screen's buttons (NowPlayingContent): 0 analyses missing BPMs, 1-3 skip, keep and like in triage, 4 plays or pauses, 5 stops the run. */
class TrainerAction(private val kind: Int) : Function0<Unit> {
    @JvmField var viewModel: BpmRangeController? = null

    override fun invoke() {
        val vm = viewModel!!
        when (kind) {
            0 -> vm.context.startService(Intent().setClassName(vm.context, "app.calretor.service.LocalScanService").putExtra("analyse_missing", true))
            1 -> vm.startServiceAction("app.calretor.ACTION_TRIAGE_SKIP")
            2 -> vm.startServiceAction("app.calretor.ACTION_TRIAGE_KEEP")
            3 -> vm.startServiceAction("app.calretor.ACTION_TRIAGE_LIKE")
            4 -> vm.startServiceAction("app.calretor.ACTION_TOGGLE_PLAY")
            else -> vm.startServiceAction("app.calretor.ACTION_STOP")
        }
    }
}

/** GO: starts a run on the selected playlists ([key] holds them; the run reads them itself). */
class PlaylistCallback(kind: Int) : Function0<Unit> {
    @JvmField var key: PlaylistSelectionStore? = null
    @JvmField var viewModel: BpmRangeController? = null

    override fun invoke() {
        val context = viewModel!!.context
        context.startForegroundService(Intent(context, RunningService::class.java))
    }
}

/** A click on the BPM summary: the text's "bpmRange" link runs [onClick]. */
class LinkClickHandler(kind: Int) : Function1<Int, Unit> {
    @JvmField var text: RichText? = null
    @JvmField var onClick: Function0<*>? = null

    override fun invoke(offset: Int) {
        if (text!!.annotations.any { it.tag == "bpmRange" && offset >= it.start && offset < it.end }) onClick!!.invoke()
    }
}

/** The analysis button's label: what it does, or that it is under way. */
class SpeedLabel(kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var speed: State? = null
    @JvmField var provider: State? = null

    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val source = Services.describe(provider!!.value as RequestKey).displayName
        val label = if (SpeedChecks.isInProgress(speed!!.value as SpeedState)) "Analysing $source\u2026" else "Analyse $source"
        TextKit.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c as Composer, 0, 0, 65534)
        return Unit
    }
}

/** The play/pause button's icon. */
class PlayIcon(kind: Int) : Function2<Any?, Any?, Any?> {
    @JvmField var playing = false

    override fun invoke(c: Any?, changed: Any?): Any? {
        IconKit.icon(if (playing) MediaIcons.pause else MediaIcons.play, if (playing) "Pause" else "Play", EmptyModifier.EMPTY, 16L, c as Composer)
        return Unit
    }
}
