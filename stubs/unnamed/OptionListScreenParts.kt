// Stand-ins for the Compose pieces OptionListScreen.java names: verticalScroll with
// rememberScrollState (ScrollModifiers, ScrollPosition), clickable (ClickModifiers), a Modifier
// chain under the name UiModifier (UiModifierChain), a Column's measure policy (ColumnPolicy), the
// node setters and Alignment.Start (NodeSetters), ComposeUiNode's companion (UiNodeType),
// Updater.set and material3's ListItem (Widgets), material3's Text (TextBlocks) and the
// typography local (TypeScaleLocals). They record layout data on the nodes; nothing is drawn.
package unnamed

/** A modifier chain that is also a UiModifier (the type the callers hold a modifier as). */
class UiModifierChain(outer: Modifier, inner: Modifier) : CombinedModifier(outer, inner), UiModifier

/** ScrollState: the scroll position of a scrolling column; a lazy list's also holds the state of the range of items near it. */
class ScrollPosition(@JvmField val nearestRangeState: Any?) {
    @JvmField val value = MutableState(0)

    constructor() : this(null)
}

/** Modifier.verticalScroll(state). */
class VerticalScrollElement(@JvmField val state: ScrollPosition) : ModifierElement() {
    override fun toString() = "verticalScroll"
}

object ScrollModifiers {
    /** rememberScrollState(0). */
    @JvmStatic fun rememberScroll(composer: UiComposer): ScrollPosition {
        val remembered = composer.rememberedValue()
        if (remembered is ScrollPosition) return remembered
        return ScrollPosition().also { composer.updateRememberedValue(it) }
    }

    @JvmStatic fun withScroll(modifier: Modifier, state: ScrollPosition): UiModifier = UiModifierChain(modifier, VerticalScrollElement(state))
}

object ClickModifiers {
    /** Modifier.clickable(enabled, onClickLabel, onClick) with a defaults mask (bit 0: enabled, which is then true). */
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Task, defaults: Int): UiModifier =
        UiModifierChain(modifier, ClickableElement(defaults and 1 != 0 || enabled, onClick))
}

/** A Column's layout data. */
class ColumnPolicy(spacing: Spacing, alignment: ColumnAlignment) : LayoutPolicy("Column", spacing, alignment)

object NodeSetters {
    @JvmField val setPolicy = NodeOpsCompanion.setMeasurePolicy
    @JvmField val setLocals = NodeSetter { node, value -> node.localMap = LocalMap(value as PersistentMap) }
    @JvmField val setKeyHash = NodeOpsCompanion.setCompositeKeyHash
    @JvmField val setModifier = NodeOpsCompanion.setModifier

    /** Alignment.Start. */
    @JvmField val startAlignment = ColumnAlignment(-1f)
}

/** ComposeUiNode, whose companion holds the node factory and setters. */
class UiNodeType {
    companion object
}

object Widgets {
    /** Updater.set: hands the value to the node when it is new or changed. */
    @JvmStatic fun set(setter: NodeSetter, composer: UiComposer, value: Any?) = NodeUpdater.set(composer as Composer, setter, value)

    /** The stand-in hands each value to the node as it is set, so nothing is left to apply. */
    @JvmStatic fun applyPending(composer: UiComposer) {}

    /** material3 ListItem: a node with the headline, the supporting content and the trailing content, in that order. */
    @JvmStatic fun listItem(headline: ComposableBlock, modifier: Modifier?, supporting: ComposableBlock?, leading: Any?,
                            trailing: ComposableBlock?, colors: Any?, composer: UiComposer, changed: Int, defaults: Int) {
        val c = composer as Composer
        emitNode(c, LayoutPolicy("ListItem", null, null), modifier ?: EmptyModifier.EMPTY) {
            headline.invoke(c, 0)
            supporting?.invoke(c, 0)
            trailing?.invoke(c, 0)
        }
    }
}

/** material3 Text with a TextStyle and a font family (the font style and family are kept by no node). */
object TextBlocks {
    @JvmStatic fun show(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
                        fontWeight: Any?, fontFamily: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
                        minLines: Int, style: TextStyle?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int) =
        TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines,
            style, composer as Composer, changed, changed1, defaults)
}

object TypeScaleLocals {
    /** MaterialTheme.typography's local. */
    @JvmField val current = TypeLocals.TYPE_SCALE
}

/** A value the settings body asks whether it is empty (the route row's state). */
interface InputValue {
    fun isEmpty(): Boolean
}
