// Stand-in for Compose's CompositionLocal and CompositionLocalMap: a key with a default value, and
// the map of the values a composition holds (a value its host provides, else the local's default,
// made once).
package unnamed

open class CompositionLocal(private val defaultFactory: Function0<Any?>) {
    internal val defaultValue by lazy { defaultFactory.invoke() }
}

class LocalMap : j12 {
    private val provided = HashMap<CompositionLocal, Any?>()

    fun get(local: CompositionLocal): Any? = if (provided.containsKey(local)) provided[local] else local.defaultValue

    /** What CompositionLocalProvider does at a composition's root (the host's LocalContext and so on). */
    fun provide(local: CompositionLocal, value: Any?) {
        provided[local] = value
    }
}
