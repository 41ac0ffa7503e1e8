// Stand-in for Compose's Modifier.Node under its R8 name: a ModifierNode.
package unnamed

abstract class bo1 : ModifierNode()
