// Stand-ins for the Compose pieces PlaylistBpmContent.java calls under these names: the node plumbing
// of its inline Box and Column (ComposeUiNode with NodeFactory, LayoutNodes with FunctionState,
// Composition2 for Updater.set, LocalValuesMap for CompositionLocalMap, Layout's companion), Box's
// measure policy and alignment (BoxLayouts, BoxAlignment), Column's alignment (SizeSpec, AlignmentSpec:
// Alignment.Horizontal, which the run chart's time labels also read), material3's
// CircularProgressIndicator (ProgressIndicator), Text (TextFields), TextAlign (TextAlignment), a
// Button's label (Buttons), the typography local (LocalContent, TypographyValues) and PaddingValues
// (FixedPadding). They build LayoutNodes; nothing is measured or drawn.
package unnamed

/** ComposeUiNode.Constructor under this name. */
fun interface NodeFactory : NodeConstructor

/** ComposeUiNode's companion: the node factory and the setters of measure policy, locals and key hash. */
object ComposeUiNode {
    @JvmField val factory = NodeFactory { NodeOpsCompanion.constructor.create() }
    @JvmField val setMeasurePolicy: NodeSetter = NodeOpsCompanion.setMeasurePolicy
    @JvmField val setLocalValues: NodeSetter = NodeOpsCompanion.setLocals
    @JvmField val setKeyHash: NodeSetter = NodeOpsCompanion.setCompositeKeyHash
}

/** modifierMaterializerOf's content under this name. */
fun interface FunctionState : NodeContent

object LayoutNodes {
    @JvmStatic fun materializerOf(modifier: Modifier) = FunctionState { _, composer, _ ->
        NodeUpdater.set(composer, NodeOpsCompanion.setModifier, modifier)
    }
}

/** Updater.set. */
object Composition2 {
    @JvmStatic fun set(composer: Composer, setter: NodeSetter, value: Any?) = NodeUpdater.set(composer, setter, value)
}

/** CompositionLocalMap under this name (LocalMap implements it). */
interface LocalValuesMap

/** The Layout composable's holder, whose companion the inline layouts touch. */
class Layout private constructor() {
    companion object {
        @JvmField val companion = this
    }
}

/** Alignment (a Box's content alignment) under this name; BiasPoint implements it. */
interface BoxAlignment

object BoxLayouts {
    /** rememberBoxMeasurePolicy(alignment, propagateMinConstraints). */
    @JvmStatic fun rememberMeasurePolicy(alignment: BoxAlignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        LayoutPolicy("Box", null, alignment)
}

/** Alignment.Horizontal under these names; ColumnAlignment implements them. */
interface SizeSpec

interface AlignmentSpec

object ProgressIndicator {
    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) with its defaults mask. */
    @JvmStatic fun circular(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int,
                            defaults: Int) = r72.a(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)
}

/** material3 Text under this name (TextKit.text). */
object TextFields {
    @JvmStatic fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
                        textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                        style: TextFormat?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
            style, composer, changed, changed1, defaults)
}

/** TextAlign boxed (3: Center). */
class TextAlignment private constructor(@JvmField val value: Int) {
    companion object {
        @JvmStatic fun box(value: Int) = TextAlignment(value)
    }
}

/** The distribution prompt's button label: "Select Playlists" (ComposableLambda 0), the playlists screen's title. */
object Buttons {
    @JvmField val label = fx(0, ComposableLambda(0), false)
}

/** MaterialTheme.typography under this name: its bodyMedium (bodyText). TypeScale extends it. */
open class TypographyValues : OneUiTypography() {
    @JvmField val bodyText: TextStyle = body
}

object LocalContent {
    @JvmField val typography = TypeLocals.TYPE_SCALE
}

/** PaddingValues(start, top, end, bottom) under this name. */
class FixedPadding(start: Float, top: Float, end: Float, bottom: Float) : PaddingValues(start, top, end, bottom)
