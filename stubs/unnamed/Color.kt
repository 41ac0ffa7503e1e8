// Stand-in for Compose's Color companion under the name Color: Unspecified, packed as Compose packs it (16).
package unnamed

object Color {
    @JvmField val Unspecified = 16L
}
