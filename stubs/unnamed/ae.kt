// Stand-in for two Compose names the compiled callers give ae (R8 merged them): AnimationSpec, the
// type, and the holder of the Alignment constants Top (n), CenterVertically (o), Start (q), with x, a
// Switch that shows a checked value (the trailing content of a settings row).
package unnamed

interface ae {
    companion object {
        @JvmField val n: yj = HorizontalBias(-1f)
        @JvmField val o: yj = Alignment.CenterVertically
        @JvmField val q: xj = VerticalBias(-1f)
        @JvmField val x = CheckedSwitch
    }
}
