// Stand-ins for the library code StateTask.java's cases (and AliasGraph, ObjectArrayList,
// DeferredAction) call, under the names they give it: Kotlin's stdlib (ObjectsEquality's map helpers,
// GrowableList for buildList, IterableUtils, SetOps, EmptySet, EmptyArrays,
// Equality, Errors, Logger), kotlinx.coroutines' launch (k11.E), MutableVector's list view
// (BackedListView), and Compose's internals behind its cases: bring-into-view (BringIntoViewModifier,
// BringIntoViewNode and its request queue), the composer's applier swap (ComposerState), the lazy
// layout's items snapshot (LazyState, SlotArray, SlotStorage, SlotGroup), snapshot observation
// (ObjectState, KeyedMap, ObservedEntry), graphics layers' outline (LayerNode, LayoutState), a paged
// list's positions (ListPosition, ListState), and a view's pooling-container listeners (AttachRegistry).
// The Compose stand-in lays nothing out, so nothing implements the abstract layout members here.
package unnamed

import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object ObjectsEquality {
    /** map.putAll(pairs). */
    @JvmStatic fun putPairs(pairs: Iterable<*>, map: MutableMap<Any?, Any?>) {
        for (pair in pairs) {
            pair as PairValue
            map[pair.first] = pair.second
        }
    }

    /** map.getValue(key): the value, or NoSuchElementException when the key is missing. */
    @JvmStatic fun requireValue(map: Map<*, *>, key: Any?): Any? = (map as Map<Any?, Any?>).getValue(key)

    /** The capacity of a hash map for [expectedSize] entries (Kotlin's mapCapacity). */
    @JvmStatic fun mapCapacity(expectedSize: Int) = MapSizing.capacity(expectedSize)
}

/** buildList's list while it is built. */
class GrowableList : ArrayList<Any?>()

object IterableUtils {
    @JvmStatic fun sizeOrDefault(iterable: Iterable<*>, default: Int) = SizeUtils.sizeOrDefault(iterable, default)
}

object SetOps {
    /** collection.addAll(elements). */
    @JvmStatic fun addAll(collection: MutableCollection<Any?>, elements: Iterable<*>) = collection.addAll(elements)
}

object EmptySet : Set<Any?> by emptySet()

object EmptyArrays {
    @JvmField val EMPTY_LONGS = LongArray(0)
}

object Equality {
    @JvmStatic fun areEqual(first: Any?, second: Any?) = first == second
}

object Errors {
    @JvmStatic fun throwWithMessage(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun throwIndexError(message: String): Nothing = throw IndexOutOfBoundsException(message)

    @JvmStatic fun throwRangeError(message: String): Nothing = throw IllegalArgumentException(message)
}

object Logger {
    /** A read of an empty MutableVector's last element. */
    @JvmStatic fun reportEmpty(message: String): Nothing = throw NoSuchElementException(message)
}

object k11 {
    /** launch(context, start, block) with a defaults mask (1: no context, 2: default start). */
    @JvmStatic fun E(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { runBlock(block, this) }
}

/** MutableVector.asMutableList(): a list view of [backing]'s live elements. */
class BackedListView(@JvmField val kind: Byte) : AbstractMutableList<Any?>() {
    @JvmField var backing: ObjectArrayList? = null

    override val size get() = backing!!.size

    override fun get(index: Int): Any? {
        if (index !in 0 until size) throw IndexOutOfBoundsException("Index $index, size $size")
        return backing!!.content[index]
    }

    override fun set(index: Int, element: Any?): Any? {
        val old = get(index)
        backing!!.content[index] = element
        return old
    }

    override fun add(index: Int, element: Any?) = backing!!.insert(index, element)

    override fun removeAt(index: Int): Any? {
        get(index)
        return backing!!.removeAt(index)
    }
}

// Bring-into-view.

/** A bring-into-view request's rectangle. */
interface RequestRect

/** A request waiting for its bounds to be visible: its bounds, and the caller to resume. */
class RequestEntry(@JvmField val bounds: Task, @JvmField val continuation: RequestContinuation)

/** The caller a request resumes (CancellableContinuation.resume). */
interface RequestContinuation {
    fun resume(value: Any?)
}

class RequestQueue {
    @JvmField val items = ObjectArrayList(arrayOfNulls(16))
}

/** What a bring-into-view scroll computes its target from. */
interface ScrollCallback

/** The scrollable's bring-into-view node: its requests, viewport, focus tracking and scroll target. */
abstract class BringIntoViewNode {
    @JvmField val requests = RequestQueue()
    @JvmField var viewportSize = -1L
    @JvmField var trackingFocus = false
    @JvmField var focusedBounds: Task? = null

    abstract fun relocationOffset(bounds: Rect2, containerSize: Long, extra: Long): Long

    abstract fun containerSize(): Long

    abstract fun computeTarget(callback: ScrollCallback, extra: Long): Any?

    abstract fun isVisible(bounds: Rect2, first: Long, second: Long): Boolean

    companion object {
        /** Whether [bounds] lie in [node]'s viewport (with a defaults mask). */
        @JvmStatic fun isVisible(node: BringIntoViewNode, bounds: Rect2, first: Long, second: Long, mask: Int) = node.isVisible(bounds, first, second)
    }
}

/** A requester modifier: its node, and a child's bounds in the parent. */
abstract class BringIntoViewModifier {
    @JvmField var bringIntoViewNode: BringIntoViewNode? = null

    abstract fun boundsInParent(node: LayerNode, rect: RequestRect): Rect2?

    companion object {
        @JvmStatic fun boundsInParent(modifier: BringIntoViewModifier, node: LayerNode, rect: RequestRect) = modifier.boundsInParent(node, rect)
    }
}

object IntSizes {
    @JvmStatic fun equal(first: Long, second: Long) = first == second
}

// The composer's applier swap.

interface ChangeTarget

interface ParentContext

interface PayloadStore

class ComposerCore {
    @JvmField var applier: ChangeTarget? = null
    @JvmField var injecting = false
}

class ComposerState(@JvmField val core: ComposerCore) {
    @JvmField var parentContext: ParentContext? = null
    @JvmField var changedFlags: IntArray? = null
    @JvmField var invalidations: PayloadStore? = null
}

class ScopeRecord(@JvmField val levelId: Int)

// The lazy layout's items.

/** An int progression (IntProgression's first, last and step). */
open class SliderRange @JvmOverloads constructor(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int = 1)


/** A lazy list's source: its scroll position. */
class ListSource(@JvmField val scrollPosition: ScrollPosition)

/** A state of an ItemsSnapshot. */
interface LazyState {
    fun getValue(): Any?
}

class ItemsSnapshot(@JvmField val items: SlotArray)

class IndexRange

/** Slots starting at the index [count] (values) and their storage ([store]). */
class SlotArray {
    @JvmField var store: Any? = null
    @JvmField var values: Any? = null
    @JvmField var count = 0

    companion object {
        @JvmField val NONE = Any()
    }
}

/** Values by position. */
class SlotStorage(capacity: Int) {
    private val values = HashMap<Int, Any?>(capacity)

    fun put(position: Int, value: Any?) {
        values[position] = value
    }

    operator fun get(position: Int) = values[position]
}

object SlotStorageDefaults {
    @JvmField val EMPTY = SlotStorage(0)
}

/** What makes a group's items ([provider], a function of the index in the group). */
class ProtoStore(@JvmField val provider: Any?)

/** A group of [size] items from [startIndex]. */
class SlotGroup(@JvmField val startIndex: Int, @JvmField val size: Int, @JvmField val content: ProtoStore)

object SlotSearch {
    /** The index of the group in [groups] that holds [index] (a binary search over their start indices). */
    @JvmStatic fun findGroup(index: Int, groups: ObjectArrayList): Int {
        var low = 0
        var high = groups.size - 1
        while (low < high) {
            val mid = (low + high + 1) / 2
            if ((groups.content[mid] as SlotGroup).startIndex <= index) low = mid else high = mid - 1
        }
        return low
    }
}

/** An item not composed yet at [position]. */
class Placeholder(@JvmField val position: Int)

class ItemsLayout {
    @JvmField var source: ListSource? = null
    @JvmField var snapshot: ItemsSnapshot? = null
    @JvmField var range: IndexRange? = null
    @JvmField var slots: SlotArray? = null
}

// Snapshot observation.

/** A suspend-free function of an entry and a key. */
interface SuspendFunction {
    fun invoke(entry: Any?, key: Any?): Any?
}

class StateHolder(@JvmField val value: Any?)

interface StateKey

/** Entries by key. */
class KeyedMap {
    private val entries = HashMap<Any?, Any?>()

    fun get(key: Any?) = entries[key]

    fun set(key: Any?, value: Any?) {
        entries[key] = value
    }
}

class ObjectState {
    @JvmField var entries: KeyedMap? = null
}

class ObservedEntry(@JvmField val owner: ObjectState) {
    @JvmField var stale = true
}

// Graphics layers.

/** A layer's shape: its outline at a size. */
interface LayerShape {
    fun createOutline(size: Long, layoutDirection: Any?, density: Any?): PreferenceKeyFactory?
}

class LayoutState {
    @JvmField var shape: LayerShape? = null
    @JvmField var clip = false
    @JvmField var outline: PreferenceKeyFactory? = null
    @JvmField var size = 0L
    @JvmField var layoutDirection: Any? = null
    @JvmField var density: Any? = null
}

interface LayerParent {
    fun invalidateLayer()
}

class LayerNode(@JvmField val parent: LayerParent) {
    @JvmField var shape: LayerShape? = null
    @JvmField var clip = false
    @JvmField var outlineBounds: Rect2? = null
    @JvmField var roundedBounds: Rect2? = null
    @JvmField var initialized = false

    companion object {
        @JvmField val SHARED_LAYOUT_STATE = LayoutState()
    }
}

class RectBounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

object RectRounding {
    /** The smallest integer rectangle holding [rect]. */
    @JvmStatic fun roundOut(rect: Rect2) = RectBounds(
        kotlin.math.floor(rect.left), kotlin.math.floor(rect.top), kotlin.math.ceil(rect.right), kotlin.math.ceil(rect.bottom),
    )
}

// A paged list.

interface ListAnchor

/** An item at [position] with its [index] in the source. */
class ListItem(@JvmField val position: Int, @JvmField val key: Any?, @JvmField val index: Int?)

class ListResult(@JvmField val items: List<*>, @JvmField val canRequestMore: Boolean)

abstract class ListPosition {
    @JvmField var cursor = 0

    abstract fun moveTo(offset: Int)

    abstract fun positionOf(anchor: ListAnchor): Int
}

interface ListState {
    fun itemsFrom(index: Int?): List<*>

    fun hasMore(): Boolean
}

object ListSearch {
    /** The items [position] holds up to [cursor]. */
    @JvmStatic fun collect(position: ListPosition, from: Any?, cursor: Int, filter: Any?): List<*> =
        throw UnsupportedOperationException("ListSearch.collect: the paged list's search is not in the first commit")
}

// A view's pooling-container listeners.

abstract class AttachedView(context: Context) : View(context)

interface AttachListener : View.OnAttachStateChangeListener

/** The entries a view holds. */
class AttachRegistry {
    @JvmField val entries = ArrayList<Any?>()

    companion object {
        private val registries = java.util.WeakHashMap<View, AttachRegistry>()

        @JvmStatic fun forView(view: View): AttachRegistry = synchronized(registries) { registries.getOrPut(view) { AttachRegistry() } }
    }
}

// Queries of names (StateTask 13).

sealed class Query

class QueryAll(@JvmField val names: Set<String>) : Query()

class QueryNamed(@JvmField val name: String?) : Query()

class QueryResult(@JvmField val value: Any?)

/** SnapshotStateList.add(index, element) as StateTask's case 16 calls it. */
class ListScope : ArrayList<Any?>() {
    fun items(index: Int, element: Any?) = add(index, element)
}
