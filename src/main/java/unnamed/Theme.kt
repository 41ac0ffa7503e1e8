package unnamed

/** A colour packed as Compose packs an sRGB colour: its ARGB in the high 32 bits. */
private fun color(argb: Long): Long = argb shl 32

/** The status indicator's colours (text and dot). */
object StatusColors {
    @JvmField val searching = color(0xFFFFB300)
    @JvmField val matched = color(0xFF43A047)
    @JvmField val close = color(0xFFFDD835)
    @JvmField val idle = color(0xFF9E9E9E)
    @JvmField val alert = color(0xFFE53935)
}

/** The triage buttons' gradients: start and end colours of Skip, Keep and Like. */
object ActionColors {
    @JvmField val skipStart = color(0xFF757575)
    @JvmField val skipEnd = color(0xFF424242)
    @JvmField val keepStart = color(0xFF66BB6A)
    @JvmField val keepEnd = color(0xFF2E7D32)
    @JvmField val likeStart = color(0xFFEC407A)
    @JvmField val likeEnd = color(0xFFAD1457)
}

/** The app's text styles. */
class TextStyles(
    @JvmField val statusStyle: TextFormat,
    @JvmField val detailStyle: TextFormat,
    @JvmField val titleStyle: TextFormat,
    @JvmField val summaryStyle: TextFormat,
)

object TextStyleLocals {
    @JvmField val current = CompositionLocal {
        TextStyles(TextFormat(16L, Utils.sp(18)), TextFormat(16L, Utils.sp(14)), TextFormat(16L, Utils.sp(22)), TextFormat(16L, Utils.sp(14)))
    }
}

/** The app's colours under the name the triage-mode section reads them by: its accent. */
open class OneUiColors(@JvmField val accent: Long)

object ColorsLocal {
    @JvmField val KEY = PaletteLocals.current
}

/** The app's colours under the name ComposableScreenLambda reads them by: text of what is unavailable. */
open class ColorPalette(@JvmField val dimmedText: Long, accent: Long) : OneUiColors(accent)

/** The app's colours as the screens read them, and the BPM chart's. */
class Palette(@JvmField val secondaryText: Long, accent: Long) : ColorPalette(secondaryText, accent) {
    /** The settings' section headers. */
    @JvmField val primary = accent

    /** What is off or inactive. */
    @JvmField val muted = secondaryText

    companion object {
        @JvmField val axisLine = color(0xFF616161)
        @JvmField val labelText = color(0xFF9E9E9E)
        /** The cadence markers' lines and dots (on their dark rings). */
        @JvmField val foreground = color(0xFFFFFFFF)
    }
}

object PaletteLocals {
    @JvmField val current = CompositionLocal { Palette(color(0xFF757575), color(0xFF1E88E5)) }

    @JvmField val palette = current
}
