// Stand-in for Compose's PathNode.Close under the name the compiled callers give its holder.
package unnamed

object PathNodes {
    @JvmField val CLOSE: Any = object {
        override fun toString() = "Z"
    }
}
