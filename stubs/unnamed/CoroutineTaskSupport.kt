// Stand-ins for the library code CoroutineTask.kt's suspend bodies call, under the names they give it:
// kotlinx.coroutines (CoroutineSupport, ScopeSupport, Delays, KotlinSupport.firstMatching,
// PointerSupport's job helpers, a channel, FlowBuilders.flow), Room's connection use
// (runWithConnection, DatabaseLambda), Compose foundation's pointer input and gesture bodies
// (PointerScope and the gesture lambdas), its frame clock, bring-into-view responder and mutator,
// and coil's image request, loader and painter states. Each hands on to the real kotlinx/Room call
// where there is one. The Compose stand-in delivers no pointer input and loads no images: nothing
// implements PointerScope, Responder or ImageRunner here, and the gesture bodies (whose code is not in
// the first commit) say so when run.
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import androidx.room.RoomDatabase
import androidx.room.useReaderConnection
import androidx.room.useWriterConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object CoroutineSupport {
    @JvmStatic fun throwOnFailure(result: Any?) = m54.H(result)

    /** withContext(context) { block() }. */
    @JvmStatic fun withContext(context: CoroutineContext, block: Any?, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { withContext(context) { runBlock(block, this) } }

    /** Room's performSuspending(database, readOnly, inTransaction, block). */
    @JvmStatic fun runInDatabase(continuation: Continuation<Any?>, block: (androidx.sqlite.SQLiteConnection) -> Any?, database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        callSuspending(continuation) { androidx.room.util.performSuspending(database, readOnly, inTransaction, block) }
}

object ScopeSupport {
    /** coroutineScope { block() }. */
    @JvmStatic fun coroutineScope(block: Any?, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { coroutineScope { runBlock(block, this) } }

    @JvmStatic fun isActive(scope: CoroutineScope) = scope.isActive
}

object Delays {
    @JvmStatic fun delay(millis: Long, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { delay(millis) }
}

object KotlinSupport {
    @JvmStatic fun areEqual(first: Any?, second: Any?) = first == second

    /** flow.first { predicate(it) } with a compiled predicate (a suspend lambda of the value). */
    @JvmStatic fun firstMatching(flow: Flow<*>, predicate: Any?, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { flow.first { runBlock(predicate, it) == true } }
}

object CollectionSupport {
    /** collectionSizeOrDefault(10). */
    @JvmStatic fun sizeOrDefault(items: Iterable<*>) = if (items is Collection<*>) items.size else 10
}

/** A job as the compiled callers hold it. */
typealias JobHandle = Job

object PointerSupport {
    @JvmStatic fun jobOf(context: CoroutineContext): JobHandle? = context[Job]

    @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive()

    /** detectTapGestures(onPress = block): the scope's own gesture detection. */
    @JvmStatic fun detectTaps(scope: PointerScope, block: Any?, continuation: Continuation<Any?>): Any? = scope.detectTaps(block, continuation)
}

object GestureDetection {
    /** detectTapGestures(onDoubleTap, onTap, ...) with a defaults mask. */
    @JvmStatic fun detectGestures(scope: PointerScope, onDoubleTap: Any?, onTap: Any?, continuation: Continuation<Any?>, mask: Int): Any? =
        scope.detectTaps(onTap, continuation)
}

/** Compose's PointerInputScope: the input area's packed size, and its pointer event loop. */
interface PointerScope {
    val size: Long

    fun awaitPointerEvents(block: Any?, continuation: Continuation<Any?>): Any?

    fun detectTaps(onTap: Any?, continuation: Continuation<Any?>): Any?
}

/** A packed IntSize (width high, height low). */
object IntPacking {
    @JvmStatic fun pack(first: Int, second: Int) = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
}

/** An Offset from integer coordinates. */
object OffsetPacking {
    @JvmStatic fun pack(x: Int, y: Int) = packFloats(x.toFloat(), y.toFloat())
}

/** A compiled gesture body of foundation whose code the first commit does not hold. */
abstract class GestureBody(private val name: String) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any? =
        throw UnsupportedOperationException("$name: pointer input is not simulated by the Compose stand-in")
}

class GestureStartLambda(@JvmField val state: GestureState, completion: Any?) : GestureBody("GestureStartLambda")

class IndexedLambda(@JvmField val kind: Int, @JvmField val target: Any?) : GestureBody("IndexedLambda")

class ScopeReference(@JvmField val scope: PointerScope)

class GestureLoopLambda(
    @JvmField val scope: PointerScope,
    @JvmField val start: Any?,
    @JvmField val onGesture: Any?,
    @JvmField val reference: ScopeReference,
    completion: Any?,
    @JvmField val kind: Int,
) : GestureBody("GestureLoopLambda")

class PointerLambda(@JvmField val kind: Int, completion: Any?, @JvmField val target: Any?) : GestureBody("PointerLambda")

class TapLambda(@JvmField val target: Any?, @JvmField val kind: Int) : GestureBody("TapLambda")

class CallbackLambda(@JvmField val callback: Any?, @JvmField val kind: Int) : GestureBody("CallbackLambda")

/** A draggable's state: whether dragging is on. */
interface DragState {
    val enabled: Boolean
}

interface TapState

interface PressState

interface DragHandler

interface TapCallback

interface TapTarget

interface GestureTarget

/**
 * The bodies run in a coroutine scope: 0 a drag (state), 10 a mutation of a MutatingController
 * (pointer and mutator code not in the first commit), 22 an image load (the loader executes the
 * request).
 */
class TaskLambda(@JvmField val first: Any?, @JvmField val second: Any?, completion: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = when (kind) {
        22 -> (second as ImageRunner).execute(first as ImageLoadRequest, 1, continuation as Continuation<Any?>)
        else -> throw UnsupportedOperationException("TaskLambda kind $kind: its body is not in the first commit")
    }
}

// The popup anchor's per-frame check.

/** A view whose screen position a popup follows. */
interface AnchorTracker {
    val lastLocation: IntArray
    val anchorView: View

    fun updatePosition()
}

/** MonotonicFrameClock: awaitFrame runs [callback] with the next frame's time. */
interface FrameClock : CoroutineContext.Element {
    fun awaitFrame(continuation: Continuation<Any?>, callback: Any?): Any?

    override val key: CoroutineContext.Key<*> get() = FrameClock

    companion object : CoroutineContext.Key<FrameClock>
}

/** withFrameNanos's callback that does nothing with the frame time. */
class FrameCallback private constructor() : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}

    companion object {
        @JvmField val INSTANCE = FrameCallback()
    }
}

object CoroutineHelpers {
    /** The context's frame clock, or the failure Compose reports without one. */
    @JvmStatic fun frameClock(context: CoroutineContext): FrameClock =
        context[FrameClock] ?: throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.")

    /** The handler a ListTarget's items are handed to (the library's; none is set here). */
    lateinit var listHandler: ListHandler
}

/** A context element that forbids frame waits (Compose's frame-guarded contexts). */
object ContextKeys {
    @JvmField val FRAME_GUARD = FrameGuard
}

object FrameGuard : CoroutineContext.Key<CoroutineContext.Element>

object FrameErrors {
    @JvmStatic fun raise(): Nothing = throw IllegalStateException("Frame waits are not allowed in this context")
}

// Coil's image loading.

/** An image request: what it defined itself, and its target. */
class ImageLoadRequest(@JvmField val defined: DefinedOptions, @JvmField val target: Any?) {
    companion object {
        @JvmStatic fun newBuilder(request: ImageLoadRequest) = Builder(request)
    }

    class Builder(request: ImageLoadRequest) {
        @JvmField var target: Any? = request.target
        @JvmField var sizeResolver: Any? = request.defined.sizeResolver
        @JvmField var scale: ScaleMode? = request.defined.scale
        @JvmField var precision: LoadPrecision? = request.defined.precision
        @JvmField var resolvedLifecycle: Any? = null
        @JvmField var resolvedSizeResolver: Any? = null
        @JvmField var resolvedScale: Any? = null

        fun build() = ImageLoadRequest(DefinedOptions(sizeResolver, scale, precision), target)
    }
}

/** The options a request set itself (null where it left the default). */
class DefinedOptions(@JvmField val sizeResolver: Any?, @JvmField val scale: ScaleMode?, @JvmField val precision: LoadPrecision?)

enum class ScaleMode { FIT, FILL }

enum class LoadPrecision { EXACT, INEXACT, AUTOMATIC }

object ContentScaleValues {
    @JvmField val fit: Any = "Fit"
    @JvmField val inside: Any = "Inside"
}

/** A painter's target and size resolver, bound to its [owner]. */
class PainterBinding {
    @JvmField var owner: ImagePainterHolder? = null
}

interface ImagePainter

/** AsyncImagePainter: its loader, content scale and the painter it makes of a drawable. */
interface ImagePainterHolder {
    val loaderLazy: Lazy<*>
    val contentScale: Any?

    fun toPainter(drawable: Drawable): ImagePainter
}

/** Lazy.getValue() as compiled Kotlin calls it. */
fun Lazy<*>.getValue(): Any? = value

/** ImageLoader.execute(request). */
interface ImageRunner {
    fun execute(request: ImageLoadRequest, flags: Int, continuation: Continuation<Any?>): Any?
}

sealed class ImageResult

class ImageSuccess(@JvmField val drawable: Drawable) : ImageResult()

class ImageFailure(@JvmField val drawable: Drawable?) : ImageResult()

class SuccessPainterState {
    @JvmField var painter: ImagePainter? = null
    @JvmField var result: ImageResult? = null
}

class FailurePainterState {
    @JvmField var painter: ImagePainter? = null
    @JvmField var result: ImageResult? = null
}

// Bring-into-view.

interface LayoutHandle {
    fun isAttached(): Boolean
}

interface RequestArea

interface Responder {
    fun respond(handle: LayoutHandle, area: RequestArea, continuation: Continuation<Any?>): Any?
}

object ResponderLocals {
    @JvmField val RESPONDER: Any = "BringIntoViewResponder"
}

/** A modifier node that asks its responder to bring [RequestArea]s into view. */
interface RequesterNode {
    val fallbackResponder: Responder
    val coordinates: LayoutHandle?

    fun lookup(key: Any?): Any?
}

// Flow and state plumbing.

/** A FlowCollector as compiled: emit(value, continuation). */
interface ResultCollector {
    fun emit(value: Any?, continuation: Continuation<Any?>): Any?
}

interface EventCollector {
    fun emit(value: Any?, continuation: Continuation<Any?>): Any?
}

interface StreamEvent

interface ListTarget

interface ListHandler {
    fun handle(list: List<*>, target: ListTarget, continuation: Continuation<Any?>): Any?
}

class ValueHolder(@JvmField val value: Any?)

class QueuedValue(@JvmField val value: Any?)

interface StateUpdate

interface StateApplier {
    fun applyUpdate(update: StateUpdate, continuation: Continuation<Any?>): Any?
}

enum class MutatePriority { Default, UserInput, PreventUserInput }

/** MutatorMutex.mutate(priority, block). */
interface Mutator {
    fun mutate(priority: MutatePriority, block: Any?, continuation: Continuation<Any?>): Any?
}

/** A one-shot completion the mutation reports to. */
interface MutationCompletion {
    fun markDone()

    fun complete(cause: Throwable?)
}

/** What runs a mutation: whether one runs or waits, its mutator and its completion. */
interface MutatingController {
    var running: Boolean
    var pending: Boolean
    val mutator: Mutator
    val completion: MutationCompletion
}

/** A suspend block of a database connection (Room's Transactor). */
interface DatabaseBlock : Function2<Any?, Any?, Any?>

/** Room's useConnection body: kind 1 runs [block] with the connection. */
class DatabaseLambda(@JvmField val database: RoomDatabase, completion: Any?, @JvmField val block: DatabaseBlock, @JvmField val kind: Int) {
    suspend fun run(connection: Any?): Any? = runBlock(block, connection)
}

/** RoomDatabase.useConnection(readOnly) { lambda }. */
fun RoomDatabase.runWithConnection(readOnly: Boolean, lambda: DatabaseLambda, continuation: Continuation<Any?>): Any? = callSuspending(continuation) {
    if (readOnly) useReaderConnection { lambda.run(it) } else useWriterConnection { lambda.run(it) }
}

/** A channel's receive as compiled: receive(continuation). */
class TaskChannel(@JvmField val channel: kotlinx.coroutines.channels.ReceiveChannel<Any?>) {
    fun receive(continuation: Continuation<Any?>): Any? = callSuspending(continuation) { channel.receive() }
}

/** An AtomicInteger held in a field (the compiled callers' boxed atomic). */
class AtomicHolder(@JvmField val value: AtomicInteger)

/** A suspend function of the received item. */
interface CollectorFunction : TwoArgFunction

/** A worker that hands [counter] items from [channel] to [handler] while [scope] is active. */
class ChannelWorker(@JvmField val counter: Any?, @JvmField val scope: Any?, @JvmField val handler: Any?, @JvmField val channel: Any?)

/** A value a flow hands on (case 6's scan result). */
interface ScanResult

/** Kotlin's KotlinNothingValueException: a call typed Nothing returned. */
class NothingValueException : RuntimeException()

/** flow { block() } whose collect takes a compiled collector and the continuation. */
object FlowBuilders {
    @JvmStatic fun flow(block: Any?) = CompiledFlow(kotlinx.coroutines.flow.flow<Any?> { runBlock(block, this) })
}

/** What a source's snapshots are handed to. */
interface SnapshotTarget {
    fun accept(value: Any?, continuation: Continuation<Any?>): Any?
}

/** Hands each value to its [target]. */
class SnapshotCollector(@JvmField val kind: Int) : ResultCollector {
    @JvmField var target: SnapshotTarget? = null

    override fun emit(value: Any?, continuation: Continuation<Any?>): Any? = target!!.accept(value, continuation)
}

/** A flow whose collect takes a compiled collector (emit(value, continuation)) and the continuation. */
class CompiledFlow(private val flow: kotlinx.coroutines.flow.Flow<*>) {
    fun collect(collector: ResultCollector, continuation: Continuation<Any?>): Any? = callSuspending(continuation) {
        flow.collect { value -> awaitCall { collector.emit(value, it) } }
    }
}

object QueryRunner {
    /** Room's performSuspending(database, readOnly, inTransaction, block), its result as the caller types it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun <T> runQuery(block: (androidx.sqlite.SQLiteConnection) -> Any?, database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): T =
        androidx.room.util.performSuspending(database, readOnly, inTransaction, block) as T
}
