// Stand-in for material3's Icon under the name d71: a node showing the icon (IconKit), with its
// defaults mask (bit 3: the default tint).
package unnamed

object d71 {
    @JvmStatic fun a(icon: i81, contentDescription: String?, modifier: x52?, tint: Long, composer: h21, changed: Int, defaults: Int) =
        IconKit.icon(icon as VectorIcon, contentDescription, modifier ?: EmptyModifier.EMPTY, if (defaults and 8 != 0) 16L else tint, composer as Composer)
}
