// Stand-in for Compose's Composer.Empty under the name Sentinels.EMPTY.
package unnamed

object Sentinels {
    @JvmField val EMPTY = EmptyMarker
}
