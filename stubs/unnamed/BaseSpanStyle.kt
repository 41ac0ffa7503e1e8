// Stand-in for a name the first commit gives several Compose pieces: Icons.Filled.Delete (its static
// helpers) and the base class that PlaylistBpmViewModel, PackedValueBase and SpanBase extend (an open class with
// no members of its own, as they use it).
package unnamed

open class BaseSpanStyle {
    companion object {
        private val clear = VectorIcon("Filled.Delete", emptyList())

        /** Icons.Filled.Delete, by name only. */
        @JvmStatic fun clearIcon() = clear

        @JvmStatic fun deleteIcon() = clear
    }
}
