// Stand-in for ComposeUiNode.Constructor (a LayoutNode's factory) under the name NodeConstructors.
package unnamed

object NodeConstructors {
    @JvmField val layoutNode = NodeOpsCompanion.constructor
}
