// Stand-in for the kotlinx.coroutines flow operators, androidx.lifecycle's viewModelScope and Room's
// table observer under the names the compiled view model provider gives them, and for the flow types
// they return: StateFlows.of is MutableStateFlow(), LaunchHelper stateIn/asStateFlow/launch,
// FlowOps.transform transformLatest, FlowUtils.distinct distinctUntilChanged, Flows.combine and
// CombineBuilder/Combiner combine, FlowFactory.build flow {}, CollectionUtils.scopeOf viewModelScope
// and observeTables Room's createFlow (with listOf, last and the index overflow of Kotlin's collections,
// and divider material3's HorizontalDivider, topArrangement Arrangement.Top, and the settings rows'
// composable singletons, showContainer material3's TextButton, sizeOf collectionSizeOrDefault),
// StartPolicies SharingStarted, FunctionRef a function reference, SizeUtils IntSize's equals and
// toString and Size's width and height.
// Each hands on to the real one.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/** A read-only state flow (stateIn's and asStateFlow's). */
interface DatabaseHolder : StateFlow<Any?>, Resolver

/** A mutable state flow (MutableStateFlow()). */
interface MutableValueFlow : MutableStateFlow<Any?>, DatabaseHolder {
    /** StateFlowImpl.updateState(expected, value): with no expected value it sets the value (setValue's body). */
    fun updateState(expected: Any?, value: Any?): Boolean {
        if (expected == null) {
            this.value = value
            return true
        }
        return compareAndSet(expected, value)
    }

    /** The same, under the name update. */
    fun update(expected: Any?, value: Any?): Boolean = updateState(expected, value)
}

private class HeldState(flow: StateFlow<Any?>) : DatabaseHolder, StateFlow<Any?> by flow

private class ValueCell(flow: MutableStateFlow<Any?>) : MutableValueFlow, MutableStateFlow<Any?> by flow

/** transformLatest's flow. */
class TransformedFlow(flow: Flow<Any?>) : Resolver, Flow<Any?> by flow

/** distinctUntilChanged's flow. */
class DistinctFlow(flow: Flow<Any?>) : Resolver, Flow<Any?> by flow

/** flow {}'s flow. */
class BuiltFlow(flow: Flow<Any?>) : Resolver, Flow<Any?> by flow

/** A coroutine scope (viewModelScope). */
class Scope(scope: CoroutineScope) : TaskScope, CoroutineScope by scope

/** When a shared flow runs (SharingStarted). */
class StartPolicy(started: SharingStarted) : SharingStarted by started

object StartPolicies {
    @JvmField val EAGERLY = StartPolicy(SharingStarted.Eagerly)

    /** WhileSubscribed(5000), as the callers' defaults mask gives it. */
    @JvmStatic fun whileSubscribed(mask: Int) = StartPolicy(SharingStarted.WhileSubscribed(5000))
}

object StateFlows {
    @JvmStatic fun of(value: Any?): MutableValueFlow = ValueCell(MutableStateFlow(value))
}

object LaunchHelper {
    @JvmStatic fun stateIn(flow: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: Any?): DatabaseHolder =
        HeldState(flow.stateIn(scope, started, initial))

    @JvmStatic fun asStateFlow(flow: MutableStateFlow<*>): DatabaseHolder = HeldState(flow.asStateFlow())

    /** launch(context, start, block) with a defaults mask (1: no context, 2: default start). */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT, block)
}

object FlowOps {
    /** The buffer mode transformLatest's callers read. */
    @JvmField val mode = 0

    @JvmStatic fun transform(flow: Flow<*>, step: suspend FlowCollector<Any?>.(Any?) -> Unit) = TransformedFlow(flow.transformLatest(step))
}

object FlowUtils {
    @JvmStatic fun distinct(flow: Flow<*>): Resolver = DistinctFlow(flow.distinctUntilChanged())

    @JvmStatic fun distinctWith(flow: Flow<*>, equivalent: (Any?, Any?) -> Boolean) = DistinctFlow(flow.distinctUntilChanged(equivalent))

    /** Kotlin's throwIndexOverflow: an index past Int.MAX_VALUE. */
    @JvmStatic fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object FlowFactory {
    @JvmStatic fun build(block: suspend FlowCollector<Any?>.() -> Unit) = BuiltFlow(flow(block))
}

object Flows {
    @JvmStatic fun combine(first: Flow<*>, second: Flow<*>, transform: suspend (Any?, Any?) -> Any?): Flow<Any?> =
        kotlinx.coroutines.flow.combine(first, second) { a, b -> transform(a, b) }
}

object CollectionUtils {
    @JvmStatic fun scopeOf(viewModel: ViewModel) = Scope(viewModel.viewModelScope)

    /** HorizontalDivider(modifier, thickness, color) with a defaults mask (bit 0: no modifier). */
    @JvmStatic fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: UiComposer, changed: Int, defaults: Int) {
        emitNode(composer as Composer, LayoutPolicy("Divider", null, null), modifier ?: EmptyModifier.EMPTY) {}
    }

    @JvmStatic fun singletonList(element: Any?): List<Any?> = listOf(element)

    @JvmStatic fun listOfElements(elements: Array<*>): List<Any?> = elements.asList()

    @JvmStatic fun last(list: List<*>): Any? = list.last()

    @JvmStatic fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    /** The BPM chart's value axis (the chart's own code, outlined here). */
    @JvmStatic fun drawValueAxis(scope: DrawScope, axisMax: Float, valueY: AxisLabelLambda, left: Float, right: Float, measurer: TextMeasurer) =
        ChartData.drawValueAxis(scope, axisMax, valueY, left, right, measurer)

    /** Runs [block] again each time one of [tables] changes. */
    @JvmStatic fun observeTables(database: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<Any?> =
        createFlow(database, false, tables, block)

    /** Arrangement.Top: a column's children from the top, with no space between them. */
    @JvmField val topArrangement = Spacing(0f)

    /** Arrangement.Top and Arrangement.Start as the pattern editor names them. */
    @JvmField val top = topArrangement
    @JvmField val start = Spacing(0f)

    /** Arrangement.spacedBy(space). */
    @JvmStatic fun spacedBy(space: Float) = Spacing(space)

    /**
     * The settings rows' fixed titles, summaries and icons (OptionListScreen's composable singletons).
     * Their bodies are not in the first commit: ComposableScreenLambda gives some of their texts (27
     * "Select Playlists", 22 its summary, 26 its icon; 13 and 14 the double-tempo row; 17 "Keep all run
     * history"; its default case "BPM Match Threshold"), the other switches' titles are the app's strings
     * (SettingLabels), and the rest compose nothing.
     */
    private fun unplaced(key: Int): ComposableBlock = ComposableLambdaImpl(key, { _: Any?, _: Any? -> Unit }, false)

    private fun label(key: Int, content: Function2<*, *, *>): ComposableBlock = ComposableLambdaImpl(key, content, false)

    @JvmField val themeTitle = label(1, ComposableScreenLambda(27))
    @JvmField val themeSummary = label(2, ComposableScreenLambda(22))
    @JvmField val themeIcon = label(3, ComposableScreenLambda(26))
    @JvmField val listTitle = label(4, ComposableScreenLambda(29))
    @JvmField val firstToggleTitle = label(5, ComposableScreenLambda(13))
    @JvmField val firstToggleSummary = label(6, ComposableScreenLambda(14))
    @JvmField val footerTitle = unplaced(7)
    @JvmField val secondToggleTitle = label(8, SettingLabels.of(app.calretor.R.string.settings_match_half_tempo))
    @JvmField val secondToggleSummary = unplaced(9)
    @JvmField val thirdToggleTitle = label(10, SettingLabels.of(app.calretor.R.string.settings_repeat_tracks))
    @JvmField val thirdToggleSummary = unplaced(11)
    @JvmField val fourthToggleTitle = label(12, SettingLabels.of(app.calretor.R.string.settings_wait_for_track_end))
    @JvmField val fourthToggleSummary = unplaced(13)
    @JvmField val colorSchemeTitle = unplaced(14)
    @JvmField val fifthToggleTitle = label(15, ComposableScreenLambda(17))
    @JvmField val sixthToggleTitle = label(16, SettingLabels.of(app.calretor.R.string.settings_correct_external_skips))
    @JvmField val sixthToggleSummary = unplaced(17)
    @JvmField val navigatorTitle = label(18, SettingLabels.of(app.calretor.R.string.menu_training))
    @JvmField val navigatorSummary = unplaced(19)
    @JvmField val navigatorIcon = unplaced(20)
    @JvmField val seventhToggleTitle = label(21, SettingLabels.of(app.calretor.R.string.settings_training_countdown))
    @JvmField val seventhToggleSummary = unplaced(22)
    @JvmField val eighthToggleTitle = label(23, SettingLabels.of(app.calretor.R.string.settings_skip_intros))
    @JvmField val eighthToggleSummary = unplaced(24)
    @JvmField val controllerTitle = unplaced(25)
    @JvmField val controllerSummary = unplaced(26)
    @JvmField val controllerIcon = unplaced(27)
    @JvmField val queryTitle = unplaced(28)
    @JvmField val badgeIcon = unplaced(29)

    /**
     * TextButton(onClick, modifier, enabled, ..., content) as ComposeAction calls it, with a defaults
     * mask (bit 2: enabled, which is then true).
     */
    @JvmStatic fun showContainer(onClick: Task, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, contentPadding: Any?,
                                 content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int) =
        UiKit.textButton(onClick, modifier, enabled, content, composer, defaults)

    /** Kotlin's collectionSizeOrDefault(10): the size of a collection, else 10. */
    @JvmStatic fun sizeOf(iterable: Iterable<*>) = if (iterable is Collection<*>) iterable.size else 10
}

/** Calls the suspend function [function] with [args] (and the continuation as its last argument). */
@Suppress("UNCHECKED_CAST")
internal suspend fun callSuspend(function: Any, args: Array<Any?>): Any? = suspendCoroutineUninterceptedOrReturn { c ->
    when (args.size) {
        2 -> (function as Function3<Any?, Any?, Any?, Any?>)(args[0], args[1], c)
        3 -> (function as Function4<Any?, Any?, Any?, Any?, Any?>)(args[0], args[1], args[2], c)
        4 -> (function as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)(args[0], args[1], args[2], args[3], c)
        else -> throw IllegalArgumentException("combine of ${args.size} flows")
    }
}

/** combine(sources) { transform(values) }: [transform] takes one value of each source. */
open class CombineBuilder(@JvmField val kind: Byte) : Resolver {
    @JvmField var sources: Array<Resolver>? = null
    @JvmField var transform: Any? = null

    override suspend fun collect(collector: FlowCollector<Any?>) =
        kotlinx.coroutines.flow.combine(sources!!.toList()) { values -> callSuspend(transform!!, values) }.collect(collector)
}

class Combiner(kind: Byte) : CombineBuilder(kind)

/** A bound function reference (receiver::name): calls the public method [name] of [owner] on the receiver. */
class FunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    private val method = owner.methods.first { it.name == name && it.parameterCount == arity }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? = method.invoke(boundReceiver, p1, p2, p3, p4, p5)
}

/** A defaults value the callers read. */
object Config {
    @JvmField val value = 0
}

object MapSizing {
    /** The capacity of a hash map for [expectedSize] entries (Kotlin's mapCapacity). */
    @JvmStatic fun capacity(expectedSize: Int) = if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f + 1f).toInt()
}

object SizeUtils {
    @JvmStatic fun sizeOrDefault(iterable: Iterable<*>, default: Int) = if (iterable is Collection<*>) iterable.size else default

    /** IntSize equality. */
    @JvmStatic fun equalsPacked(first: Long, second: Long) = first == second

    /** IntSize.toString: "width x height". */
    @JvmStatic fun describe(size: Long) = "${size shr 32} x ${size.toInt()}"

    /** Size.width and Size.height of a packed Size. */
    @JvmStatic fun width(size: Long) = unpackX(size)

    @JvmStatic fun height(size: Long) = unpackY(size)
}

/** An iterator (Kotlin's Iterator as the callers name it). */
abstract class Cursor : Iterator<Any?>

/** The iterator of a one-element set: [finished] once its element is given. */
class IteratorState(private val element: Any?) : Cursor() {
    @JvmField var finished = false

    override fun hasNext() = !finished

    override fun next(): Any? {
        if (finished) throw NoSuchElementException()
        finished = true
        return element
    }
}

/** A one-element set (setOf(element)). */
class SourceMap(private val element: Any?) : AbstractSet<Any?>() {
    override val size get() = 1

    fun iterate(): Cursor = IteratorState(element)

    override fun iterator(): Iterator<Any?> = iterate()
}

/** The empty list (emptyList()), under each name the callers give it. */
abstract class NoElements : AbstractList<Any?>() {
    override val size get() = 0

    override fun get(index: Int): Any? = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")
}

object EmptyItems : NoElements()

object NoItems : NoElements()

object EmptyList : NoElements()

/** The empty map (emptyMap()). */
object SharedEmpty : AbstractMap<Any?, Any?>() {
    override val entries: Set<Map.Entry<Any?, Any?>> get() = emptySet()
}

/** A screen's saved state (SavedStateHandle): the route's arguments. */
class StateHandle(private val values: Map<String, Any?>) {
    operator fun get(key: String): Any? = values[key]

    companion object {
        /** The arguments of the back stack [entry]. */
        @JvmStatic fun of(entry: NavBackStackEntry) = of(entry.getArguments())

        /** The arguments a view model's creation [extras] carry (a back stack entry's), or none. */
        @JvmStatic fun of(extras: androidx.lifecycle.viewmodel.CreationExtras) = extras[NavBackStackEntry.ARGUMENTS]?.let { of(it) } ?: StateHandle(emptyMap())

        private fun of(bundle: android.os.Bundle): StateHandle {
            @Suppress("DEPRECATION")
            return StateHandle(bundle.keySet().associateWith { bundle.get(it) })
        }
    }
}
