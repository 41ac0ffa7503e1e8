// Stand-in for Compose's Modifier.Node (the node a modifier element creates and updates) under the
// name the compiled callers give it; bo1 is the same node under its R8 name.
package unnamed

abstract class ModifierNode
