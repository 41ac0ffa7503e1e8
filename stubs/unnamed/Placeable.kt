// Stand-in for Compose's Placeable under this name: a measured child's size in pixels.
package unnamed

open class Placeable(@JvmField val width: Int, @JvmField val height: Int)
