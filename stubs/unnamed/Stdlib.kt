// Stand-ins for Kotlin stdlib and kotlinx.coroutines members under the names the compiled callers
// give them: flowOf(value) (bt0, its value mo0.i an empty list), Iterable.toList (fz.Q0), error()
// and require()'s failure (Failures), map's flow (MappedFlow), the collections' and iterators'
// exceptions (Exceptions), a string template (StringUtils), coerceIn (MathUtils), Intrinsics.areEqual
// with Compose's Color(Long) (Checks), sp and getProgressionLastElement (Utils) and Pair (ValuePair).
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** flowOf(i): emits [i] once. */
class bt0 : Flow<Any?> {
    @JvmField var i: Any? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(i)
}

object mo0 {
    @JvmField val i: List<Any?> = EmptyList
}

object fz {
    @JvmStatic fun Q0(items: Iterable<*>): List<Any?> = items.toList()

    /** joinToString(separator, prefix, postfix, ...) with a defaults mask (bit n: argument n after the items is defaulted). */
    @JvmStatic fun z0(items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, transform: Any?, defaults: Int): String =
        items.joinToString(if (defaults and 1 != 0) ", " else separator!!, if (defaults and 2 != 0) "" else prefix!!, if (defaults and 4 != 0) "" else postfix!!)
}

object Failures {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /** A `when` over an enum that met none of its branches. */
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    /** A when over a sealed type met none of its branches (Kotlin's NoWhenBranchMatchedException). */
    @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
}

object Exceptions {
    @JvmStatic fun noSuchElement(): Nothing = throw NoSuchElementException()

    @JvmStatic fun unsupported(): Nothing = throw UnsupportedOperationException()
}

object StringUtils {
    /** "$prefix$value$suffix". */
    @JvmStatic fun join(value: Int, prefix: String, suffix: String) = prefix + value + suffix

    /** String.startsWith(prefix, ignoreCase). */
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
}

object MathUtils {
    @JvmStatic fun clamp(value: Float, min: Float, max: Float) = value.coerceIn(min, max)

    /** setOf(element). */
    @JvmStatic fun singletonSet(element: Any?): Set<Any?> = setOf(element)

    /** Long.coerceIn(min, max). */
    @JvmStatic fun coerceLong(value: Long, min: Long, max: Long) = value.coerceIn(min, max)

    /** Int.toFloat().coerceIn(min, max). */
    @JvmStatic fun clampToFloat(value: Int, min: Float, max: Float) = value.toFloat().coerceIn(min, max)

    /** IntProgression.step(step): the progression's first, its last at that step, and the step. */
    @JvmStatic fun withStep(range: SliderRange, step: Int): SliderRange {
        require(step > 0) { "Step must be positive, was: $step." }
        return SliderRange(range.first, (range.first..range.last step step).last, step)
    }
}

object Checks {
    @JvmStatic fun areEqual(first: Any?, second: Any?) = first == second

    /** Color(argb): an sRGB colour packed as Compose packs it. */
    @JvmStatic fun colorOf(argb: Long) = (argb and 0xFFFFFFFFL) shl 32
}

object Utils {
    /** [value].sp: a TextUnit packed as Compose packs it (the unit, sp, in the high bits; the float's bits in the low). */
    @JvmStatic fun sp(value: Int) = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /** The last element of start..end step [step]. */
    @JvmStatic fun progressionLastElement(start: Int, end: Int, step: Int) = (start..end step step).last
}

/** Kotlin's Pair. */
data class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)

/** upstream.map(transform). */
class MappedFlow(@JvmField val kind: Int) : Flow<Any?> {
    @JvmField var upstream: Flow<*>? = null
    @JvmField var transform: (suspend (Any?) -> Any?)? = null

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream!!.collect { collector.emit(transform!!(it)) }
}
