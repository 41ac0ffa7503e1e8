// Stand-in for Compose's vector icons as the compiled callers name them: ImageVector (VectorIcon)
// and its Builder (IconBuilder), PathBuilder, SolidColor (SolidFill), Color (ColorValue),
// DefaultFillType (VectorDefaults), Icons.Filled.SkipNext (PlaybackIcons) and the cached
// Icons.Filled.Check (IconCache). An icon keeps its name and path commands; nothing is drawn.
package unnamed

class VectorIcon(@JvmField val name: String, @JvmField val paths: List<List<String>>) {
    override fun toString() = name
}

class SolidFill(@JvmField val color: Long)

/** A boxed Color (ColorOps under this name). */
class ColorValue(value: Long) : ColorOps(value) {
    companion object {
        /** Color.Black, packed as Compose packs an sRGB colour. */
        @JvmField val DEFAULT_FILL = 0xFF000000L shl 32

        @JvmStatic fun of(value: Long) = ColorValue(value)
    }
}

object VectorDefaults {
    @JvmField val fillType = 0
}

class PathBuilder(kind: Int) {
    @JvmField val nodes = ArrayList<String>()

    fun moveTo(x: Float, y: Float) { nodes.add("M$x,$y") }
    fun lineTo(x: Float, y: Float) { nodes.add("L$x,$y") }
    fun lineToRelative(dx: Float, dy: Float) { nodes.add("l$dx,$dy") }
    fun close() { nodes.add("Z") }
}

class IconBuilder(private val name: String, autoMirror: Boolean) {
    private val paths = ArrayList<List<String>>()

    fun build() = VectorIcon(name, paths.toList())

    companion object {
        @JvmStatic fun addPath(builder: IconBuilder, nodes: List<String>, fill: SolidFill) {
            builder.paths.add(nodes.toList())
        }
    }
}

object IconCache {
    @JvmField var check: VectorIcon? = null
}

object PlaybackIcons {
    private val skipNext by lazy {
        val path = PathBuilder(1)
        path.moveTo(6f, 18f); path.lineToRelative(8.5f, -6f); path.lineTo(6f, 6f); path.lineToRelative(0f, 12f); path.close()
        path.moveTo(16f, 6f); path.lineToRelative(0f, 12f); path.lineToRelative(2f, 0f); path.lineTo(18f, 6f); path.close()
        val builder = IconBuilder("Filled.SkipNext", false)
        IconBuilder.addPath(builder, path.nodes, SolidFill(ColorValue.DEFAULT_FILL))
        builder.build()
    }

    @JvmStatic fun skipNext(): VectorIcon = skipNext
}

object IconKit {
    /** material3 Icon: a node showing the icon, whose text is its content description. */
    @JvmStatic fun icon(icon: VectorIcon, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer) {
        emitNode(composer, LayoutPolicy("Icon", null, null), modifier) {
            NodeUpdater.set(composer, NodeOpsCompanion.setText, contentDescription)
            NodeUpdater.set(composer, NodeOpsCompanion.setTextColor, tint)
        }
    }
}

/** Icons.Filled.PlayArrow, Pause and Favorite, by name only. */
object MediaIcons {
    @JvmField val play = VectorIcon("Filled.PlayArrow", emptyList())
    @JvmField val pause = VectorIcon("Filled.Pause", emptyList())
    @JvmField val favorite = VectorIcon("Filled.Favorite", emptyList())
}
