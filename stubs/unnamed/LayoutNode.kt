// Stand-in for Compose's LayoutNode and the node plumbing compiled composables call: the node
// factory and setters (ComposeUiNode.Companion, as NodeOps/NodeOpsCompanion), Updater.set
// (NodeUpdater), modifierMaterializerOf (LayoutMaterializer) and SkippableUpdater (Updates).
// A node holds layout data (measure policy, modifier), a text, and click or toggle handlers from
// its modifier; nothing is measured or drawn.
package unnamed

class LayoutNode {
    @JvmField val children = ArrayList<LayoutNode>()
    @JvmField var measurePolicy: LayoutPolicy? = null
    @JvmField var modifier: Modifier = EmptyModifier.EMPTY
    @JvmField var localMap: LocalMap? = null
    @JvmField var compositeKeyHash = 0
    @JvmField var text: String? = null
    @JvmField var textColor = 0L

    private fun elements(): List<ModifierElement> {
        val out = ArrayList<ModifierElement>()
        modifier.foldIn(null) { _: Any?, element: Any? -> out.add(element as ModifierElement); null }
        return out
    }

    val clickable: ClickableElement? get() = elements().filterIsInstance<ClickableElement>().firstOrNull()
    val toggleable: ToggleableElement? get() = elements().filterIsInstance<ToggleableElement>().firstOrNull()

    /** Runs the click handler when the node is clickable and enabled. */
    fun performClick(): Boolean {
        val click = clickable ?: return false
        if (!click.enabled) return false
        click.onClick.invoke()
        return true
    }

    /** Hands the flipped value to the toggle handler when the node is toggleable and enabled. */
    fun performToggle(): Boolean {
        val toggle = toggleable ?: return false
        if (!toggle.enabled) return false
        toggle.onValueChange.invoke(!toggle.value)
        return true
    }

    /** The texts of this node and its descendants, depth first. */
    fun texts(): List<String> = listOfNotNull(text) + children.flatMap { it.texts() }

    /** The nearest node at or above a node showing `text` that takes clicks (or toggles). */
    fun findClickable(text: String): LayoutNode? {
        for (child in children) child.findClickable(text)?.let { return it }
        if ((clickable != null || toggleable != null) && texts().contains(text)) return this
        return null
    }

    /** The first node at or below this one whose layout is [name] (a Column, a ModalDrawerSheet, ...). */
    fun find(name: String): LayoutNode? = if (measurePolicy?.name == name) this else children.firstNotNullOfOrNull { it.find(name) }

    fun dump(): String = StringBuilder().also { dump(it, "") }.toString()

    private fun dump(out: StringBuilder, indent: String) {
        out.append(indent).append(measurePolicy?.name ?: if (text != null) "Text" else "Node")
        text?.let { out.append(" \"").append(it).append('"') }
        clickable?.let { out.append(if (it.enabled) " [click]" else " [click, disabled]") }
        toggleable?.let { out.append(if (it.value) " [toggle: on]" else " [toggle: off]") }
        elements().filter { it !is ClickableElement && it !is ToggleableElement }.forEach { out.append(' ').append(it) }
        measurePolicy?.let { if (it.spacing != null || it.alignment != null) out.append(' ').append(it) }
        out.append('\n')
        children.forEach { it.dump(out, "$indent  ") }
    }

    override fun toString() = dump()
}

fun interface NodeConstructor {
    fun create(): LayoutNode
}

fun interface NodeSetter {
    fun set(node: LayoutNode, value: Any?)
}

/** Applies a node's modifier as modifierMaterializerOf's content does. */
fun interface NodeContent {
    fun apply(updates: Updates, composer: Composer, changed: Int)
}

class NodeOps {
    companion object {
        @JvmField val COMPANION: NodeOpsCompanion = NodeOpsCompanion
    }
}

object NodeOpsCompanion {
    @JvmField val constructor = NodeConstructor { LayoutNode() }
    @JvmField val setMeasurePolicy = NodeSetter { node, value -> node.measurePolicy = value as LayoutPolicy? }
    @JvmField val setLocals = NodeSetter { node, value -> node.localMap = value as LocalMap? }
    @JvmField val setCompositeKeyHash = NodeSetter { node, value -> node.compositeKeyHash = value as Int }
    @JvmField val setModifier = NodeSetter { node, value -> node.modifier = value as Modifier }
    @JvmField val setText = NodeSetter { node, value -> node.text = value as String? }
    @JvmField val setTextColor = NodeSetter { node, value -> node.textColor = value as Long }
}

object NodeUpdater {
    /** Updater.set: hands the value to the node when it is new or differs from the remembered one. */
    @JvmStatic fun set(composer: Composer, setter: NodeSetter, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }
}

class Updates(@JvmField val composer: Composer) {
    companion object {
        @JvmStatic fun of(composer: Composer) = Updates(composer)
    }
}

object LayoutMaterializer {
    @JvmStatic fun materializerOf(modifier: Modifier) = NodeContent { _, composer, _ ->
        NodeUpdater.set(composer, NodeOpsCompanion.setModifier, modifier)
    }
}

/** Emits one node (text, button, spacer) the way compiled layouts do: node group, setters, children. */
internal inline fun emitNode(composer: Composer, policy: LayoutPolicy?, modifier: Modifier, content: () -> Unit) {
    composer.startReusableNode()
    if (composer.inserting) composer.createNode(NodeOpsCompanion.constructor) else composer.useNode()
    NodeUpdater.set(composer, NodeOpsCompanion.setMeasurePolicy, policy)
    NodeUpdater.set(composer, NodeOpsCompanion.setModifier, modifier)
    content()
    composer.endGroup(true)
}

/** The R8-outlined pieces the compiled callers share: key hash, layout content open and close, string joins. */
object ComposeHelpers {
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: NodeSetter) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    @JvmStatic fun emitContent(composer: Composer, content: NodeContent, target: Composer, changed: Int, key: Int) {
        content.apply(Updates(composer), target, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes, in order, the content group, the node, the layout group and the policy group. */
    @JvmStatic fun closeLayout(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        composer.endGroup(first)
        composer.endGroup(second)
        composer.endGroup(third)
        composer.endGroup(fourth)
    }

    @JvmStatic fun join3(a: String?, b: String?, c: String?) = "$a$b$c"

    @JvmStatic fun join5(a: String?, b: Int, c: String?, d: Int, e: String?) = "$a$b$c$d$e"

    @JvmStatic fun surround(value: Int, prefix: String?, suffix: String?) = "$prefix$value$suffix"
}
