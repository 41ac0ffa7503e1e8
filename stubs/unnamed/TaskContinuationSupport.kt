// Stand-ins for the library code TaskContinuation.java's variants call, under the names they give it:
// kotlinx.coroutines' runInterruptible internals (hv3 its ThreadState over sun.misc.Unsafe as og.a,
// tc4 the job and its cancellation handler, w5 the blocking block), Kotlin's Result failure (cz2),
// collectionSizeOrDefault (gz), String.toLongOrNull (am3), DataStore's MutablePreferences and keys
// under their compiled member names (d92 wraps the real preferences: d is set, b checkNotFrozen, a
// its map; ls2 wraps a real key, vb3 the settings' keys), an activity result launcher (yu1), and the
// pieces whose meaning is not in the first commit (x80's job slot and its h6 body, hl2/ov2/on3,
// pk3/r90, uj2).
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import sun.misc.Unsafe
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/** sun.misc.Unsafe, as runInterruptible's ThreadState uses it. */
object og {
    @JvmField val a: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}

/**
 * runInterruptible's ThreadState: while the block runs on thread [m], a cancellation of the job
 * interrupts it. [state] is 0 working, 1 finished, 2 interrupting, 3 interrupted; [o] is its offset.
 */
class hv3 : (Throwable?) -> Unit {
    @JvmField var m: Thread? = null
    @JvmField var n: DisposableHandle? = null
    @Volatile @JvmField var state = 0

    /** The job's cancellation: the working thread is interrupted once. */
    override fun invoke(cause: Throwable?) {
        while (true) {
            val current = state
            if (current != 0) {
                if (current == 1 || current == 2 || current == 3) return
                q(current)
            }
            if (og.a.compareAndSwapInt(this, o, 0, 2)) {
                m!!.interrupt()
                state = 3
                return
            }
        }
    }

    /** The block ended: no interrupt comes after this, and one already delivered is cleared. */
    fun p() {
        while (true) {
            val current = state
            when (current) {
                0 -> if (og.a.compareAndSwapInt(this, o, 0, 1)) {
                    n?.dispose()
                    return
                }
                2 -> Thread.yield()
                3 -> {
                    Thread.interrupted()
                    return
                }
                else -> q(current)
            }
        }
    }

    companion object {
        @JvmField val o: Long = og.a.objectFieldOffset(hv3::class.java.getDeclaredField("state"))

        @JvmStatic fun q(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}

object tc4 {
    /** The context's job. */
    @JvmStatic fun s(context: CoroutineContext): Job = context.job

    /** job.invokeOnCompletion(onCancelling, invokeImmediately = true, handler). */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic fun u(job: Job, onCancelling: Boolean, handler: (Throwable?) -> Unit): DisposableHandle =
        job.invokeOnCompletion(onCancelling, true, handler)
}

/** A blocking block (runInterruptible's). */
interface w5 {
    fun a(): Any?
}

/** Kotlin's Result.Failure as runCatching's callers test it. */
class cz2(@JvmField val exception: Throwable)

object gz {
    /** collectionSizeOrDefault(default). */
    @JvmStatic fun g0(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

object am3 {
    /** String.toLongOrNull. */
    @JvmStatic fun J(text: String): Long? = text.toLongOrNull()
}

/** A DataStore preference key as the compiled callers hold it. */
class ls2(@JvmField val key: Preferences.Key<*>)

/** MutablePreferences under its compiled member names: d is set, b checkNotFrozen, a its entries (remove). */
class d92(private val preferences: MutablePreferences) {
    @JvmField val a: MutableMap<Any?, Any?> = object : AbstractMutableMap<Any?, Any?>() {
        override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
            get() = throw UnsupportedOperationException("d92.a: only remove is served")

        override fun put(key: Any?, value: Any?): Any? = throw UnsupportedOperationException("d92.a: only remove is served")

        override fun remove(key: Any?): Any? = preferences.remove((key as ls2).key)
    }

    @Suppress("UNCHECKED_CAST")
    fun d(key: ls2, value: Any?) {
        preferences[key.key as Preferences.Key<Any>] = value!!
    }

    /** checkNotFrozen: a frozen (already stored) preferences object refuses edits; the real set/remove check it. */
    fun b() {}
}

/** The settings' keys under their compiled names: r and s the manual range, v the last training pattern, p the local triage mode, n the music source. */
object vb3 {
    @JvmField val r = ls2(SettingsKeys.MANUAL_MIN_BPM)
    @JvmField val s = ls2(SettingsKeys.MANUAL_MAX_BPM)
    @JvmField val v = ls2(SettingsKeys.LAST_TRAINING_PATTERN_ID)
    @JvmField val p = ls2(SettingsKeys.LOCAL_TRIAGE_MODE)
    @JvmField val n = ls2(SettingsKeys.MUSIC_SOURCE)
}

/** An activity result launcher: G asks for the permission. */
interface yu1 {
    fun G(permission: String)
}

/** A slot holding the job started last ([b]). */
class x80 {
    @JvmField val b = AtomicReference<Any?>()
}

/** Kind 2 runs after [previous] in [holder]'s slot; its body is not in the first commit. */
class h6(kind: Byte, completion: Any?, @JvmField val previous: Job?, @JvmField val holder: x80) : MissingBody("h6", kind.toInt()), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = missing()
}

/** What variant 1 reads a handle from (ov2.b). */
abstract class ov2 : hl2 {
    abstract fun b(): on3
}

interface on3

/** A state variant 2 compares: r90 by its [a]. */
interface pk3

class r90(@JvmField val a: Long) : pk3

/** A class whose static [b] variant 10 reads (its initialisation). */
object uj2 {
    @JvmField val b = 0f
}
