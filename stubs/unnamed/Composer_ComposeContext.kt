// Stand-in for Compose's Composer under the name ComposeContext (OptionListScreen's composer). Its
// callers read two of its fields (inserting and the compound key), which an interface cannot hold,
// so it is an abstract class in the chain UiComposer <- ComposeContext <- Composer; its members hand
// on to Composer's.
package unnamed

abstract class ComposeContext : UiComposer() {
    /** Whether the current group is new, so its node is created rather than reused. */
    @JvmField var inserting = false

    /** The current compound key hash as a Long (Compose's currentCompositeKeyHashCode). */
    @JvmField var compoundKey = 0L

    abstract fun endGroup(isNode: Boolean)

    abstract fun createNode(constructor: NodeConstructor)

    abstract fun useNode()

    /** startNode: opens the group of a node. */
    fun startNode() = (this as Composer).startReusableNode()

    /** startGroup(key): a replaceable group. */
    fun startGroup(key: Int) = (this as Composer).startReplaceGroup(key)

    fun changedInt(value: Int) = changed(value)

    /** currentCompositionLocalMap as Compose keeps it: the persistent map of the provided locals. */
    fun currentLocals(): PersistentMap = (this as Composer).currentCompositionLocalMap().persistent
}
