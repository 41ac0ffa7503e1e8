// Stand-in for Compose's CompositionLocal and CompositionLocalMap: a key with a default value, and
// the map of the values a composition holds (a value its host provides, else the local's default,
// made once). The provided values are kept as Compose keeps them, in a PersistentMap (the
// first commit's PersistentCompositionLocalHashMap) of each local to its value holder.
package unnamed

open class CompositionLocal(private val defaultFactory: Function0<Any?>) : LocalKey {
    internal val defaultValue by lazy { defaultFactory.invoke() }
}

class LocalMap @JvmOverloads constructor(provided: PersistentMap = PersistentMap.EMPTY) : j12, LocalValuesMap, wm2, PersistentCompositionLocalMap {
    /** The provided values: each local with its value holder. */
    var persistent: PersistentMap = provided
        private set

    fun get(local: CompositionLocal): Any? =
        if (persistent.containsKey(local)) (persistent.get(local) as StoredValue).value else local.defaultValue

    /** What CompositionLocalProvider does at a composition's root (the host's LocalContext and so on). */
    fun provide(local: CompositionLocal, value: Any?) {
        persistent = persistent.with(local, StoredValue(value))
    }
}
