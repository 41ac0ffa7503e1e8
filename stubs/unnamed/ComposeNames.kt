// Stand-ins for the Compose pieces the compiled screens (ComposableLambda, ComposeLambda,
// ScanScreenContent, SessionRowContent, TimedAction, SuspendLambdaInvoker) call under their R8 names:
// Composer.Empty (gy, yt), Modifier (co1, zn1), AnnotatedString (AnnotatedText), PaddingValues (cz1),
// the scopes (r51, ee2), the node
// plumbing of inline layouts (ComposeUiNode's companion cy/dy with az and gb, Updater.set ml2.e,
// modifierMaterializerOf lf1.y, SkippableUpdater xp2, the outlined layout steps ub), CompositionLocalMap
// (j12), the measure policies of Column, Row and Box (pv, de2, il, MeasurePolicy if1), arrangements
// and alignments (kd, nd, xj, yj, zj, HorizontalBias, VerticalBias, BiasPoint, Density), material3's
// Text (x13), TextStyle (n23), Typography (m83, o83), ColorScheme (hv, iv), CompositionLocal (ou2),
// icons (px0, at0, qx0, es2, bv, na3, tw0), buttons (l11), divider, progress indicator (r72), the
// ComposableSingletons labels (wo, s50, lf1, l11, xe1), LazyColumn and ListItem, table cells and
// updateChangedFlags (cl). They build LayoutNodes; nothing is measured or drawn.
package unnamed

import kotlin.math.roundToInt

/** Composer.Empty's type: what rememberedValue gives for a slot that holds nothing yet. */
interface yt

object gy {
    @JvmField val a: yt = EmptyMarker
}

/** Modifier as the R8-named callers type it; every element and chain the stand-ins build is one. */
interface co1 : Modifier {
    /** foldIn under its R8 name. */
    fun c(initial: Any?, operation: sq0): Any? = foldIn(initial, operation)

    /** all under its R8 name. */
    fun e(predicate: oq0): Boolean = all(predicate)
}

/** The modifier as a co1: chains and elements are; any other modifier is wrapped in a chain. */
internal fun Modifier.asCo1(): co1 = this as? co1 ?: CombinedModifier(EmptyModifier.EMPTY, this)

/** Modifier's companion, the empty modifier, under the name zn1. */
class zn1 private constructor() : co1, Modifier by EmptyModifier.EMPTY {
    override fun toString() = "Modifier"

    companion object {
        @JvmField val a = zn1()
    }
}

/** AnnotatedString as the callers that only pass it on type it; StyledText implements it. */
interface AnnotatedText

/** PaddingValues (a Scaffold's content padding) under the name cz1; PaddingValues implements it. */
interface cz1 : PaddingSpec

/** The receiver of a Column's, a Box's and a lazy item's content (ColumnScope, BoxScope, LazyItemScope). */
interface r51

object ItemScope : r51

/** RowScope under the name ee2 (RowScope implements it); a() is Modifier.weight(1f) in a Row. */
interface ee2 {
    companion object {
        @JvmStatic fun a(): co1 = RowItemModifiers.weighted().asCo1()
    }
}

/** ComposeUiNode.Constructor. */
interface az : NodeConstructor

/** A node setter of ComposeUiNode's companion. */
interface gb : NodeSetter

private class NamedSetter(private val setter: NodeSetter) : gb {
    override fun set(node: LayoutNode, value: Any?) = setter.set(node, value)
}

/** ComposeUiNode.Companion: the node constructor and the setters of measure policy, locals and key hash. */
object cy {
    @JvmField val b: az = object : az {
        override fun create() = NodeOpsCompanion.constructor.create()
    }
    @JvmField val e: gb = NamedSetter(NodeOpsCompanion.setLocals)
    @JvmField val f: gb = NamedSetter(NodeOpsCompanion.setMeasurePolicy)
    @JvmField val g: gb = NamedSetter(NodeOpsCompanion.setCompositeKeyHash)
}

object dy {
    @JvmField val c = cy
}

/** CompositionLocalMap (LocalMap implements it). */
interface j12

/** Updater.set, and the cache of Icons.Filled.SkipNext (built once by ComposableLambda 9). */
object ml2 {
    @JvmField var a_2: qx0? = null

    @JvmStatic fun e(composer: ly, setter: gb, value: Any?) = NodeUpdater.set(composer as Composer, setter, value)
}

/** modifierMaterializerOf (y), and a ComposableSingletons label (b: "Cancel"). */
object lf1 {
    @JvmField val b = fx(-1125932815, ComposableLambda(19), false)

    /** A composable lambda that gives the node being built [modifier]. */
    @JvmStatic fun y(modifier: Modifier): fx =
        fx(-1586257396, { _: Any?, c: Any?, _: Any? -> NodeUpdater.set(c as Composer, NodeOpsCompanion.setModifier, modifier) }, true)
}

object xp2 {
    /** SkippableUpdater(composer). */
    @JvmStatic fun a(composer: ly) = Updates(composer as Composer)
}

/** The steps R8 outlined from inline layouts: key hash, content open (two argument orders) and close. */
object ub {
    @JvmStatic fun n(hash: Int, composer: ly, value: Int, setter: gb) = ComposeHelpers.applyKeyHash(hash, composer as Composer, value, setter)

    @JvmStatic fun q(composer: ly, content: fx, target: ly, changed: Int, key: Int) {
        content.invoke(Updates(composer as Composer), target, changed)
        composer.T(key)
    }

    @JvmStatic fun m(changed: Int, content: fx, updates: Updates, composer: ly, key: Int) {
        content.invoke(updates, composer, changed)
        composer.T(key)
    }

    @JvmStatic fun r(composer: ly, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposeHelpers.closeLayout(composer as Composer, first, second, third, fourth)
}

/** MeasurePolicy under the name if1 (LayoutPolicy implements it). */
interface if1

/** Arrangement.Vertical under the name kd. */
interface kd

/** Alignment.Horizontal. */
interface xj

/** Alignment.Vertical. */
interface yj

/** Alignment. */
interface zj

/** The density an arrangement converts its spacing with. */
interface Density {
    fun getDensity(): Float
}

/** Arrangement.Horizontal. */
interface HorizontalArrangement {
    fun arrangeHorizontal(density: Density, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray)
}

/** Arrangement.Vertical. */
interface VerticalArrangement : kd {
    fun arrangeVertical(density: Density, totalSize: Int, sizes: IntArray, outPositions: IntArray)
}

/** Arrangement.HorizontalOrVertical, with its spacing (in dp). */
interface SpacingProvider : HorizontalArrangement, VerticalArrangement {
    fun getMinimumAlpha(): Float
}

/** Arrangement.HorizontalOrVertical under the name nd (what spacedBy gives). */
interface nd : SpacingProvider

/** BiasAlignment.Vertical (Top is -1). */
class HorizontalBias(bias: Float) : RowAlignment(bias)

/** BiasAlignment.Horizontal (Start is -1). */
class VerticalBias(bias: Float) : ColumnAlignment(bias)

/** BiasAlignment: a point between the corners (-1, -1) and (1, 1). */
class BiasPoint(@JvmField val horizontalBias: Float, @JvmField val verticalBias: Float) : zj, BoxAlignment {
    override fun toString() = "align($horizontalBias, $verticalBias)"
}

/** columnMeasurePolicy. */
object pv {
    @JvmStatic fun a(arrangement: kd, alignment: xj, composer: ly): if1 = LayoutPolicy("Column", arrangement as? Spacing, alignment)
}

/** rowMeasurePolicy. */
object de2 {
    @JvmStatic fun a(arrangement: HorizontalArrangement, alignment: yj, composer: ly): if1 = LayoutPolicy("Row", arrangement as? Spacing, alignment)
}

/** rememberBoxMeasurePolicy. */
object il {
    @JvmStatic fun c(alignment: zj, propagateMinConstraints: Boolean, composer: ly): if1 = LayoutPolicy("Box", null, alignment)
}

/** ProvidableCompositionLocal. */
class ou2(defaultFactory: Function0<Any?>) : el3(defaultFactory)

/** TextStyle (colour and font size) under the name n23, and its copy with a defaults mask (a). */
class n23(color: Long, fontSize: Long) : TextFormat(color, fontSize) {
    companion object {
        @JvmStatic fun a(style: n23, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, lineHeight: Long,
                         textDecoration: Any?, defaults: Int) =
            n23(if (defaults and 1 == 0) color else style.color, if (defaults and 2 == 0) fontSize else style.fontSize)
    }
}

/** material3's Typography as far as the callers read it: bodyMedium (k), bodySmall (l), labelMedium (n), labelSmall (o). */
class m83 {
    @JvmField val k = n23(16L, Utils.sp(14))
    @JvmField val l = n23(16L, Utils.sp(12))
    @JvmField val n = n23(16L, Utils.sp(12))
    @JvmField val o = n23(16L, Utils.sp(11))
}

/** LocalTypography. */
object o83 {
    @JvmField val a = ou2 { m83() }
}

/** material3's ColorScheme under the name hv (extending vz, its other name): onSurface (q), onSurfaceVariant (vz's s) and outline (A). */
class hv : vz() {
    @JvmField val q = onSurface
    @JvmField val A = outline
}

/** LocalColorScheme. */
object iv {
    @JvmField val a = ou2 { hv() }
}

/** material3 Text with its defaults: the text in the given weight and style (or the default one). */
internal fun plainText(text: String, composer: Composer, modifier: Modifier? = null, fontWeight: Any? = null, style: TextFormat? = null) =
    TextKit.text(text, modifier, 16L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 0)

/** material3 Text. */
object x13 {
    @JvmStatic fun b(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, textDecoration: Any?,
                     lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextFormat?, composer: ly, changed: Int,
                     changed1: Int, defaults: Int) =
        TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines,
            style, composer as Composer, changed, changed1, defaults)
}

/** ImageVector under the name qx0 (VectorIcon implements it). */
interface qx0

/** ImageVector.Builder: c() builds, a(builder, nodes, fill) adds a path. */
class px0(name: String, autoMirror: Boolean) : IconBuilder(name, autoMirror) {
    fun c(): qx0 = build()

    companion object {
        @JvmStatic fun a(builder: px0, nodes: List<*>, fill: SolidFill) = addPath(builder, nodes, fill)
    }
}

/** SolidColor under the name es2. */
class es2(color: Long) : SolidFill(color)

/** Color.Black. */
object bv {
    @JvmField val b = ColorValue.DEFAULT_FILL
}

/** DefaultFillType. */
object na3 {
    @JvmField val a = VectorDefaults.fillType
}

/** material3 Icon. */
object tw0 {
    @JvmStatic fun a(icon: qx0, contentDescription: String?, modifier: Modifier?, tint: Long, composer: ly, changed: Int, defaults: Int) =
        IconImage.render(icon as VectorIcon, contentDescription, modifier, tint, composer as Composer, changed, defaults)
}

/** TextButton (p), Intrinsics.areEqual (r) and a ComposableSingletons label (o: "Wipe"). */
object l11 {
    @JvmField val o = fx(-1905385711, ComposableLambda(16), false)

    @JvmStatic fun r(first: Any?, second: Any?) = first == second

    @JvmStatic fun p(onClick: nq0, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: fx,
                     composer: ly, changed: Int, defaults: Int) =
        UiKit.textButton(onClick, modifier, enabled, content, composer as Composer, defaults)

    /** ScaleFactor(scaleX, scaleY), packed. */
    @JvmStatic fun n(scaleX: Float, scaleY: Float): Long = packFloats(scaleX, scaleY)
}

/** HorizontalDivider (e), the cache of Icons.Filled.Add (y, built once by ComposableLambda 7) and a ComposableSingletons label (m: "Cancel"). */
object wo {
    @JvmField var y: qx0? = null
    @JvmField val m = fx(-1497313745, ComposableLambda(3), false)

    @JvmStatic fun e(modifier: Modifier?, thickness: Float, color: Long, composer: ly, changed: Int, defaults: Int) =
        CollectionUtils.divider(modifier, thickness, color, composer as Composer, changed, defaults)
}

/** The ComposableSingletons labels: "Cancel" (h), and the music folders' "Treat folders as playlists" row (m, n). */
object s50 {
    @JvmField val h = fx(-1083911888, ComposableLambda(6), false)
    @JvmField val m = fx(1196377036, UiActionHandler(19), false)
    @JvmField val n = fx(-1716437533, UiActionHandler(20), false)
}

/** Icons.AutoMirrored.Filled.QueueMusic (by name only) and a legend entry with a line swatch (f). */
object zf3 {
    private val queueMusic = VectorIcon("AutoMirrored.Filled.QueueMusic", emptyList())

    @JvmStatic fun G(): qx0 = queueMusic

    /** A legend entry: a line swatch of [color] and its [label]; restarts through TimedAction 1. */
    @JvmStatic fun f(color: Long, label: String, c: ly, changed: Int) {
        val composer = (c as Composer).startRestartGroup(-1980446397)
        if (LegendParts.skips(composer, color, label, changed)) composer.skipToGroupEnd() else LegendParts.entry(color, label, "line", composer)
        composer.endRestartGroup()?.updateScope(TimedAction(1).also { it.value = color; it.target = label })
    }
}

internal object LegendParts {
    /** The restart test of a (color, label) composable: both parameters unchanged and the composer skipping. */
    fun skips(composer: Composer, color: Long, label: String, changed: Int): Boolean {
        var dirty = changed
        if (changed and 6 == 0) dirty = dirty or if (composer.changed(color)) 4 else 2
        if (changed and 48 == 0) dirty = dirty or if (composer.changed(label)) 32 else 16
        return dirty and 19 == 18 && composer.skipping
    }

    fun entry(color: Long, label: String, swatch: String, composer: Composer) {
        emitNode(composer, LayoutPolicy("Row", Spacing(6f), Alignment.CenterVertically), EmptyModifier.EMPTY) {
            val height = if (swatch == "line") 3f else 12f
            emitNode(composer, LayoutPolicy("Box", null, null), Sizes.size(BackgroundElement(color, swatch), 12f, height)) {}
            plainText(label, composer)
        }
    }
}

/** A run's table cells: the elapsed-time format (h) and a cell, a header cell when [header] (d). */
object km2 {
    /** Milliseconds as m:ss, or h:mm:ss from an hour on; negative times count as 0. */
    @JvmStatic fun h(millis: Long): String {
        val seconds = maxOf(millis, 0L) / 1000
        val hours = seconds / 3600
        return if (hours > 0) "%d:%02d:%02d".format(hours, seconds / 60 % 60, seconds % 60) else "%d:%02d".format(seconds / 60, seconds % 60)
    }

    /** RowScope.TableCell: the text in a cell of weight 1, in bold when it is a header. */
    @JvmStatic fun d(text: String, header: Boolean, c: ly, changed: Int, defaults: Int) {
        val composer = c as Composer
        val style = composer.k(o83.a) as m83
        plainText(text, composer, RowItemModifiers.weighted(), if (header) FontWeight.Bold else null, if (header) style.n else style.l)
    }
}

/** The table cells of the BPM distribution's stats table (the composable km2.d, under another name). */
object StatsTableCells {
    @JvmStatic fun ShowTextWithStyle(text: String, header: Boolean, composer: ly, changed: Int, defaults: Int) = km2.d(text, header, composer, changed, defaults)
}

/** The table cells of a run's events table (the composable km2.d, under another name). */
object EventTableCells {
    @JvmStatic fun ShowTextWithStyle(text: String, header: Boolean, composer: ly, changed: Int, defaults: Int) = km2.d(text, header, composer, changed, defaults)
}

/** A run's statistic row: its label, then its value. */
object StatRows {
    @JvmStatic fun StatRow(label: String, value: String, c: ly, changed: Int) {
        val composer = c as Composer
        emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), EmptyModifier.EMPTY) {
            plainText(label, composer, modifier = RowItemModifiers.weighted())
            plainText(value, composer, fontWeight = FontWeight.Bold)
        }
    }
}

/** CircularProgressIndicator (indeterminate). */
object r72 {
    @JvmStatic fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: ly, changed: Int, defaults: Int) {
        emitNode(composer as Composer, LayoutPolicy("CircularProgressIndicator", null, null), modifier ?: EmptyModifier.EMPTY) {}
    }
}

/** updateChangedFlags. */
object cl {
    @JvmStatic fun U(flags: Int) = RecomposeFlags.update(flags)
}

/** The items a LazyColumn's content declares (LazyListScope, also named q61): one-off items and counted items. */
class LazyItems : q61() {
    internal val items = ArrayList<Pair<Any?, (Composer) -> Unit>>()

    /** item(key) { content }: content is (LazyItemScope, composer, changed). */
    override fun item(key: Any?, content: Function3<*, *, *, *>) {
        items.add(key to { composer -> content.unchecked<Function3<Any?, Any?, Any?, Any?>>().invoke(ItemScope, composer, 0) })
    }

    /** items(count, key) { index -> content }: content is (LazyItemScope, index, composer, changed). */
    fun items(count: Int, key: ((Int) -> Any?)?, content: Function4<*, *, *, *, *>) {
        for (index in 0 until count) {
            items.add((key?.invoke(index) ?: index) to { composer ->
                content.unchecked<Function4<Any?, Any?, Any?, Any?, Any?>>().invoke(ItemScope, index, composer, 0)
            })
        }
    }

    override fun b(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Function4<*, *, *, *, *>) =
        items(count, key?.let { k -> { index: Int -> k.unchecked<Function1<Any?, Any?>>().invoke(index) } }, itemContent)
}

/** LazyColumn: a node of every item the content declares, each in a group of its key; nothing is virtualised. */
internal fun lazyColumn(modifier: Modifier, contentPadding: PaddingValues?, content: oq0, composer: Composer) {
    val scope = LazyItems()
    content.b(scope)
    val padded = if (contentPadding == null) modifier else androidx.compose.foundation.layout.b.f(modifier, contentPadding)
    emitNode(composer, LayoutPolicy("LazyColumn", null, null), padded) {
        for ((key, item) in scope.items) {
            composer.startReplaceGroup(key.hashCode())
            item(composer)
            composer.endGroup(false)
        }
    }
}

/** A Switch that only shows [checked] (ae.x's l). */
object CheckedSwitch {
    fun l(checked: Boolean, composer: ly, changed: Int) = Switches.switch(checked, null, composer as Composer)
}

/** A chain of modifiers typed UiModifier, for the callers that take one back. */
class UiChain(outer: Modifier, inner: Modifier) : CombinedModifier(outer, inner), UiModifier

/** Modifier.graphicsLayer's rotation (rotationZ, in degrees). */
class LayerElement(@JvmField val rotationZ: Float) : ModifierElement() {
    override fun toString() = "rotate($rotationZ)"
}

/** PointerInputChange as a drag handler gets it: its position (c, an Offset packed as Compose packs it). */
open class d52(@JvmField val c: Long)

/** Offset boxed (a drag's amount), and its x (e) of a packed Offset. */
class rv1(@JvmField val packed: Long) {
    companion object {
        @JvmStatic fun e(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
    }
}

/** A measured size a drag reads (C: an IntSize packed as Compose packs it, width in the high bits). */
open class lx2 {
    @JvmField var C = 0L
}

/** MutableIntState: its value (c). */
interface ja0 {
    fun c(): Int
}

/** An allocator a chunk is made with (ChunkFactory's parameter); the first commit gives it no members. */
interface j41
