// Stand-in for Compose's Composer (androidx.compose.runtime.Composer / ComposerImpl) and its
// RecomposeScope; the one composer class for every name the compiled callers give it (Composer, and
// its superclasses in the chain Composer : ComposeContext : UiComposer : ly : h21). It runs
// composable bodies, keeps a slot table of groups (matched by key in call order) holding remembered
// values, restarts invalidated scopes and keeps the layout nodes the bodies create; it draws no pixels.
package unnamed

/** A cast without Kotlin's function-arity check: a composable lambda is a Function2, 3 and 4 at once. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.unchecked(): T = this as T

/** A remembered value told when the composition forgets it (Compose's RememberObserver.onForgotten). */
interface RememberObserver {
    fun onForgotten()
}

/**
 * One group of the slot table: its key, remembered slots, the values its changed() calls compared
 * (kept apart from the remembered values, see [Composer.changed]), child groups, and a node or a
 * restart scope.
 */
internal class Group(@JvmField val key: Int, @JvmField val isNode: Boolean) {
    @JvmField val slots = ArrayList<Any?>()
    @JvmField val changes = ArrayList<Any?>()
    @JvmField var children = ArrayList<Group>()
    @JvmField var node: LayoutNode? = null
    @JvmField var scope: ScopeUpdateScope? = null
    @JvmField var parentHash = 0

    fun release() {
        scope?.released = true
        slots.forEach { (it as? RememberObserver)?.onForgotten() }
        children.forEach { it.release() }
    }
}

/** A group being composed: the old children not yet matched, the children met so far and the slot and changed() cursors. */
internal class Frame(@JvmField val group: Group, @JvmField val inserting: Boolean) {
    @JvmField val remaining = if (inserting) ArrayList() else ArrayList(group.children)
    @JvmField val met = ArrayList<Group>()
    @JvmField var slot = 0
    @JvmField var change = 0
    @JvmField var scope: ScopeUpdateScope? = null
    @JvmField var forced = false
}

/**
 * The scope of one restart group. `block` reruns the composable that opened the group; a state
 * read inside the group makes the scope its reader, and a write invalidates it.
 */
class ScopeUpdateScope internal constructor(
    private val composition: Composition,
    private val parent: ScopeUpdateScope?,
) : RestartScope(), ScopeEntry {
    internal var invalid = false
    internal var released = false

    fun updateScope(block: Function2<Any?, Any?, Any?>) {
        this.block = block
    }

    /** Marks this scope (or, when it has no block to rerun, the nearest enclosing one that has) for recomposition. */
    fun invalidate() {
        if (released) return
        invalid = true
        var target = this
        while (target.restartBlock == null && target.parent != null) target = target.parent!!
        target.invalid = true
        composition.invalidated(target)
    }

    /** What reruns the group: the block set under its name here, or under the name nw2 gives it (d). */
    internal val restartBlock: Function2<Any?, Any?, Any?>? get() = block ?: d
}

/**
 * The composer under the name UiComposer (Compose's Composer interface as some compiled callers name
 * it): its typed changed calls and shouldExecute, on the members [Composer] implements.
 */
abstract class UiComposer : ly() {
    abstract val skipping: Boolean

    abstract fun changed(value: Any?): Boolean

    abstract fun changedInstance(value: Any?): Boolean

    abstract fun rememberedValue(): Any?

    abstract fun updateRememberedValue(value: Any?)

    abstract fun skipToGroupEnd()

    abstract fun consume(local: CompositionLocal): Any?

    /** Whether a restartable body runs: its parameters changed, its group is forced (bit 0 of [flags]), or it cannot skip. */
    fun shouldExecute(flags: Int, parametersChanged: Boolean) = parametersChanged || flags and 1 != 0 || !skipping

    fun changedBoolean(value: Boolean) = changed(value)

    fun changedValue(value: Any?) = changed(value)
}

/** What a slot that holds nothing yet gives (Composer.Empty). */
object EmptyMarker : yt, mz, EmptyValue {
    override fun toString() = "Empty"
}

object ComposerConstants {
    @JvmField val EMPTY = EmptyMarker
    @JvmField val Empty: EmptyValue = EmptyMarker
}

/** A restart scope as the callers' scope maps hold it (RecomposeScopeImpl). */
interface ScopeEntry

/** Compose's ScopeMap: the scopes (one ScopeEntry or a ScatterSet of them) that read each value. */
class ScopeMap {
    @JvmField val map = androidx.collection.MutableScatterMap<Any, Any>()
}

class Composer internal constructor(internal val composition: Composition) : ComposeContext() {
    companion object {
        /** What rememberedValue() gives for a slot that holds nothing yet. */
        @JvmField val Empty: Any = EmptyMarker

        /** The composer running a composition right now, which records state reads. */
        @JvmStatic var current: Composer? = null
            internal set

        private const val NODE_KEY = 125
    }

    @JvmField var compoundKeyHash = 0
    private val frames = ArrayList<Frame>()

    /** Sets the compound key hash, and [compoundKey] with it (the same bits, as a Long). */
    private fun setKeyHash(hash: Int) {
        compoundKeyHash = hash
        compoundKey = hash.toLong() and 0xFFFFFFFFL
    }

    // Groups

    private fun startGroup(key: Int, isNode: Boolean) {
        val parent = frames.last()
        var group: Group? = null
        if (!parent.inserting) {
            val index = parent.remaining.indexOfFirst { it.key == key && it.isNode == isNode }
            if (index >= 0) group = parent.remaining.removeAt(index)
        }
        val insert = group == null
        if (group == null) group = Group(key, isNode)
        parent.met.add(group)
        group.parentHash = compoundKeyHash
        setKeyHash(Integer.rotateLeft(compoundKeyHash, 3) xor key)
        frames.add(Frame(group, insert))
        inserting = insert
        syncFields()
    }

    private fun endFrame(): Frame {
        val frame = frames.removeAt(frames.size - 1)
        frame.remaining.forEach { it.release() }
        frame.group.children = frame.met
        val slots = frame.group.slots
        while (slots.size > frame.slot) slots.removeAt(slots.size - 1)
        val changes = frame.group.changes
        while (changes.size > frame.change) changes.removeAt(changes.size - 1)
        setKeyHash(frame.group.parentHash)
        inserting = frames.lastOrNull()?.inserting ?: false
        syncFields()
        return frame
    }

    fun startReplaceableGroup(key: Int) = startGroup(key, false)

    fun startReplaceGroup(key: Int) = startGroup(key, false)

    /** Closes the innermost group; `isNode` tells a node group from a plain one. */
    override fun endGroup(isNode: Boolean) {
        endFrame()
    }

    fun startRestartGroup(key: Int): Composer {
        val enclosing = currentScope()
        startGroup(key, false)
        val frame = frames.last()
        val scope = frame.group.scope ?: ScopeUpdateScope(composition, enclosing ?: composition.rootScope)
        frame.group.scope = scope
        frame.scope = scope
        frame.forced = scope.invalid
        scope.invalid = false
        return this
    }

    fun endRestartGroup(): ScopeUpdateScope? = endFrame().scope

    // Nodes

    fun startReusableNode() = startGroup(NODE_KEY, true)

    override fun createNode(constructor: NodeConstructor) {
        frames.last().group.node = constructor.create()
    }

    override fun useNode() {
    }

    /** Hands `value` to `setter` with the node of the innermost node group. */
    fun apply(value: Any?, setter: NodeSetter) {
        val node = frames.lastOrNull { it.group.isNode }?.group?.node ?: return
        setter.set(node, value)
    }

    // Slots

    private fun nextSlot(): Any? {
        val frame = frames.last()
        if (frame.inserting) return Empty
        val slots = frame.group.slots
        if (frame.slot == slots.size) slots.add(Empty)
        return slots[frame.slot++]
    }

    override fun rememberedValue(): Any? = nextSlot()

    override fun updateRememberedValue(value: Any?) {
        val frame = frames.last()
        if (frame.inserting) {
            frame.group.slots.add(value)
            frame.slot++
        } else {
            frame.group.slots[frame.slot - 1] = value
        }
    }

    /**
     * Whether [value] differs from what this call compared in the group's last pass. The compared
     * values are a sequence of their own, apart from the remembered values: compiled bodies compare a
     * parameter again only on some passes (`bits != DIFFERENT && !changedInstance(x)`), and that must
     * not move the remembered values that follow.
     */
    override fun changed(value: Any?): Boolean = compare(value) { old -> old == value }

    fun changed(value: Long): Boolean = changed(value as Any?)

    override fun changedInstance(value: Any?): Boolean = compare(value) { old -> old === value }

    private inline fun compare(value: Any?, same: (Any?) -> Boolean): Boolean {
        val frame = frames.last()
        val changes = frame.group.changes
        if (frame.change < changes.size) {
            val old = changes[frame.change]
            changes[frame.change++] = value
            return !same(old)
        }
        changes.add(value)
        frame.change++
        return true
    }

    // Skipping and recomposition

    /** The scope of the innermost restart group (Compose's currentRecomposeScope). */
    internal fun currentScope(): ScopeUpdateScope? = frames.lastOrNull { it.scope != null }?.scope

    /** True when the innermost restart group was composed before and nothing invalidated it. */
    override val skipping: Boolean
        get() {
            val frame = frames.lastOrNull { it.scope != null } ?: return false
            return !inserting && !frame.forced
        }

    /** Keeps the rest of the current group as it is, recomposing only invalidated scopes inside it. */
    override fun skipToGroupEnd() {
        val frame = frames.last()
        if (frame.inserting) return
        val kept = ArrayList(frame.remaining)
        frame.met.addAll(kept)
        frame.remaining.clear()
        frame.slot = frame.group.slots.size
        frame.change = frame.group.changes.size
        kept.forEach { recomposeInvalid(it) }
    }

    internal fun recomposeInvalid(group: Group) {
        val scope = group.scope
        if (scope != null && scope.invalid && !scope.released && scope.restartBlock != null) {
            recomposeScope(group, scope)
        } else {
            ArrayList(group.children).forEach { recomposeInvalid(it) }
        }
    }

    private fun recomposeScope(group: Group, scope: ScopeUpdateScope) {
        val holder = Group(-1, false)
        holder.children = arrayListOf(group)
        val savedHash = compoundKeyHash
        val savedInserting = inserting
        setKeyHash(group.parentHash)
        frames.add(Frame(holder, false))
        inserting = false
        syncFields()
        scope.restartBlock!!.invoke(this, 1)
        frames.removeAt(frames.size - 1)
        setKeyHash(savedHash)
        inserting = savedInserting
        syncFields()
    }

    internal fun recordRead(state: MutableState) {
        state.addReader(currentScope() ?: composition.rootScope)
    }

    // Composition locals

    fun currentCompositionLocalMap(): LocalMap = composition.localMap

    override fun consume(local: CompositionLocal): Any? = composition.localMap.get(local)

    // Passes

    internal fun composeRoot(root: Group, content: Function2<Any?, Any?, Any?>) {
        frames.clear()
        setKeyHash(0)
        frames.add(Frame(root, root.children.isEmpty() && root.slots.isEmpty()))
        inserting = frames.last().inserting
        syncFields()
        content.invoke(this, 0)
        endFrame()
    }

    internal fun recomposeFrom(root: Group) {
        frames.clear()
        setKeyHash(0)
        inserting = false
        syncFields()
        recomposeInvalid(root)
    }

    /** Mirrors [inserting] and [compoundKeyHash] into the fields the callers of the names ly (O and P) and h21 (S and T) read. */
    private fun syncFields() {
        O = inserting
        P = compoundKeyHash
        S = inserting
        T = compoundKey
    }

    fun isSkipping() = skipping

    fun endDefaults() = endGroup(false)

    /** Whether defaults must be computed again: the body is not being skipped. */
    fun isDefaultsInvalid() = !skipping

    /** endGroup under the name TriageScreen calls it. */
    fun end(isNode: Boolean) = endGroup(isNode)

    /** getDefaultsInvalid, as Java callers read the property. */
    val defaultsInvalid: Boolean get() = isDefaultsInvalid()

    /** endGroup under the name ComposeAction calls it. */
    fun endReplaceableGroup(isNode: Boolean) = endGroup(isNode)
}

/** remember { make() }: the value made the first time this slot is composed. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.remember(make: () -> T): T {
    val remembered = rememberedValue()
    if (remembered !== Composer.Empty) return remembered as T
    return make().also { updateRememberedValue(it) }
}
