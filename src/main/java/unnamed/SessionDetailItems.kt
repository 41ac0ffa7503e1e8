package unnamed

import java.text.DateFormat
import java.util.Date

/**
 * A run (RunSessionEntity, which extends it) under the name the session detail's compiled list
 * builder (StateSectionsBuilder) reads it by: its start time (b).
 */
abstract class ie2(@JvmField val b: Long)

/**
 * LazyListScope under the name the session detail's list builder calls: item (a) and items (b).
 * LazyItems, the stand-in's lazy list scope, extends it.
 */
abstract class q61 {
    abstract fun item(key: Any?, content: Function3<*, *, *, *>)

    /** items(count, key, contentType, itemContent): [key] and [contentType] take an item's index. */
    abstract fun b(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Function4<*, *, *, *, *>)

    companion object {
        /** item(content = ...) with no key or content type. */
        @JvmStatic fun a(scope: q61, content: Function3<*, *, *, *>) = scope.item(null, content)
    }
}

/** The run's heading (kind 1): when it started and, once ended, how long it ran. */
class k(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var k: ie2? = null

    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val session = k as RunSessionEntity
        val started = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(session.startedAt))
        val ended = session.endedAt
        plainText(if (ended == null) started else "$started \u00b7 ${km2.h(ended - session.startedAt)}", c as Composer)
        return Unit
    }
}

/** The run's statistics (kind 5): Average, Min, Max and Samples over the cadences [l] (ComposeLambda's default case) of the state [k]. */
class pm(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var l: ArrayList<*>? = null
    @JvmField var k: rq1? = null

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val stats = ComposeLambda(5)
        stats.stateSource = k
        stats.captured = l
        return stats.d(scope, composer, changed)
    }
}

/** The run's chart (kind 4) of the state [k] (a SessionDetailState). */
class qm(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var k: rq1? = null

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        SessionChart.chart(k!!.value as SessionDetailState, composer as Composer)
        return Unit
    }
}

/**
 * A section's toggle (kind 3: the samples, 2: the events): a text button that runs [m], labelled by
 * SectionContentLambda of the same kind with the section's items [l], "Hide ..." while [k] (shown).
 */
class rm(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField var m: nq0? = null
    @JvmField var k = false
    @JvmField var l: List<*>? = null

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        SectionToggle.button(kind, k, l!!, m!!, composer as Composer)
        return Unit
    }
}

object SectionToggle {
    /** A TextButton running [onClick], labelled by SectionContentLambda [kind] over [items] ("Hide ..." while [shown]). */
    @JvmStatic fun button(kind: Int, shown: Boolean, items: List<*>, onClick: Function0<*>, composer: Composer) {
        val label = SectionContentLambda(kind)
        label.hidden = shown
        label.items = items
        UiKit.textButton(onClick, null, true, label, composer, 0)
    }
}

/** The key of a sample (kind 19) or an event (kind 18) row: DaoQuery's case of the same number. */
class tm(kind: Int) : Function1<Any?, Any?> by DaoQuery(kind).unchecked<Function1<Any?, Any?>>()

/** items(list, key)'s key of the row at an index: [key] of [list]'s item (kind: R8's case number). */
class wi2(private val key: Function1<*, *>, kind: Int, private val list: List<*>) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = key.unchecked<Function1<Any?, Any?>>().invoke(list[index as Int])
}

/** items(list)'s content type of the row at an index: none (kind: R8's case number). */
class hn(kind: Int, private val list: List<*>) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = null
}

/** A run's event (kind 0) or sample (any other kind) row: SessionRowContent under its R8 name. */
class jm2(kind: Int, baseTime: Long, rows: List<*>) :
    Function4<Any?, Any?, Any?, Any?, Any?> by SessionRowContent(kind, baseTime, rows).unchecked<Function4<Any?, Any?, Any?, Any?, Any?>>()
