// Stand-in for Compose's text pieces as the compiled callers name them: material3 Text (TextKit.text,
// TextLabel, TextLabels), stringResource (ResourceText), Typography (TypeScale, TypeLocals), TextStyle
// (TextStyleSpec, and TextFormat and TextAppearance with the copy-with-defaults the callers call),
// AnnotatedString (StyledText, RichText) and its Builder (RichTextBuilder), SpanStyle (TextSpanStyle,
// SpanFormat), TextDecoration (TextDecorationStyle, SpanDecorations), Shadow (TextShadow),
// TextForegroundStyle (ForegroundStyle), AnnotatedString.Range (StyleRange) and an annotation range
// (TextAnnotation). Text becomes a node holding the string; nothing is drawn.
package unnamed

/** TextUnit.Unspecified as Compose packs it. */
private const val UNSPECIFIED_UNIT = 0x7FC00000L

class TextDecorationStyle private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val NONE = TextDecorationStyle("None")
        @JvmField val Underline = TextDecorationStyle("Underline")
        @JvmField val LineThrough = TextDecorationStyle("LineThrough")
    }
}

class TextShadow(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float) {
    companion object {
        @JvmField val NONE = TextShadow(ColorOps.defaultColor, 0L, 0f)
    }
}

/** TextForegroundStyle: the colour (or brush) text is painted with. */
open class ForegroundStyle(private val color: Long) {
    open fun color() = color

    fun alpha() = ColorOps.alpha(color)

    open fun brush(): BrushSpec? = null

    companion object {
        @JvmStatic fun of(color: Long) = if (color == 16L) UnspecifiedForeground else ForegroundStyle(color)
    }
}

object UnspecifiedForeground : ForegroundStyle(16L)

/**
 * SpanStyle: the colour, font size, decoration and shadow a span gives its range (the other
 * arguments are kept by no caller). Bit n of the defaults mask gives argument n its default.
 */
open class TextSpanStyle(color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
                         fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?,
                         background: Long, textDecoration: TextDecorationStyle?, shadow: TextShadow?, defaults: Int) {
    @JvmField val color = if (defaults and 1 != 0) 16L else color
    @JvmField val fontSize = if (defaults and 2 != 0) UNSPECIFIED_UNIT else fontSize
    @JvmField val textDecoration = if (defaults and 0x1000 != 0) null else textDecoration
    @JvmField val shadow = if (defaults and 0x2000 != 0) null else shadow
    @JvmField val foreground = ForegroundStyle.of(this.color)
    @JvmField val drawStyle: DrawStyleSpec? = null
}

/** SpanStyle under the other name the callers give it. */
class SpanFormat(color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
                 fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?,
                 background: Long, decoration: TextDecorationStyle?, shadow: TextShadow?, defaults: Int) :
    TextSpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift,
        geometricTransform, localeList, background, decoration, shadow, defaults)

/**
 * TextStyle as its callers build it: colour, font size, weight, letter spacing, alignment and line
 * height, with the full defaults mask (bit 0 colour, 1 font size, 2 weight, 7 letter spacing, 15
 * alignment, 17 line height). Colours are packed as Compose packs them (16 is Color.Unspecified).
 */
open class TextStyleSpec(color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, textAlign: Int, lineHeight: Long, defaults: Int) {
    @JvmField val spanStyle = TextSpanStyle(color, fontSize, fontWeight, null, null, null, null, letterSpacing, null, null, null, 0L, null,
        null, defaults and 0x3FFF)
    @JvmField val color = spanStyle.color
    @JvmField val fontSize = spanStyle.fontSize
    @JvmField val textAlign = if (defaults and 0x8000 != 0) 0 else textAlign
    @JvmField val lineHeight = if (defaults and 0x20000 != 0) UNSPECIFIED_UNIT else lineHeight

    fun color() = color
}

/** Text style: colour and font size. */
open class TextFormat(color: Long, fontSize: Long) : TextStyleSpec(color, fontSize, null, 0L, 0, 0L, 3.inv()) {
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
    @JvmField val emphasis = TextDecorationStyle.Underline
}

class TextAnnotation(@JvmField val start: Int, @JvmField val end: Int, @JvmField val item: String, @JvmField val tag: String)

/** AnnotatedString.Range of a span style, as the builder makes it. */
class SpanRange(@JvmField val style: SpanFormat, start: Int, end: Int) : StyleRange(start, end, style)

/** AnnotatedString as the callers that read only its text name it; [content] is the text under its other name. */
open class StyledText(@JvmField val text: String) : AnnotatedText {
    @JvmField val content = text

    override fun toString() = text
}

class RichText(text: String, @JvmField val spans: List<SpanRange>, @JvmField val annotations: List<TextAnnotation>) : AnnotatedString(text)

/** AnnotatedString.Range: an item (a span style, an annotation) over start until end. */
open class StyleRange(@JvmField val start: Int, @JvmField val end: Int, @JvmField val item: Any?) {
    override fun equals(other: Any?) = other is StyleRange && start == other.start && end == other.end && item == other.item

    override fun hashCode() = (start * 31 + end) * 31 + item.hashCode()

    override fun toString() = "Range(item=$item, start=$start, end=$end)"
}

open class RichTextBuilder {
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

    /** The length of the text built so far. */
    val length: Int get() = text.length
}

/** TextStyle as other compiled callers name it. */
class TextAppearance(color: Long, fontSize: Long) : TextFormat(color, fontSize)

/** material3's Typography, as far as the callers read it. */
class TypeScale(@JvmField val titleStyle: TextAppearance) : TypographyValues() {
    /** titleSmall and bodySmall: a settings section's header and a note under it. */
    @JvmField val sectionStyle = TextStyle(16L, Utils.sp(14))
    @JvmField val noteStyle = TextStyle(16L, Utils.sp(12))
}

object TypeLocals {
    /** MaterialTheme.typography (LocalTypography). */
    @JvmField val TYPE_SCALE = CompositionLocal { TypeScale(TextAppearance(16L, Utils.sp(14))) }
}

/** material3 Text as other compiled callers name it (also Label, which extends it). */
open class TextLabel {
    companion object {
        @JvmStatic fun render(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
                              textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                              style: TextFormat?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
            TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, defaults)
    }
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
