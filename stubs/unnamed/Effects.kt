// Stand-in for what Compose's effects and their hosts use, as the compiled callers name it:
// androidx.lifecycle's LifecycleOwner (LifecycleHost), Lifecycle (HostLifecycle), Lifecycle.State
// (LifecycleState), Lifecycle.Event (LifecycleEvent) and LifecycleEventObserver (LifecycleObserver);
// DisposableEffect's results (DisposeLambda) and the observers they remove (ObserverLambda,
// LifecycleObserverLambda); Kotlin's Function0 (ActionCallback) and ObjectRef (VideoSlider); the
// SaveableStateHolder's registry (SaveableRegistry, EntryMap, SaveableEntry); a list its entries
// join while composed (EntryList, ListEntry, EntryOwner); the coroutine scope of a composition
// (TaskScope) and launch (Coroutines); SnackbarHostState (MessageHost); a buffered channel with its
// error and undelivered-element handlers (BufferedChannel, ChannelHolder, ChannelResults,
// ErrorHandler, UndeliveredHandler).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

enum class LifecycleState { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

enum class LifecycleEvent(@JvmField val targetState: LifecycleState?) {
    ON_CREATE(LifecycleState.CREATED), ON_START(LifecycleState.STARTED), ON_RESUME(LifecycleState.RESUMED),
    ON_PAUSE(LifecycleState.STARTED), ON_STOP(LifecycleState.CREATED), ON_DESTROY(LifecycleState.DESTROYED), ON_ANY(null);

    companion object {
        /** The event that brings a lifecycle up to [state] (ON_START for STARTED), or null. */
        @JvmStatic fun upTo(state: LifecycleState) = entries.firstOrNull { it.ordinal <= 2 && it.targetState == state }

        /** The event that takes a lifecycle down from [state] (ON_STOP from STARTED), or null. */
        @JvmStatic fun downFrom(state: LifecycleState) = entries.firstOrNull { it.ordinal in 3..5 && it.targetState!!.ordinal == state.ordinal - 1 }
    }
}

fun interface LifecycleObserver {
    fun onStateChanged(host: LifecycleHost, event: LifecycleEvent)
}

/** A lifecycle: its state and the observers told of each event; an observer added late is brought up to the state first. */
class HostLifecycle(private val host: LifecycleHost) {
    var currentState = LifecycleState.INITIALIZED
        private set
    private val observers = ArrayList<LifecycleObserver>()

    fun addObserver(observer: LifecycleObserver) {
        observers.add(observer)
        for (event in LifecycleEvent.entries.take(3)) if (event.targetState!! <= currentState) observer.onStateChanged(host, event)
    }

    fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handleEvent(event: LifecycleEvent) {
        currentState = event.targetState ?: return
        observers.toList().forEach { it.onStateChanged(host, event) }
    }
}

interface LifecycleHost {
    fun lifecycle(): HostLifecycle
}

interface ActionCallback : Function0<Any?>

/** Kotlin's Ref.ObjectRef under the callers' name: one value a lambda and its caller share. */
class VideoSlider {
    @JvmField var value: Any? = null
}

/** An observer that hands each event to [first] (a Function1). */
class ObserverLambda(kind: Byte) : LifecycleObserver {
    @JvmField var first: Any? = null

    override fun onStateChanged(host: LifecycleHost, event: LifecycleEvent) {
        first.unchecked<Function1<Any?, Any?>>().invoke(event)
    }
}

/**
 * An observer that runs [third] (a Function1 of the host) each time the lifecycle reaches [first]
 * (a LifecycleState), keeping its result in [second] (a VideoSlider), and runs that result (when it
 * is a Function0) as the lifecycle falls back below the state.
 */
class LifecycleObserverLambda : LifecycleObserver {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    override fun onStateChanged(host: LifecycleHost, event: LifecycleEvent) {
        val target = first as LifecycleState
        val holder = second as VideoSlider
        if (event == LifecycleEvent.upTo(target)) {
            holder.value = third.unchecked<Function1<Any?, Any?>>().invoke(host)
        } else if (event == LifecycleEvent.downFrom(target)) {
            runStored(holder)
        }
    }

    companion object {
        internal fun runStored(holder: VideoSlider) {
            (holder.value as? Function0<*>)?.invoke()
            holder.value = null
        }
    }
}

/**
 * DisposableEffect's onDispose results: 0 removes the observer [third] from the host [second]'s
 * lifecycle and runs [first]; 2 takes the entry [second] out of the list [third]; 3 removes the
 * observer [first] from [second]'s lifecycle and runs what it keeps in [third]; 4 saves the
 * registry [first]'s entry [third] for the key [second] and unregisters it.
 */
class DisposeLambda(private val kind: Byte) : () -> Unit {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                (second as LifecycleHost).lifecycle().removeObserver(third as LifecycleObserver)
                (first as ActionCallback).invoke()
            }
            2 -> (third as EntryList).remove(second as ListEntry)
            3 -> {
                (second as LifecycleHost).lifecycle().removeObserver(first as LifecycleObserver)
                LifecycleObserverLambda.runStored(third as VideoSlider)
            }
            else -> {
                val registry = first as SaveableRegistry
                registry.pending[second] = (third as SaveableEntry).save()
                registry.entries.remove(second)
            }
        }
    }
}

interface ListEntry

class EntryList : ArrayList<ListEntry>()

/** What holds a list of entries that join it while composed. */
class EntryOwner {
    @JvmField val entries = EntryList()
}

/** One key's saveable values. */
class SaveableEntry(restored: Map<String, Any?>?) {
    @JvmField val values = HashMap<String, Any?>(restored ?: emptyMap())

    fun save(): Map<String, Any?> = values.toMap()
}

class EntryMap : LinkedHashMap<Any?, SaveableEntry>()

/** SaveableStateHolder: the entries of the keys composed now, and the saved values of those that left. */
class SaveableRegistry {
    @JvmField val entries = EntryMap()
    @JvmField val pending = HashMap<Any?, Any?>()
}

/** A composition's coroutine scope (rememberCoroutineScope, viewModelScope). */
interface TaskScope : CoroutineScope {
    companion object {
        /** rememberCoroutineScope(): the composition's scope, remembered. */
        @JvmStatic fun remember(composer: Composer): TaskScope {
            val remembered = composer.rememberedValue()
            if (remembered is TaskScope) return remembered
            return Scope(composer.composition.scope).also { composer.updateRememberedValue(it) }
        }
    }

    /** The scope's context, as the compiled callers read it (coroutineContext()). */
    fun coroutineContext(): CoroutineContext = coroutineContext
}

object Coroutines {
    /** launch(context) { block } with a defaults mask (1: no context, 2: default start). */
    @JvmStatic fun launch(scope: TaskScope, context: CoroutineContext?, block: LaunchLambda, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block.run() }
}

/** SnackbarHostState: the message shown now. */
class MessageHost {
    @JvmField val currentMessage = MutableState(null)

    suspend fun showMessage(message: String) {
        currentMessage.value = message
    }
}

/** A buffered channel (kotlinx.coroutines' BufferedChannel, as its callers call it). */
class BufferedChannel(capacity: Int) {
    private val channel = Channel<Any?>(capacity)

    fun trySend(element: Any?) = channel.trySend(element).isSuccess

    /** The next element, as a boxed ChannelResult. */
    fun tryReceive(): Any? = channel.tryReceive()

    /** Closes the channel with [cause]; [cancel] also drops what it buffers. */
    fun close(cause: Throwable?, cancel: Boolean): Boolean {
        if (cancel) channel.cancel(kotlinx.coroutines.CancellationException("Channel was cancelled", cause))
        return channel.close(cause)
    }
}

object ChannelResults {
    @JvmStatic fun getOrNull(result: Any?): Any? = (result as ChannelResult<*>).getOrNull()
}

class ChannelHolder(@JvmField val channel: Any?)

fun interface ErrorHandler {
    fun onError(cause: Throwable)
}

fun interface UndeliveredHandler {
    fun deliverFailed(element: Any?, cause: Throwable)
}
