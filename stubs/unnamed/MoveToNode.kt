// Stand-in for Compose's PathNode.MoveTo as the compiled callers build it by hand (kind: R8's case
// number; x and y set after construction).
package unnamed

class MoveToNode(@JvmField val kind: Int) {
    @JvmField var x = 0f
    @JvmField var y = 0f

    override fun toString() = "M$x,$y"
}
