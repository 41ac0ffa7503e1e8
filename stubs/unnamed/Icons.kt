// Stand-in for Compose's vector icons as the compiled callers name them: ImageVector (VectorIcon)
// and its Builder (IconBuilder), PathBuilder (also PathCommands, with PathNode), SolidColor
// (SolidFill, SolidBrush), Color (ColorValue, Colors), DefaultFillType (VectorDefaults), material
// icons (PlaybackIcons, MediaIcons, DispatchHolder, TimeFormat; BaseSpanStyle's are in BaseSpanStyle.kt) and the icon caches
// (IconCache, MediaUtil, SettingsIconCache, MenuIconCache; BinarySearch's is in TextLayout.kt), and material3's Icon
// (IconKit, IconImage). An icon keeps its name and path commands; nothing is drawn.
package unnamed

class VectorIcon(@JvmField val name: String, @JvmField val paths: List<List<String>>) : qx0, VectorImage, i81 {
    override fun toString() = name
}

open class SolidFill(@JvmField val color: Long) : Brush

/** SolidColor as other compiled callers name it. */
class SolidBrush(color: Long) : SolidFill(color)

/** Color.Black. */
object Colors {
    @JvmField val black = ColorValue.DEFAULT_FILL

    /** Color.Black under the name the bar-chart icon's fill reads. */
    @JvmField val fill = black

    /** BlendMode.SrcIn's companion read as ImageVector compares tint blend modes (a constant there). */
    @JvmField val defaultIndex = 5
}

/** A boxed Color (ColorOps under this name). */
class ColorValue(value: Long) : ColorOps(value) {
    companion object {
        /** Color.Black, packed as Compose packs an sRGB colour. */
        @JvmField val DEFAULT_FILL = 0xFF000000L shl 32

        @JvmStatic fun of(value: Long) = ColorValue(value)

        /** Color.Black and Color.Unspecified as Compose packs them. */
        @JvmField val BLACK = DEFAULT_FILL
        @JvmField val UNSPECIFIED = 16L

        @JvmStatic fun box(value: Long) = ColorValue(value)

        /** What compiled code reads to initialise Color's companion before comparing colours (its value is not used). */
        @JvmField val classMarker = 0
    }
}

object VectorDefaults {
    @JvmField val fillType = 0
    @JvmField val defaultFillType = fillType
}

open class PathBuilder(kind: Int) {
    @JvmField val nodes = ArrayList<Any>()

    fun moveTo(x: Float, y: Float) { nodes.add("M$x,$y") }
    fun lineTo(x: Float, y: Float) { nodes.add("L$x,$y") }
    fun lineToRelative(dx: Float, dy: Float) { nodes.add("l$dx,$dy") }
    fun horizontalLineToRelative(dx: Float) { nodes.add("h$dx") }
    fun verticalLineToRelative(dy: Float) { nodes.add("v$dy") }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { nodes.add("C$x1,$y1 $x2,$y2 $x3,$y3") }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { nodes.add("c$dx1,$dy1 $dx2,$dy2 $dx3,$dy3") }
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { nodes.add("s$dx1,$dy1 $dx2,$dy2") }
    fun close() { nodes.add("Z") }
}

/** PathBuilder as other compiled callers name it. */
class PathCommands(kind: Int) : PathBuilder(kind)

/** A path node a caller builds by hand (kind 2: a reflective curve to x2,y2 with control point x1,y1). */
class PathNode(@JvmField val kind: Int) {
    @JvmField var x1 = 0f
    @JvmField var y1 = 0f
    @JvmField var x2 = 0f
    @JvmField var y2 = 0f

    override fun toString() = "S$x1,$y1 $x2,$y2"
}

open class IconBuilder(private val name: String, autoMirror: Boolean) {
    private val paths = ArrayList<List<String>>()

    fun build() = VectorIcon(name, paths.toList())

    companion object {
        @JvmStatic fun addPath(builder: IconBuilder, nodes: List<*>, fill: SolidFill) {
            builder.paths.add(nodes.map { it.toString() })
        }
    }
}

object IconCache {
    @JvmField var check: VectorIcon? = null

    /** Icons.Filled.ArrowDropDown, built once by MiscFactory.renderArrowIcon. */
    @JvmField var arrowDropDown: VectorImage? = null

    /** Icons.Filled.BarChart, built once by ComposableScreenLambda 3. */
    @JvmField var barChart: TextStyleKey? = null
}

// The cached material icons other compiled callers build once: Icons.Filled.History, Info, Settings and Menu.
object MediaUtil {
    @JvmField var secondaryHandler: VectorIcon? = null

    /**
     * The BPM distribution's playlist filter (ComposeLambda 0): "View", then "All selected playlists" and
     * each playlist option, the selected one marked; a tap hands the option's id (null for all) to [onSelect].
     */
    @JvmStatic fun ShowPlaylistSelection(options: List<*>, selectedId: String?, onSelect: oq0, modifier: co1, c: ly, changed: Int) {
        val composer = c as Composer
        emitNode(composer, LayoutPolicy("Column", null, null), modifier) {
            UiActionHandler(6).invoke(composer, 0)
            val entries = listOf<Pair<String?, Any?>>(null to UiActionHandler(7)) + options.map { (it as PlaylistOption).playlistId to it.name }
            for ((id, label) in entries) {
                composer.startReplaceGroup(id.hashCode())
                val choice = ToggleableElement(id == selectedId, false) {}
                emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), choice.then(ClickableElement(true) { onSelect.b(id) })) {
                    if (label is Emitter) label.invoke(composer, 0)
                    else plainText(label as String, composer)
                }
                composer.endGroup(false)
            }
        }
    }

    /** Color(argb) (Checks.colorOf). */
    @JvmStatic fun colorOf(argb: Long) = Checks.colorOf(argb)
}

object SettingsIconCache {
    @JvmField var icon: VectorIcon? = null
}

object MenuIconCache {
    @JvmField var menuIcon: VectorIcon? = null
}

/** Icons.AutoMirrored.Filled.ArrowBack, by name only; and a composable of UiActionHandler 21 (see Unplaced.kt). */
object DispatchHolder {
    private val back = VectorIcon("AutoMirrored.Filled.ArrowBack", emptyList())

    @JvmStatic fun backIcon() = back

    @JvmStatic fun render(changed: Int, composer: Composer) {}

    /** collectIsFocusedAsState: the stand-in has no focus, so it stays false. */
    @JvmStatic fun collectIsFocused(interactionSource: ProcessorHolder?, composer: Composer, changed: Int): StateValue {
        val remembered = composer.rememberedValue()
        if (remembered !== Composer.Empty) return remembered as StateValue
        return MutableState(false).also { composer.updateRememberedValue(it) }
    }
}

/**
 * Icons.Filled.Close, by name only; and, merged under the same name by R8, a time's text (format) and
 * the intro marks' timeline (Timeline, with the list [defaults] its caller reads and does not use).
 */
object TimeFormat {
    private val remove = VectorIcon("Filled.Close", emptyList())

    @JvmStatic fun removeIcon() = remove

    private val next = VectorIcon("AutoMirrored.Filled.KeyboardArrowRight", emptyList())

    /** Icons.AutoMirrored.Filled.KeyboardArrowRight (a settings row that opens another screen), by name only. */
    @JvmStatic fun icon() = next

    /** What the intro marks' panel reads before its timeline; the first commit shows no use of it, so it holds nothing. */
    @JvmField val defaults: List<Any?> = emptyList()

    /** A time in ms as minutes, seconds and tenths ("1:05.3"). */
    @JvmStatic fun format(ms: Long): String {
        val tenths = ms.coerceAtLeast(0L) / 100
        return String.format(java.util.Locale.ROOT, "%d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10)
    }

    @JvmStatic fun format(ms: Int) = format(ms.toLong())

    /**
     * The intro marks' timeline over 0 until [windowMs]: where it plays ([currentMs]) and the mark
     * ([markedMs]); a tap at a time hands it to [onMarkAt] (TimelineElement.tapAt).
     */
    @JvmStatic fun Timeline(currentMs: Long?, markedMs: Int?, windowMs: Long, onMarkAt: z01, modifier: gu0, composer: h21, changed: Int) {
        emitNode(composer as Composer, LayoutPolicy("Timeline", null, null), modifier.then(TimelineElement(currentMs, markedMs, windowMs, onMarkAt))) {}
    }
}

/** The timeline's layout data and its tap: a time within the window, handed to [onTap]. */
class TimelineElement(@JvmField val currentMs: Long?, @JvmField val markedMs: Int?, @JvmField val windowMs: Long, private val onTap: z01) : ModifierElement() {
    fun tapAt(ms: Long) {
        onTap.b(ms.coerceIn(0L, windowMs).toInt())
    }

    override fun toString() =
        "timeline(0:00.0..${TimeFormat.format(windowMs)}, at ${currentMs?.let { TimeFormat.format(it) } ?: "-"}, mark ${markedMs?.let { TimeFormat.format(it) } ?: "-"})"
}

object PlaybackIcons {
    private val skipNext by lazy {
        val path = PathBuilder(1)
        path.moveTo(6f, 18f); path.lineToRelative(8.5f, -6f); path.lineTo(6f, 6f); path.lineToRelative(0f, 12f); path.close()
        path.moveTo(16f, 6f); path.lineToRelative(0f, 12f); path.lineToRelative(2f, 0f); path.lineTo(18f, 6f); path.close()
        val builder = IconBuilder("Filled.SkipNext", false)
        IconBuilder.addPath(builder, path.nodes, SolidFill(ColorValue.DEFAULT_FILL))
        builder.build()
    }

    @JvmStatic fun skipNext(): VectorIcon = skipNext
}

/** material3 Icon as other compiled callers name it, with its defaults mask (bit 2: no modifier, bit 3: the default tint). */
object IconImage {
    @JvmStatic fun render(icon: VectorImage, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        IconKit.icon(icon, contentDescription, modifier ?: EmptyModifier.EMPTY, if (defaults and 8 != 0) 16L else tint, composer)
}

object IconKit {
    /** material3 Icon: a node showing the icon, whose text is its content description. */
    @JvmStatic fun icon(icon: VectorImage, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer) {
        emitNode(composer, LayoutPolicy("Icon", null, null), modifier) {
            NodeUpdater.set(composer, NodeOpsCompanion.setText, contentDescription)
            NodeUpdater.set(composer, NodeOpsCompanion.setTextColor, tint)
        }
    }
}

/** Icons.Filled.PlayArrow, Pause and Favorite, by name only. */
object MediaIcons {
    @JvmField val play = VectorIcon("Filled.PlayArrow", emptyList())
    @JvmField val pause = VectorIcon("Filled.Pause", emptyList())
    @JvmField val favorite = VectorIcon("Filled.Favorite", emptyList())
}
