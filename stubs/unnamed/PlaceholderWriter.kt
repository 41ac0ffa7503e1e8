// Stand-in for Kotlin's Set.optimizeReadOnlySet under the name the compiled callers give it: the
// empty set, a one-element set, or the set itself.
package unnamed

object PlaceholderWriter {
    @JvmStatic fun toReadOnlySet(set: Set<*>): Set<Any?> = when (set.size) {
        0 -> emptySet()
        1 -> setOf(set.first())
        else -> set as Set<Any?>
    }
}
