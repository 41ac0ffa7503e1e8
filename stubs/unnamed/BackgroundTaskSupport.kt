// Stand-ins for the library code BackgroundTaskCoroutine.kt's kinds call, under the names they give
// it: kotlinx.coroutines' Job.cancel (a), Flow.collect (e), FlowCollector.emit (l), withContext (ax1.D),
// awaitCancellation (le2 kind 2), Room's performSuspending (u03.D); Kotlin's Ref holders (cx2, fx2,
// dx2) and error helpers (k72, be0); Compose's MutatePriority (s92), scrollable and draggable states,
// Animatable (rc), snackbar data and results (kg3, pe2, tg3), accessibility manager (r6), recomposer
// view tag (sb4); and the compiled lambda classes whose bodies the first commit does not hold (their
// invoke says so). Each hands on to the real call where there is one.
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Job.cancel(cause). */
fun Job.a(cause: CancellationException?) = cancel(cause)

/** Flow.collect(collector) with the continuation handed over; [collector] is a FlowCollector. */
@Suppress("UNCHECKED_CAST")
fun Flow<*>.e(collector: Any?, continuation: Continuation<Any?>): Any? =
    callSuspending(continuation) { (this as Flow<Any?>).collect(collector as FlowCollector<Any?>) }

/** FlowCollector.emit(value) with the continuation handed over. */
@Suppress("UNCHECKED_CAST")
fun FlowCollector<*>.l(value: Any?, continuation: Continuation<Any?>): Any? =
    callSuspending(continuation) { (this as FlowCollector<Any?>).emit(value) }

/** MutableStateFlow's value set (j) and updateState (k). */
@Suppress("UNCHECKED_CAST")
fun MutableStateFlow<*>.j(value: Any?) {
    (this as MutableStateFlow<Any?>).value = value
}

@Suppress("UNCHECKED_CAST")
fun MutableStateFlow<*>.k(expected: Any?, value: Any?): Boolean {
    val flow = this as MutableStateFlow<Any?>
    if (expected == null) {
        flow.value = value
        return true
    }
    return flow.compareAndSet(expected, value)
}

object s92 {
    @JvmField val UserInput = MutatePriority.UserInput
}

/** A suspend function of no argument as compiled: y(continuation). */
interface mv {
    fun y(continuation: Continuation<Any?>): Any?
}

/** A scope a compiled block runs with. */
interface ll2

/** Kind 2: awaitCancellation(), the job kind 1 holds open while its block runs. */
class le2(@JvmField val kind: Int, completion: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = when (kind) {
        2 -> callSuspending(continuation) { awaitCancellation() }
        else -> throw UnsupportedOperationException("le2 kind $kind: its body is not in the first commit")
    }
}

/** A compiled lambda class whose body the first commit does not hold. */
abstract class MissingBody(private val name: String, private val kind: Int) {
    protected fun missing(): Nothing = throw UnsupportedOperationException("$name kind $kind: its body is not in the first commit")
}

/** A flow body over its source [j]. */
class o01(kind: Int) : MissingBody("o01", kind), Function2<Any?, Any?, Any?> {
    @JvmField var j: Any? = null

    override fun invoke(collector: Any?, continuation: Any?): Any? = missing()
}

/** Flow collectors handing values to [j] (and [k]). */
class r9(kind: Int) : MissingBody("r9", kind), FlowCollector<Any?> {
    @JvmField var j: Any? = null

    override suspend fun emit(value: Any?) = missing()
}

class rw0(kind: Int) : MissingBody("rw0", kind), FlowCollector<Any?> {
    @JvmField var j: Any? = null
    @JvmField var k: Any? = null

    override suspend fun emit(value: Any?) = missing()

    /** emit(value) with the continuation handed over (DelegatingContinuation resumes it). */
    fun l(value: Any?, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { emit(value) }
}

/** Room reads and writes of the list and session screens (ex3 read with [j] the DAO and [k] the item; w80 in a transaction). */
class ex3(kind: Int) : MissingBody("ex3", kind), (SQLiteConnection) -> Any? {
    @JvmField var j: Any? = null
    @JvmField var k: Any? = null

    override fun invoke(connection: SQLiteConnection): Any? = missing()
}

class w80(kind: Int, completion: Any?, @JvmField val item: Any?) : MissingBody("w80", kind), suspend () -> Any? {
    override suspend fun invoke(): Any? = missing()
}

/** A scrollable's mutation under its mutex, and a recomposer's run (na0). */
class z92(
    @JvmField val priority: MutatePriority,
    @JvmField val mutex: Any?,
    @JvmField val block: Any?,
    @JvmField val scope: Any?,
    completion: Any?,
) : MissingBody("z92", 0), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = missing()
}

class na0(kind: Int, completion: Any?, @JvmField val arity: Int) : MissingBody("na0", kind), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = missing()
}

object u03 {
    /** Room's performSuspending(database, readOnly, inTransaction, block) with the continuation handed over. */
    @JvmStatic fun D(continuation: Continuation<Any?>, block: (SQLiteConnection) -> Any?, database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        callSuspending(continuation) { androidx.room.util.performSuspending(database, readOnly, inTransaction, block) }
}

object ax1 {
    /** withContext(context) { block() }. */
    @JvmStatic fun D(context: CoroutineContext, block: Any?, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { withContext(context) { runBlock(block, this) } }
}

object k72 {
    /** A when met none of its branches. */
    @JvmStatic fun o(): Nothing = throw NoWhenBranchMatchedException()
}

object be0 {
    /** A call typed Nothing returned (KotlinNothingValueException). */
    @JvmStatic fun k(): Nothing = throw NothingValueException()
}

object t64 {
    /** The scroll offset: [direction] times [distance]. */
    @JvmStatic fun g(direction: Float, distance: Float) = direction * distance
}

/** Kotlin's Ref holders: a Boolean, a Long and a Float a lambda and its caller share. */
class cx2 {
    @JvmField var i = false
}

class fx2 {
    @JvmField var i = 0L
}

class dx2 {
    @JvmField var i = 0f
}

/** Kind 9: unregisters the listener [k] from the sensors [j] (the callbackFlow's awaitClose). */
class wb2(@JvmField val kind: Int) : () -> Unit {
    @JvmField var j: Any? = null
    @JvmField var k: Any? = null

    override fun invoke() = when (kind) {
        9 -> (j as MotionSensors).sensorManager.unregisterListener(k as android.hardware.SensorEventListener)
        else -> throw UnsupportedOperationException("wb2 kind $kind: its body is not in the first commit")
    }
}

// Scrolling and dragging.

/** A scroll offset's direction ([b]: backwards) and distance ([a]). */
interface ak0 {
    val a: Float
    val b: Boolean
}

/** What scrolls by an offset (c(offset, animate, continuation)). */
interface ScrollByTarget {
    fun c(offset: Float, animate: Boolean, continuation: Continuation<Any?>): Any?
}

interface d63 {
    val Z: ScrollByTarget
}

/** A scrollable state: whether it scrolls ([n]), its mutex ([s]) and scroll scope ([r]), and scroll(priority, block) (g). */
interface mf3 {
    val n: MutableState
    val s: Any?
    val r: Any?

    fun g(priority: MutatePriority, block: Any?, continuation: Continuation<Any?>): Any?
}

/** A scroll body. */
interface u9

/** Animatable: animateTo (a) ends at its target at once, since the Compose stand-in draws no frames. */
class rc(initial: Float) {
    @JvmField var value = initial

    companion object {
        @JvmStatic fun a(animatable: rc, target: Float, spec: ae?, continuation: Continuation<Any?>): Any? {
            animatable.value = target
            return kotlin.Unit
        }
    }
}

/** What holds an Animatable in [c]. */
interface ob {
    val c: Any?
}

// Snackbars.

enum class SnackbarDuration { Short, Long, Indefinite }

/** A snackbar's visuals: its action label ([b]) and duration ([c]). */
class SnackbarVisuals(@JvmField val b: String?, @JvmField val c: SnackbarDuration)

/** A result not given yet. */
class pe2

enum class tg3 { Dismissed, ActionPerformed }

/** A snackbar's pending result: [u] is its state (pe2 until given), [j] gives it. */
class SnackbarResultSlot {
    private var state: Any? = pe2()

    fun u(): Any? = state

    fun j(result: Any?) {
        state = result
    }
}

/** A shown snackbar: its visuals and its result. */
class kg3(@JvmField val a: SnackbarVisuals, @JvmField val b: SnackbarResultSlot)

/** The accessibility manager the timeout asks (v2 as the caller holds it, r6 as it reads it). */
open class v2

class r6(@JvmField val a: AccessibilityManager) : v2()

// Other plumbing.

/** What a compiled handler is handed (hl2), the handler (a34: a handles a value, c runs), and a flow holder. */
interface hl2

interface a34 {
    fun a(value: hl2?, continuation: Continuation<Any?>): Any?

    fun c(continuation: Continuation<Any?>): Any?
}

interface ap2

interface wk2

interface uz3

interface oi3

interface p82 {
    val a: Flow<*>
}

interface FlowHolder {
    val a: Flow<*>
}

interface bb {
    val w: FlowHolder
}

interface jb1 {
    val j: Any?
}

/** A recomposer's owner: its context ([u]). */
interface tw2 {
    val u: CoroutineContext
}

object sb4 {
    /** The recomposer a view's tag holds. */
    @JvmStatic fun a(view: View): Any? = view.getTag(2131165228)
}

/** An enum setting stored by its name (its constants are not in the first commit). */
enum class zr1

/** A BPM range as BackgroundTaskCoroutine 9 (another version's session range) holds it: from [i] to [j]. */
class mc1(@JvmField val i: Int, @JvmField val j: Int)
