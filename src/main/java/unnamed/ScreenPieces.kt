package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The app's pieces that the compiled screen lambdas (ComposeLambda, ScanScreenContent,
// SuspendLambdaInvoker, ComposeBindingLambda) construct or call under their R8 names: their action and
// content lambdas, the composables whose bodies the first commit does not give, and the types their
// captured values have.

/** The scan dialog's checkbox handler (kind 1): the checkbox's new value goes into the state [k]. */
class xm(@JvmField val kind: Int) : oq0 {
    @JvmField var k: rq1? = null

    override fun b(value: Any?): Any? {
        k!!.value = value as Boolean
        return Unit
    }
}

/**
 * The lists of two screens, as LazyColumn content (kind is R8's case): kind 0 the history's runs ([k]
 * holds them; a tap hands the run's id to [l]), kind 3 the music folders ([k] holds the screen's
 * FolderState; its last item's button opens the folder picker, [l]).
 */
class tt0(@JvmField val kind: Int) : oq0 {
    @JvmField var k: xt2? = null
    @JvmField var l: Any? = null

    override fun b(value: Any?): Any? {
        val items = value as LazyItems
        when (kind) {
            0 -> {
                val onSelected = l as oq0
                for (row in k!!.value as List<*>) {
                    val session = row as SessionRow
                    items.item(session.id) { _: Any?, c: Any?, _: Any? -> ScreenRows.session(session, onSelected, c as Composer) }
                }
            }
            else -> {
                val picker = l as u42
                val folders = (k!!.value as FolderState).folders
                // No folder yet: the empty state (UiActionHandler 13 and 14).
                if (folders.isEmpty()) items.item("empty") { _: Any?, c: Any?, _: Any? -> UiActionHandler(13).invoke(c, 0); UiActionHandler(14).invoke(c, 0) }
                for (entry in folders) {
                    val folder = entry as FolderEntry
                    items.item(folder.uri) { _: Any?, c: Any?, _: Any? -> ScreenRows.folder(folder, picker as? FolderRemoval, c as Composer) }
                }
                items.item("add") { _: Any?, c: Any?, _: Any? ->
                    l11.p(nq0 { picker.launch(null); Unit }, null, false, null, null, null, null, ScreenRows.addFolder, c as Composer, 805306374, 510)
                }
            }
        }
        return Unit
    }
}

/** The music folders' "Treat folders as playlists" switch (kind 2): it shows [l]'s value and hands a change to [k]. */
class qt0(@JvmField val kind: Int) : sq0 {
    @JvmField var k: na1? = null
    @JvmField var l: xt2? = null

    override fun e(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if ((second as Int) and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val onChange = k!!
            Switches.switch(l!!.value as Boolean, { checked: Boolean -> onChange.invoke(checked) }, composer)
        }
        return Unit
    }
}

/** A settings dialog's confirm button (SuspendLambdaInvoker's last case): runs the action [k], then closes the dialog ([l] goes false). */
class od1 : nq0 {
    /** The view model the dialog confirms through, and a second state the dialog shows; the first commit gives no use of either here. */
    @JvmField var j: tf2? = null
    @JvmField var k: nq0? = null
    @JvmField var l: rq1? = null
    @JvmField var m: rq1? = null

    override fun a(): Any? {
        k!!.a()
        l!!.value = false
        return Unit
    }
}

/** A switch's change handler (Boolean) -> Unit. */
interface na1 : Function1<Any?, Any?>

/** The folder picker's launcher (ActivityResultLauncher). */
fun interface u42 {
    fun launch(input: Any?)
}

/** What removes a music folder from the list's row (the folders screen's launcher also does). */
fun interface FolderRemoval {
    fun remove(uri: String)
}

/** A view model a settings dialog confirms through (SuspendLambdaInvoker's last case); the wiring points it at the settings' view model. */
interface tf2

/** A time span in milliseconds (a Duration as ComposeLambda 3's state boxes it). */
class dy2(@JvmField val millis: Long)

object co2 {
    /** Whether the span is positive. */
    @JvmStatic fun f(duration: dy2) = duration.millis > 0
}

/** How a time span is written. */
enum class sx2 { Compact, Full }

object y5 {
    /** Compact: m:ss (h:mm:ss from an hour on); Full: "1 h 2 min 3 s". */
    @JvmStatic fun c(duration: dy2, style: sx2): String {
        if (style == sx2.Compact) return km2.h(duration.millis)
        val seconds = duration.millis / 1000
        return listOfNotNull((seconds / 3600).takeIf { it > 0 }?.let { "$it h" }, (seconds / 60 % 60).takeIf { it > 0 }?.let { "$it min" },
            "${seconds % 60} s").joinToString(" ")
    }
}

/** A screen state that ComposeLambda 3 shows the title of while no time runs. */
interface ms2 {
    val title: String
}

/** The labels of a state (h: its title). */
class vs2(@JvmField val h: String) {
    companion object {
        @JvmStatic fun a(state: ms2) = vs2(state.title)
    }
}

/** A run's event under the names the session detail's compiled rows read: time (c), type (d), cadence (e) and details (f). */
abstract class EventKeyed(@JvmField val c: Long, @JvmField val d: SessionEventType, @JvmField val e: Int?, @JvmField val f: String?)

/** What ProcessorHolder hands its repository (Compose's Interaction; NoOpListener is one). */
interface WrappedValue

/** The store ProcessorHolder saves through; BackgroundTaskCoroutine kind 4 reads the flow of its data source. */
interface Repository {
    val dataSource: Any?

    fun save(item: WrappedValue, continuation: ContinuationBase): Any?

    fun enqueue(item: WrappedValue)
}

/** The title and navigation icon of ComposableLambda 5's top bar; the first commit does not say which screen's they are, so they start empty. */
object SharedComposables {
    @JvmField var titleContent: Function2<*, *, *>? = null
    @JvmField var navigationContent: Function2<*, *, *>? = null
}

/** A list to pick one entry of (SuspendLambdaInvoker 1): its title, then a row an entry a tap hands to onPick. */
object pi {
    @JvmStatic fun h(items: List<*>, title: String, onPick: oq0, modifier: co1, c: ly, changed: Int) {
        val composer = (c as Composer).startRestartGroup(-1218460915)
        var dirty = changed
        if (changed and 0x6 == 0) dirty = dirty or if (composer.changed(items)) 0x4 else 0x2
        if (changed and 0x30 == 0) dirty = dirty or if (composer.changed(title)) 0x20 else 0x10
        if (changed and 0x180 == 0) dirty = dirty or if (composer.changedInstance(onPick)) 0x100 else 0x80
        if (changed and 0xC00 == 0) dirty = dirty or if (composer.changed(modifier)) 0x800 else 0x400
        if (dirty and 0x493 == 0x492 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            emitNode(composer, LayoutPolicy("Column", null, null), modifier) {
                plainText(title, composer, fontWeight = FontWeight.Bold)
                for (item in items) {
                    composer.startReplaceGroup(item.hashCode())
                    emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), ClickableElement(true) { onPick.b(item) }) {
                        plainText(item.toString(), composer)
                    }
                    composer.endGroup(false)
                }
            }
        }
        composer.endRestartGroup()?.updateScope(SuspendLambdaInvoker(1).also {
            it.items = items
            it.target = title
            it.handler = onPick
            it.holder = modifier
        })
    }
}

/** A radio choice of the settings (the triage mode's): a row that selects it, its radio button, label and description. */
object BindingUtils {
    @JvmStatic fun bind(label: String, description: AnnotatedText, selected: Boolean, enabled: Boolean, onClick: ActionCallback, c: ly, changed: Int) {
        val composer = (c as Composer).startRestartGroup(1475163524)
        emitNode(composer, LayoutPolicy("Row", Spacing(12f), Alignment.CenterVertically), ClickableElement(enabled, onClick)) {
            emitNode(composer, LayoutPolicy("RadioButton", null, null), ToggleableElement(selected, false) {}) {}
            emitNode(composer, LayoutPolicy("Column", null, null), RowItemModifiers.weighted()) {
                plainText(label, composer)
                plainText(description.toString(), composer)
            }
        }
        composer.endRestartGroup()?.updateScope(ComposeBindingLambda().also {
            it.column = label
            it.style = description
            it.enabled = selected
            it.selected = enabled
            it.onClick = onClick
            it.flags = changed
        })
    }
}

/** The rows of the lists above. */
internal object ScreenRows {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    /** "Add folder" with its icon (ComposableLambda 7). */
    @JvmField val addFolder = fx(-1542377213, ComposableLambda(7), false)

    /** A run of the history: when it started, and its samples and cadence; a tap hands its id on. */
    fun session(row: SessionRow, onSelected: oq0, composer: Composer) {
        emitNode(composer, LayoutPolicy("Column", null, null), ClickableElement(true) { onSelected.b(row.id) }) {
            plainText(dateFormat.format(Date(row.startedAt)), composer, fontWeight = FontWeight.Bold)
            val cadence = row.avgCadence?.let { " \u00b7 avg ${xe1.d0(it)} spm" } ?: ""
            plainText("${row.sampleCount} samples$cadence", composer)
        }
    }

    /** A music folder: its name, its audio files once counted (or that the app lost access to it), and its remove button (UiActionHandler 15). */
    fun folder(entry: FolderEntry, removal: FolderRemoval?, composer: Composer) {
        emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), EmptyModifier.EMPTY) {
            emitNode(composer, LayoutPolicy("Column", null, null), RowItemModifiers.weighted()) {
                plainText(entry.name, composer, fontWeight = FontWeight.Bold)
                val detail = when {
                    entry.access == FolderAccess.NONE -> "No access"
                    entry.fileCount == null -> "Counting files\u2026"
                    else -> "${entry.fileCount} audio files"
                }
                plainText(detail, composer)
            }
            if (removal != null) UiKit.iconButton({ removal.remove(entry.uri) }, null, composer, UiActionHandler(15))
        }
    }
}
