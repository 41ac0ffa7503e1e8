// Stand-in for Kotlin's buildList under the name the compiled callers give it: newList is
// createListBuilder, build the built list; and, merged under the same name by R8, Compose's
// materialize and Kotlin's listOf.
package unnamed

object ListFactory {
    @JvmStatic fun newList() = GrowableList()

    @JvmStatic fun build(list: GrowableList) = list

    /** Composer.materialize(modifier): the stand-in's modifiers need no resolving. */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = modifier

    /** listOf(vararg elements). */
    @JvmStatic fun listOf(elements: Array<*>): List<Any?> = elements.asList()
}
