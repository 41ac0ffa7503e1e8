// Stand-in for Compose's text pieces as the compiled callers name them: material3 Text (TextKit.text,
// TextLabel, TextLabels), stringResource (ResourceText), Typography (TypeScale, TypeLocals), TextStyle
// (TextFormat, TextAppearance, with the copy-with-defaults the callers call), AnnotatedString and its
// Builder (RichText, RichTextBuilder), SpanStyle (SpanFormat), TextDecoration (SpanDecorations) and
// an annotation range (TextAnnotation). Text becomes a node holding the string; nothing is drawn.
package unnamed

/** Text style: colour and font size as Compose packs them (16 is Color.Unspecified). */
open class TextFormat(@JvmField val color: Long, @JvmField val fontSize: Long) {
    companion object {
        /** TextStyle.copy with a defaults mask: bit 0 keeps the colour, bit 1 the font size. */
        @JvmStatic fun copy(style: TextFormat, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long,
                            lineHeight: Long, textDecoration: Any?, defaults: Int) =
            TextFormat(if (defaults and 1 == 0) color else style.color, if (defaults and 2 == 0) fontSize else style.fontSize)
    }
}

object TextKit {
    /** material3 Text: a node with the text and its colour (the given one unless bit 2 of the defaults mask is set). */
    @JvmStatic fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
                        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                        style: TextFormat?, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        val textColor = if (defaults and 4 == 0) color else style?.color ?: 16L
        emitNode(composer, null, modifier ?: EmptyModifier.EMPTY) {
            NodeUpdater.set(composer, NodeOpsCompanion.setText, text)
            NodeUpdater.set(composer, NodeOpsCompanion.setTextColor, textColor)
        }
    }
}

object SpanDecorations {
    @JvmField val emphasis: Any = "Underline"
}

/** Span style: the colour and decoration a span gives its range (the other arguments are defaults). */
class SpanFormat(@JvmField val color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
                 fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?,
                 background: Long, @JvmField val decoration: Any?, shadow: Any?, defaults: Int)

class TextAnnotation(@JvmField val start: Int, @JvmField val end: Int, @JvmField val item: String, @JvmField val tag: String)

class SpanRange(@JvmField val style: SpanFormat, @JvmField val start: Int, @JvmField val end: Int)

class RichText(@JvmField val text: String, @JvmField val spans: List<SpanRange>, @JvmField val annotations: List<TextAnnotation>) {
    override fun toString() = text
}

class RichTextBuilder {
    private val text = StringBuilder()
    private val spans = ArrayList<SpanRange>()
    @JvmField val annotations = ArrayList<TextAnnotation>()

    fun append(value: String) {
        text.append(value)
    }

    fun addStyle(style: SpanFormat, start: Int, end: Int) {
        spans.add(SpanRange(style, start, end))
    }

    fun build() = RichText(text.toString(), spans.toList(), annotations.toList())
}

/** TextStyle as other compiled callers name it. */
class TextAppearance(color: Long, fontSize: Long) : TextFormat(color, fontSize)

/** material3's Typography, as far as the callers read it. */
class TypeScale(@JvmField val titleStyle: TextAppearance)

object TypeLocals {
    /** Sizes as Compose packs sp: the unit (sp) in the high bits, the float's bits in the low ones. */
    private fun sp(size: Float): Long = (1L shl 32) or (size.toRawBits().toLong() and 0xFFFFFFFFL)

    /** MaterialTheme.typography (LocalTypography). */
    @JvmField val TYPE_SCALE = CompositionLocal { TypeScale(TextAppearance(16L, sp(14f))) }
}

/** material3 Text as other compiled callers name it. */
object TextLabel {
    @JvmStatic fun render(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
                          textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                          style: TextFormat?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
            maxLines, minLines, style, composer, changed, changed1, defaults)
}

/** material3 Text with a font family, as other compiled callers call it. */
object TextLabels {
    @JvmStatic fun render(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
                          fontWeight: Any?, fontFamily: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
                          minLines: Int, style: TextFormat?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int) =
        TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, null, lineHeight, overflow, softWrap,
            maxLines, minLines, style, composer as Composer, changed, changed1, defaults)
}

/** stringResource(id). */
object ResourceText {
    @JvmStatic fun string(id: Int, composer: UiComposer): String =
        (composer.consume(AndroidLocals.LocalContext) as android.content.Context).resources.getString(id)
}
