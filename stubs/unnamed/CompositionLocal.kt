// Stand-in for Compose's CompositionLocal and CompositionLocalMap: a key with a default value, and
// the map of the values a composition holds (each local gives its default, made once).
package unnamed

class CompositionLocal(private val defaultFactory: Function0<Any?>) {
    internal val defaultValue by lazy { defaultFactory.invoke() }
}

class LocalMap {
    fun get(local: CompositionLocal): Any? = local.defaultValue
}
