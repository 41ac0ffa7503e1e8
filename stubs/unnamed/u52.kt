// Stand-in for Compose's Modifier companion (the empty modifier) under the name u52 (b is the companion).
package unnamed

class u52 private constructor() : x52, Modifier by EmptyModifier.EMPTY {
    override fun toString() = "Modifier"

    companion object {
        @JvmField val b = u52()
    }
}
