// Stand-in for the app's duration text under the name FloatBoxer (R8 merged it with Kotlin's boxing
// of floats): a duration in ms as minutes and seconds ("1:30").
package unnamed

object FloatBoxer {
    @JvmStatic fun formatDuration(ms: Long): String {
        val seconds = ms.coerceAtLeast(0L) / 1000
        return String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
    }
}
