// Stand-in for a fling detector's state under its R8 name, as FlingListener reads it: the axis it
// reports (a: 1 horizontal, 2 vertical), whether it is paused (b) and its callback (c, a b7).
package unnamed

class op {
    @JvmField var a: Int = 0
    @JvmField var b: Boolean = false
    @JvmField var c: Any? = null
}
