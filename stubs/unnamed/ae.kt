// Stand-in for Compose's Alignment constants under the name the compiled screens give their holder:
// Top (n), CenterVertically (o), Start (q), and x, a Switch that shows a checked value (the trailing
// content of a settings row).
package unnamed

object ae {
    @JvmField val n: yj = HorizontalBias(-1f)
    @JvmField val o: yj = Alignment.CenterVertically
    @JvmField val q: xj = VerticalBias(-1f)
    @JvmField val x = CheckedSwitch
}
