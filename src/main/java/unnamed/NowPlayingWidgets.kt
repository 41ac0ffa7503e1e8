package unnamed

import androidx.compose.foundation.layout.b

/** The main screen's own composables (NowPlayingContent calls them). */
object NowPlayingWidgets {
    private val none: Modifier = EmptyModifier.EMPTY

    private fun text(value: String, style: TextFormat?, color: Long, composer: Composer) =
        TextKit.text(value, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, if (color == 16L) 65534 else 65530)

    private fun styles(composer: Composer) = composer.consume(TextStyleLocals.current) as TextStyles

    /** The "Playlists" button's label. */
    @JvmField val primaryContent = ComposableLambdaImpl(-1781238541, { _: Any?, c: Any?, _: Any? -> text("Playlists", null, 16L, c as Composer) }, false)

    /** The stop button's label. */
    @JvmField val actionContent = ComposableLambdaImpl(1326110730, { _: Any?, c: Any?, _: Any? -> text("Stop", null, 16L, c as Composer) }, false)

    /** The cadence the run aims at, in the status colour ("--" while it is measured). */
    @JvmStatic fun cadenceDisplay(cadence: Int, color: Long, composer: Composer, changed: Int) {
        Layouts.column(none, Arrangement.spacedBy(0f), Alignment.CenterHorizontally, composer) {
            text(if (cadence > 0) cadence.toString() else "--", styles(composer).titleStyle, color, composer)
            text("steps/min", styles(composer).detailStyle, 16L, composer)
        }
    }

    /** The track being triaged and the decisions taken so far (of [count], when known). */
    @JvmStatic fun triageHeader(item: String?, index: Int, count: Int, composer: Composer, changed: Int) {
        Layouts.column(none, Arrangement.spacedBy(4f), Alignment.CenterHorizontally, composer) {
            text("Triage", styles(composer).titleStyle, 16L, composer)
            if (item != null) text(item, styles(composer).statusStyle, 16L, composer)
            text(if (count > 0) "$index of $count" else "$index decided", styles(composer).detailStyle, 16L, composer)
        }
    }

    /** GO: starts a run; enabled once playlists are selected and the source can play. */
    @JvmStatic fun playlistPicker(canStart: Boolean, onGo: Function0<*>, composer: Composer, changed: Int) {
        val label = ComposableLambdaKt.rememberComposableLambda(-1460135893, true, { _: Any?, c: Any?, _: Any? -> text("GO", null, 16L, c as Composer) }, composer)
        UiKit.button(onGo, Sizes.size(none, 160f, 160f), canStart, null, null, null, null, label, composer, 0, 0)
    }

    /** A dot in the status colour, shown in place of a status text. */
    @JvmStatic fun statusDot(color: Long, composer: Composer, changed: Int) {
        Layouts.box(Sizes.size(none, 12f, 12f).then(BackgroundElement(color, "circle")), composer) {}
    }

    /** A text whose click hands the offset of its first link (where a tap on it lands) to [onClick]. */
    @JvmStatic fun linkText(text: RichText, modifier: Modifier?, style: TextFormat, softWrap: Boolean, overflow: Int, maxLines: Int,
                            onTextLayout: Any?, onClick: Function1<Int, *>, composer: Composer, changed: Int) {
        val offset = text.annotations.firstOrNull()?.start ?: 0
        Layouts.box((modifier ?: none).then(ClickableElement(true) { onClick.invoke(offset) }), composer) {
            TextKit.text(text.text, null, style.color, 0L, null, 0L, null, 0L, overflow, softWrap, maxLines, 1, style, composer, 0, 0, 65530)
        }
    }

    /** The playing or matched track: its title and artist beside its artwork. */
    @JvmStatic fun trackCard(title: String, artist: String, artworkUri: String?, loader: Any?, artworkRes: Int?, composer: Composer, changed: Int, defaults: Int) {
        Layouts.row(b.g(androidx.compose.foundation.layout.c.a, 12f), Arrangement.spacedBy(12f), Alignment.CenterVertically, composer) {
            Layouts.box(Sizes.size(none, 64f, 64f), composer) {}
            Layouts.column(none, Arrangement.spacedBy(4f), Alignment.CenterHorizontally, composer) {
                text(title, styles(composer).titleStyle, 16L, composer)
                text(artist, styles(composer).detailStyle, 16L, composer)
            }
        }
    }

    /** A triage button: icon and label on the action's gradient. */
    @JvmStatic fun actionButton(label: String, icon: VectorIcon, colors: List<*>, enabled: Boolean, onClick: Function0<*>, modifier: Modifier,
                                composer: Composer, changed: Int) {
        val content = ComposableLambdaKt.rememberComposableLambda(label.hashCode(), true, { _: Any?, c: Any?, _: Any? ->
            IconKit.icon(icon, null, none, 16L, c as Composer)
            text(label, null, 16L, c)
        }, composer)
        UiKit.button(onClick, modifier, enabled, null, null, null, null, content, composer, 0, 0)
    }

    @JvmStatic fun likeIcon(): VectorIcon = MediaIcons.favorite
}
