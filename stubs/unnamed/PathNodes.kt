// Stand-in for Compose's PathNode.Close under the name the compiled callers give its holder.
package unnamed

object PathNodes {
    @JvmField val CLOSE: Any = object {
        override fun toString() = "Z"
    }

    /** The same node under the name other callers read. */
    @JvmField val close: Any = CLOSE
}
