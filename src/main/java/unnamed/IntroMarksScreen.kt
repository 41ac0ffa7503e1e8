package unnamed

import app.calretor.R
import app.calretor.data.local.Track

// The intro marks screen's app side (route intro_marks): the lambdas SubtitleDelayKt.java builds
// (restarts, the top bar, the content, its clicks and the method references it takes of the view
// model) and what its panel is given (EntryMetadata, EntryProgress). The panel, its rows and buttons
// are SubtitleDelayKt's own.

/** The route's content: DelayScreen with the route's view model; Back pops the route, Save saves the open track's mark. */
object IntroMarksRoute {
    @JvmStatic fun compose(navigator: Navigator, viewModel: PagedLoadViewModel, composer: Composer) {
        val onBack = object : x01 {
            override fun a() {
                viewModel.stop()
                navigator.popBackStack()
            }
        }
        val onSave = object : x01 {
            override fun a() = viewModel.save()
        }
        SubtitleDelayKt.DelayScreen(onBack, onSave, viewModel, composer, 0)
    }
}

/** What the panel shows of a track: its BPM ([speed]), length, title, artist and a third line (none here). */
class EntryMetadata(track: Track, lengthMs: Long?) {
    @JvmField val speed: Number? = track.tempo
    @JvmField val lengthMs: Number? = lengthMs
    @JvmField val header: String? = track.name
    @JvmField val headerDetail: String? = track.artistName
    @JvmField val headerExtra: String? = null
}

/** Where the panel is in the page: the open track's [index] among [entries] and its mark. */
class EntryProgress(@JvmField val index: Int, @JvmField val markedMs: Int?, @JvmField val entries: List<Track>)

/** The screen's content (the Scaffold's, given its padding): the open track's panel with the way to the others, and Save. */
class DelayScreenContent : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var expandedKey: n92? = null
    @JvmField var onSave: x01? = null
    @JvmField var viewModel: PagedLoadViewModel? = null
    @JvmField var currentMs: n92? = null
    @JvmField var currentDelays: n92? = null
    @JvmField var savingKey: n92? = null
    @JvmField var errorMessage: n92? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        val viewModel = viewModel!!
        val page = FlowStates.collectAsState(viewModel.scope, composer).value as FetchState
        // Whether the open track plays, so that it can be marked.
        val canMark = FlowStates.collectAsState(viewModel.autoRefreshEnabled, composer).value == true
        val expandedId = expandedKey!!.value as String?
        val marks = currentDelays!!.value as Map<String, Int>? ?: emptyMap()
        val saving = savingKey!!.value as String?
        val message = errorMessage!!.value as String?
        Layouts.column(Layouts.paddedBy(EmptyModifier.EMPTY, padding as ContentPadding).then(PaddingElement(16f, 8f, 16f, 8f)), Spacing(8f),
            ColumnAlignment(-1f), composer) {
            composer.startReplaceGroup(if (message == null) 0 else 1)
            if (message != null) plainText(message, composer)
            composer.endGroup(false)
            val index = page.tracks.indexOfFirst { it.trackId == expandedId }
            composer.startReplaceGroup(if (index < 0) 2 else 3)
            if (index < 0) {
                SubtitleDelayKt.DelayLabel(if (page.loading) R.string.intro_loading else R.string.intro_no_tracks, composer, 0)
            } else {
                val track = page.tracks[index]
                SubtitleDelayKt.DelayTitle(ResourceText.string(R.string.intro_instructions, composer), composer, 0)
                SubtitleDelayKt.DelayPanel(EntryMetadata(track, page.lengthMs), track.albumArtUrl?.let { o9(it) }, EntryProgress(index, marks[track.trackId], page.tracks),
                    currentMs!!.value as Long?, page.lengthMs, canMark, viewModel, composer, 0)
                Layouts.row(PaddingElement(0f, 12f, 0f, 0f), Spacing(8f), Alignment.CenterVertically, composer) {
                    SubtitleDelayKt.DelayActionButton(IntroIcons.previous, R.string.intro_previous, j13.b(u52.b, true), index > 0,
                        remember(composer, index) { step(viewModel, -1) }, composer, 0, 0)
                    SubtitleDelayKt.DelayActionButton(IntroIcons.next, R.string.intro_next, j13.b(u52.b, true), index < page.tracks.size - 1,
                        remember(composer, index) { step(viewModel, 1) }, composer, 0, 0)
                    SubtitleDelayKt.DelayActionButton(IntroIcons.save, R.string.intro_save, j13.b(u52.b, true),
                        marks[track.trackId] != null && saving == null, onSave!!, composer, 0, 0)
                }
            }
            composer.endGroup(false)
        }
        return Unit
    }

    private fun step(viewModel: PagedLoadViewModel, step: Int) = object : x01 {
        override fun a() = viewModel.openNext(step)
    }

    /** The click made for [key], kept while the key stays the same. */
    private fun remember(composer: Composer, key: Any?, make: () -> x01): x01 {
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (!changed && remembered is x01) return remembered
        return make().also { composer.updateRememberedValue(it) }
    }
}

/** Icons.Filled.SkipPrevious, SkipNext and Check, by name only. */
object IntroIcons {
    @JvmField val previous = VectorIcon("Filled.SkipPrevious", emptyList())
    @JvmField val next = VectorIcon("Filled.SkipNext", emptyList())
    @JvmField val save = VectorIcon("Filled.Check", emptyList())
}

/** The screen's top bar (kind 6): its title, with Back ([first]) before it; the group's other kinds are not in the first commit. */
class ContentLambdaGroup(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @JvmField var first: Any? = null

    override fun invoke(c: Any?, changed: Any?): Any? {
        check(kind.toInt() == 6) { "ContentLambdaGroup kind $kind: its body is not in the first commit" }
        val composer = c as Composer
        val onBack = first as x01
        val title = ComposableLambdaKt.rememberComposableLambda(-1, true, { tc: Any?, _: Any? ->
            plainText(ResourceText.string(R.string.intro_marks_title, tc as Composer), tc)
        }, composer)
        val back = ComposableLambdaKt.rememberComposableLambda(-2, true, { bc: Any?, _: Any? ->
            UiKit.iconButton({ onBack.a() }, null, bc as Composer, BackIcon)
        }, composer)
        Bars.topBar(title, back, composer)
        return Unit
    }
}

/** The Back icon of the top bars of the intro marks and the training patterns. */
object BackIcon : Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, changed: Any?): Any? {
        IconImage.render(DispatchHolder.backIcon(), "Back", null, 0L, c as Composer, 48, 12)
        return Unit
    }
}

/** An action button's content: its icon, then its label. */
class DelayActionButtonContent : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var icon: i81? = null
    @JvmField var labelResId = 0

    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as h21
        SubtitleDelayKt.LeadingIcon(icon, composer, 0)
        plainText(fm1.w(labelResId, composer), composer as Composer)
        return Unit
    }
}

/** A nudge button's content: its label. */
class PresetLabel(private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var labelResId = 0

    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        check(kind.toInt() == 0) { "PresetLabel kind $kind" }
        plainText(fm1.w(labelResId, c as h21), c as Composer)
        return Unit
    }
}

/** The mark row's buttons' contents: No intro and Mark. */
object DelayScreenSingletons {
    @JvmField val noIntroContent: c20 = ComposableLambdaImpl(-3, label(R.string.intro_no_intro), false)
    @JvmField val markContent: c20 = ComposableLambdaImpl(-4, label(R.string.intro_mark), false)

    private fun label(id: Int) = { _: Any?, c: Any?, _: Any? -> plainText(fm1.w(id, c as h21), c as Composer) }
}

/** The panel's action buttons: 0 stops what plays, 1 plays the open track from its start, 2 from its mark. */
class DelayActionClick(private val kind: Byte) : x01 {
    @JvmField var service: PagedLoadViewModel? = null

    override fun a() = when (kind.toInt()) {
        0 -> service!!.stop()
        1 -> service!!.play(0L)
        else -> service!!.playFromMark()
    }
}

/** A nudge (kind 0): moves the open track's mark by [offsetMs]. */
class PresetClick(private val kind: Byte) : x01 {
    @JvmField var service: PagedLoadViewModel? = null
    @JvmField var offsetMs = 0

    override fun a() {
        check(kind.toInt() == 0) { "PresetClick kind $kind" }
        service!!.nudge(offsetMs)
    }
}

/** A method reference of one Int argument on [receiver] (kind 4: markAt); the class's other kinds are not in the first commit. */
class IntMethodRef(arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) : z01 {
    override fun b(handle: Any?): Any? {
        check(kind.toInt() == 4) { "IntMethodRef kind $kind: its body is not in the first commit" }
        (receiver as PagedLoadViewModel).markAt((handle as Number).toInt())
        return Unit
    }
}

/** A method reference of no argument on [receiver] (kind 7: markNoIntro, 8: mark); the class's other kinds are not in the first commit. */
class MethodRef(arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) : x01 {
    override fun a() = when (kind.toInt()) {
        7 -> (receiver as PagedLoadViewModel).markNoIntro()
        8 -> (receiver as PagedLoadViewModel).mark()
        else -> error("MethodRef kind $kind: its body is not in the first commit")
    }
}

// The restarts of SubtitleDelayKt's composables: each composes its function again with what it was given.

class IconLambdaGroup(private val kind: Byte) : n11 {
    @JvmField var first: Any? = null

    override fun h(c: Any?, changed: Any?): Any? {
        check(kind.toInt() == 14) { "IconLambdaGroup kind $kind: its body is not in the first commit" }
        SubtitleDelayKt.LeadingIcon(first as i81?, c as h21, vs1.J(1))
        return Unit
    }
}

class ScreenLambdaGroup(private val kind: Byte) : n11 {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    override fun h(c: Any?, changed: Any?): Any? {
        check(kind.toInt() == 7) { "ScreenLambdaGroup kind $kind: its body is not in the first commit" }
        SubtitleDelayKt.DelayScreen(first as x01?, second as x01?, third as PagedLoadViewModel?, c as h21, vs1.J(1))
        return Unit
    }
}

class DelayTitleRestart(private val kind: Byte) : n11 {
    @JvmField var title: String? = null

    override fun h(c: Any?, changed: Any?): Any? {
        SubtitleDelayKt.DelayTitle(title, c as h21, vs1.J(1))
        return Unit
    }
}

class DelayLabelRestart(private val kind: Byte) : n11 {
    @JvmField var textResId = 0

    override fun h(c: Any?, changed: Any?): Any? {
        SubtitleDelayKt.DelayLabel(textResId, c as h21, vs1.J(1))
        return Unit
    }
}

class ToggleLambdaGroup(private val kind: Byte) : n11 {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    override fun h(c: Any?, changed: Any?): Any? {
        check(kind.toInt() == 2) { "ToggleLambdaGroup kind $kind: its body is not in the first commit" }
        SubtitleDelayKt.DelayToggle(first as Boolean, second as z01?, c as h21, vs1.J(1))
        return Unit
    }
}

class DelayTimeRowRestart : n11 {
    @JvmField var labelResId = 0
    @JvmField var ms: Long? = null
    @JvmField var color = 0L
    @JvmField var changed = 0

    override fun h(c: Any?, changed: Any?): Any? {
        SubtitleDelayKt.DelayTimeRow(labelResId, ms, color, c as h21, vs1.J(this.changed or 1))
        return Unit
    }
}

class DelayPanelRestart : n11 {
    @JvmField var item: EntryMetadata? = null
    @JvmField var player: o9? = null
    @JvmField var progress: EntryProgress? = null
    @JvmField var currentMs: Long? = null
    @JvmField var durationMs: Long? = null
    @JvmField var canMark = false
    @JvmField var service: PagedLoadViewModel? = null

    override fun h(c: Any?, changed: Any?): Any? {
        SubtitleDelayKt.DelayPanel(item, player, progress, currentMs, durationMs, canMark, service, c as h21, vs1.J(1))
        return Unit
    }
}

class DelayActionButtonRestart : n11 {
    @JvmField var icon: i81? = null
    @JvmField var labelResId = 0
    @JvmField var modifier: x52? = null
    @JvmField var enabled = false
    @JvmField var onClick: x01? = null
    @JvmField var defaults: Byte = 0

    override fun h(c: Any?, changed: Any?): Any? {
        SubtitleDelayKt.DelayActionButton(icon, labelResId, modifier, enabled, onClick, c as h21, vs1.J(1), defaults.toInt())
        return Unit
    }
}
