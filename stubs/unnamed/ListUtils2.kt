// Stand-in for two members the compiled callers reach under the name ListUtils2: Compose's
// materializeModifier (it resolves a modifier's composed elements; the stand-in's modifiers have none,
// so the modifier is its own result) and Kotlin's listOf(element) and listOf(vararg elements).
package unnamed

object ListUtils2 {
    @JvmStatic fun resolveModifier(composer: UiComposer, modifier: UiModifier): UiModifier = modifier

    @JvmStatic fun listOfSingle(element: Any?): List<Any?> = listOf(element)

    @JvmStatic fun listOf(elements: Array<out Any?>): List<*> = elements.asList()
}
