// Stand-ins for the Compose pieces SubtitleDelayKt.java (the intro marks screen) calls under their R8
// names: Modifier (x52) with alignBy (ac4) and fillMaxWidth's element (gu0), PaddingValues (gk2),
// ButtonDefaults (at: content padding, icon spacing, colours as zs), Arrangement.Horizontal (hx2),
// Alignment.Vertical (un, d5.s and d5.t), the row measure policy (h13, made by f13), the node plumbing
// of inline layouts (ComposeUiNode's constructor ri1.X and setters d5.B-E as p20 and i30, the key hash
// us2.r, stringResource in a replaceable group us2.g), ImageVector (i81; icons cq1.F and ns1.s), the
// composable lambda type (c20, with Kotlin's Function as j11), Composer.Empty (mz, p30.a), typography
// and colour scheme with their locals (z34 at b44.a, vz at xz.a, el3), TextStyle (uu3), TextAlign
// (kq3), Role (o03), the baseline alignment line (o51, j5.a), RowScope.weight (j13), Switch (uk2),
// listOfNotNull (ng), joinToString (fz.z0), updateChangedFlags (vs1) and the header image model (o9).
// They build LayoutNodes; nothing is measured or drawn.
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement

/** Modifier under the name x52; every element and chain the stand-ins build is one. */
interface x52 : co1

/** The modifier as an x52: chains and elements are; any other modifier is wrapped in a chain. */
internal fun Modifier.asX52(): x52 = this as? x52 ?: CombinedModifier(EmptyModifier.EMPTY, this)

/** Modifier.alignBy(alignmentLine): [b] is the line the element aligns by. */
class ac4 : ModifierElement() {
    @JvmField var b: o51? = null

    override fun toString() = "alignBy($b)"
}

/** fillMaxWidth's element (FillElement) under the name gu0. */
interface gu0 : x52

/** An alignment line (AlignmentLine) under the name o51. */
class o51(private val name: String) {
    override fun toString() = name
}

/** FirstBaseline. */
object j5 {
    @JvmField val a = o51("FirstBaseline")
}

/** PaddingValues under the name gk2 (PaddingValues implements it). */
interface gk2

/** ButtonColors: the container's and the content's colour. */
class zs(@JvmField val containerColor: Long, @JvmField val contentColor: Long)

/** ButtonDefaults: a ContentPadding (field a), IconSpacing (f) and buttonColors (a(container, content)). */
object at {
    @JvmField val a: gk2 = PaddingValues(24f, 8f, 24f, 8f)
    @JvmField val f = 8f

    @JvmStatic fun a(containerColor: Long, contentColor: Long, composer: h21) = zs(containerColor, contentColor)
}

/** Arrangement.Horizontal under the name hx2 (Spacing, spacedBy's arrangement, implements it). */
interface hx2

/** Arrangement.SpaceBetween. */
object SpaceBetween : hx2 {
    override fun toString() = "spaceBetween"
}

/** Alignment.Vertical under the name un. */
class un(bias: Float) : RowAlignment(bias)

/** A Row's measure policy (rowMeasurePolicy) under the name h13. */
class h13(spacing: Spacing?, alignment: Any?) : LayoutPolicy("Row", spacing, alignment)

/** rowMeasurePolicy(arrangement, alignment). */
object f13 {
    @JvmStatic fun a(arrangement: hx2, alignment: un, composer: h21, changed: Int) =
        h13(arrangement as? Spacing, if (arrangement === SpaceBetween) "spaceBetween, $alignment" else alignment)
}

/** A node setter of ComposeUiNode's companion under the names i30 and p20. */
interface i30 : NodeSetter

interface p20 : NodeSetter

private class I30Setter(setter: NodeSetter) : i30, NodeSetter by setter

private class P20Setter(setter: NodeSetter) : p20, NodeSetter by setter

/**
 * ComposeUiNode.Companion's setters (B modifier, C locals, D measure policy, E compound key hash) and
 * the vertical alignments Top (s) and CenterVertically (t).
 */
object d5 {
    @JvmField val B: p20 = P20Setter(NodeOpsCompanion.setModifier)
    @JvmField val C: p20 = P20Setter(NodeOpsCompanion.setLocals)
    @JvmField val D: i30 = I30Setter(NodeOpsCompanion.setMeasurePolicy)
    @JvmField val E: i30 = I30Setter(NodeOpsCompanion.setCompositeKeyHash)
    @JvmField val s = un(-1f)
    @JvmField val t = un(0f)
}

/** ComposeUiNode.Constructor. */
object ri1 {
    @JvmField val X: uc1 = object : uc1 {
        override fun create() = NodeOpsCompanion.constructor.create()
    }
}

/** Steps R8 outlined from inline layouts: the compound key hash (r) and stringResource in a replaceable group (g). */
object us2 {
    @JvmStatic fun r(hash: Int, composer: h21, setter: NodeSetter, target: h21) = NodeUpdater.set(composer as Composer, setter, hash)

    @JvmStatic fun g(composer: h21, key: Int, id: Int, resources: h21, isNode: Boolean): String =
        SqlWriter.stringResource(composer as UiComposer, key, id, resources as UiComposer, isNode)
}

/** ImageVector under the name i81 (VectorIcon implements it). */
interface i81

/** Icons.Filled.PlayArrow. */
object cq1 {
    @JvmStatic fun F(): i81 = MediaIcons.play
}

/** Icons.Filled.Pause. */
object ns1 {
    @JvmStatic fun s(): i81 = MediaIcons.pause
}

/** Kotlin's Function (the supertype of every function type) under the name j11. */
interface j11 : kotlin.Function<Any?>

/** A composable lambda under the name c20 (ComposableLambdaImpl implements it). */
interface c20 : j11

/** Composer.Empty's type under the name mz. */
interface mz

/** Composer.Empty. */
object p30 {
    @JvmField val a: mz = EmptyMarker
}

/** A composition local under the name el3 (ProvidableCompositionLocal). */
open class el3(defaultFactory: Function0<Any?>) : CompositionLocal(defaultFactory)

/** TextStyle under the name uu3 (colour and font size) and its copy with a defaults mask (a). */
class uu3(color: Long, fontSize: Long) : TextFormat(color, fontSize) {
    companion object {
        /** copy(color, fontSize, ...): bit 0 of [defaults] keeps the colour, bit 1 the font size. */
        @JvmStatic fun a(style: uu3, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, lineHeight: Long,
                         fontFamily: Any?, defaults: Int) =
            uu3(if (defaults and 1 == 0) color else style.color, if (defaults and 2 == 0) fontSize else style.fontSize)
    }
}

/** material3's Typography under the name z34: titleLarge (h), bodyMedium (k) and labelMedium (n). */
class z34 {
    @JvmField val h = uu3(16L, Utils.sp(22))
    @JvmField val k = uu3(16L, Utils.sp(14))
    @JvmField val n = uu3(16L, Utils.sp(12))
}

/** LocalTypography. */
object b44 {
    @JvmField val a = el3 { z34() }
}

/**
 * material3's ColorScheme under the name vz: primary (a), tertiary and onTertiary (j, k),
 * secondaryContainer and onSecondaryContainer (l, m), onSurfaceVariant (s) and onSurface (w).
 */
open class vz : ColorScheme() {
    @JvmField val a = primary
    @JvmField val j = Checks.colorOf(0xFF7D5260)
    @JvmField val k = Checks.colorOf(0xFFFFFFFF)
    @JvmField val l = Checks.colorOf(0xFFE8DEF8)
    @JvmField val m = Checks.colorOf(0xFF1D192B)
    @JvmField val s = onSurfaceVariant
    @JvmField val w = onSurface
}

/** LocalColorScheme (the one iv.a holds). */
object xz {
    @JvmField val a: el3 = iv.a
}

/** TextAlign (Center is 3). */
class kq3 private constructor(@JvmField val value: Int) {
    override fun equals(other: Any?) = other is kq3 && other.value == value

    override fun hashCode() = value

    companion object {
        @JvmStatic fun a(value: Int) = kq3(value)
    }
}

/** Role (Switch is 1). */
class o03 private constructor(@JvmField val value: Int) {
    override fun equals(other: Any?) = other is o03 && other.value == value

    override fun hashCode() = value

    companion object {
        @JvmStatic fun a(value: Int) = o03(value)
    }
}

/** RowScope's weight(1f, fill) (b). */
object j13 {
    @JvmField val a = this

    fun b(modifier: x52, fill: Boolean): x52 = modifier.then(LayoutWeightElement(1f, fill)).asX52()
}

/** material3 Switch(checked, onCheckedChange, modifier, enabled, colors) with its defaults mask (bit 3: enabled is true). */
object uk2 {
    @JvmStatic fun a(checked: Boolean, onCheckedChange: z01?, modifier: x52?, enabled: Boolean, colors: Any?, composer: h21, changed: Int, defaults: Int) {
        val toggle = ToggleableElement(checked, onCheckedChange != null && (defaults and 8 != 0 || enabled)) { onCheckedChange?.b(it) }
        emitNode(composer as Composer, LayoutPolicy("Switch", null, null), (modifier ?: EmptyModifier.EMPTY).then(toggle)) {}
    }
}

/** listOfNotNull(vararg). */
object ng {
    @JvmStatic fun A0(elements: Array<*>): List<Any?> = elements.filterNotNull()
}

/** updateChangedFlags. */
object vs1 {
    @JvmStatic fun J(flags: Int) = RecomposeFlags.update(flags)
}

/** The image a header shows (an image model); the stand-in loads no images. */
class o9(@JvmField val data: Any?)
