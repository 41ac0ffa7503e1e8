// Stand-ins for the Compose pieces ComposableScreenLambda.java and the first commit's ImageVector
// (TextStyleKey.java) call under these names: material3's Text and Icon (TextComposables,
// IconComposables), two material icons by name (IconProvider), DefaultFillType (PathDefaults), the
// path nodes RelativeHorizontalTo and RelativeVerticalTo (HorizontalLineNode, VerticalLineNode), an
// ImageVector's root group (GroupNode), the lock of its id counter (ValueStore), and the equality and
// hash steps of Dp, Color and a data class (Dimensions, ColorValues, HashMix). Nothing is drawn.
package unnamed

/** material3 Text under this name (TextKit.text). */
object TextComposables {
    @JvmStatic fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
                        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                        style: TextFormat?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines,
            minLines, style, composer, changed, changed1, defaults)
}

/** material3 Icon under this name (IconImage.render). */
object IconComposables {
    @JvmStatic fun icon(icon: VectorImage, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        IconImage.render(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

/** Icons.Filled.Info, by name only. */
object IconProvider {
    private val info = VectorIcon("Filled.Info", emptyList())

    @JvmStatic fun icon() = info
}

object PathDefaults {
    @JvmField val fillType = VectorDefaults.fillType
}

/** PathNode.RelativeHorizontalTo as the callers build it by hand (kind: R8's case number). */
class HorizontalLineNode(@JvmField val kind: Int) {
    @JvmField var dx = 0f

    override fun toString() = "h$dx"
}

/** PathNode.RelativeVerticalTo as the callers build it by hand. */
class VerticalLineNode(@JvmField val kind: Int) {
    @JvmField var dy = 0f

    override fun toString() = "v$dy"
}

/** An ImageVector's root VectorGroup: its paths' commands. */
class GroupNode(@JvmField val paths: List<List<String>>) {
    override fun equals(other: Any?) = other is GroupNode && paths == other.paths

    override fun hashCode() = paths.hashCode()
}

/** The lock ImageVector's id counter is taken under (kind: R8's case number). */
class ValueStore(@JvmField val kind: Int)

/** Dp.equals on the unboxed values. */
object Dimensions {
    @JvmStatic fun equal(first: Float, second: Float) = first.compareTo(second) == 0
}

/** Color.equals on the packed values. */
object ColorValues {
    @JvmStatic fun equal(first: Long, second: Long) = first == second
}

/** The hashCode steps of a data class: (hash + value.hashCode()) * multiplier. */
object HashMix {
    @JvmStatic fun mixFloat(value: Float, hash: Int, multiplier: Int) = (hash + value.hashCode()) * multiplier

    @JvmStatic fun mixInt(value: Int, hash: Int, multiplier: Int) = (hash + value) * multiplier
}
