// Stand-in for Compose's text layout as the compiled callers name it: TextMeasurer, TextLayoutInput
// (LayoutInput, TextLayoutParams), MultiParagraph (MultiParagraphLayout) with its intrinsics
// (ParagraphIntrinsics), ParagraphInfo (ParagraphEntry), AndroidParagraph (ParagraphText), TextLayout
// (ParagraphLayout, over a real android.text.StaticLayout) and its LayoutHelper (LineHelper), the
// paragraph's lazy word boundary (LazyValue, WordBoundaryCache) and WordIterator (WordScanner), the
// paragraph searches (BinarySearch), ResolvedTextDirection (BidiDirection), TextRange packing
// (RangePacker, TextDefaults), the bounds errors (ErrorHelpers) and the brush painter
// (ParagraphPainter). A text is one paragraph; nothing is drawn.
package unnamed

import android.graphics.Path
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import java.text.BreakIterator
import java.util.Locale
import kotlin.math.ceil

enum class BidiDirection { Ltr, Rtl }

object RangePacker {
    /** A TextRange: start in the high 32 bits, end in the low. */
    @JvmStatic fun pack(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}

object TextDefaults {
    /** TextRange.Zero's start. */
    @JvmField val DEFAULT = 0
}

object ErrorHelpers {
    /** Throws "<message><length><closing>" (the closing bracket passed as its char code). */
    @JvmStatic fun reportOutOfBounds(message: String, length: Int, closing: Int): Nothing =
        throw IllegalArgumentException(message + length + closing.toChar())
}

/** A value made on first use: Kotlin's lazy. */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)

/** LayoutHelper: where a line's visible text ends. */
class LineHelper(@JvmField val layout: Layout) {
    /** The end of the line without its trailing whitespace and line feeds. */
    fun visibleEnd(lineEnd: Int, lineStart: Int): Int {
        var end = lineEnd
        while (end > lineStart && layout.text[end - 1].isWhitespace()) end--
        return end
    }
}

/** TextLayout: one paragraph laid out by a StaticLayout at [width] pixels. */
class ParagraphLayout(text: CharSequence, paint: TextPaint, width: Int) {
    @JvmField val layout: Layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setIncludePad(false).build()
    @JvmField val lineCount = layout.lineCount
    @JvmField val topPadding = 0
    @JvmField val leftPadding = 0f
    @JvmField val rightPadding = 0f
    @JvmField val lineHelper = LazyValue { LineHelper(layout) }

    fun getLineBaseline(line: Int) = (layout.getLineBaseline(line) + topPadding).toFloat()

    fun getLineTop(line: Int) = (layout.getLineTop(line) + topPadding).toFloat()

    fun getLineBottom(line: Int) = (layout.getLineBottom(line) + topPadding).toFloat()

    fun getLineEnd(line: Int) = layout.getLineEnd(line)

    fun getPrimaryHorizontal(offset: Int, upstream: Boolean) = layout.getPrimaryHorizontal(offset)

    fun getSecondaryHorizontal(offset: Int, upstream: Boolean) = layout.getSecondaryHorizontal(offset)

    /** How far a line is moved for its alignment; lines are laid out at the paragraph's width, so none. */
    fun getHorizontalShift(line: Int) = 0f
}

/** WordIterator: word and punctuation boundaries of a paragraph's text. */
class WordScanner(private val text: CharSequence, locale: Locale) {
    @JvmField val breakIterator: Any = BreakIterator.getWordInstance(locale).also { it.setText(text.toString()) }

    fun checkOffset(offset: Int) = require(offset in 0..text.length) { "Invalid offset: $offset. Valid range is [0 , ${text.length}]" }

    private fun isPunctuation(codePoint: Int) = when (Character.getType(codePoint).toByte()) {
        Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.END_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
        Character.INITIAL_QUOTE_PUNCTUATION, Character.OTHER_PUNCTUATION, Character.START_PUNCTUATION -> true
        else -> false
    }

    /** On punctuation. */
    fun startsGroup(offset: Int) = offset in 0 until text.length && isPunctuation(Character.codePointAt(text, offset))

    /** After punctuation. */
    fun endsGroup(offset: Int) = offset in 1..text.length && isPunctuation(Character.codePointBefore(text, offset))

    /** On a letter or digit. */
    fun isInWord(offset: Int) = offset in 0 until text.length && Character.isLetterOrDigit(Character.codePointAt(text, offset))

    /** After a letter or digit. */
    fun isAfterWord(offset: Int) = offset in 1..text.length && Character.isLetterOrDigit(Character.codePointBefore(text, offset))
}

class WordBoundaryCache(text: CharSequence, locale: Locale) {
    @JvmField val wordIterator = WordScanner(text, locale)
}

/** AndroidParagraph: its text, layout and word boundary. */
class ParagraphText(@JvmField val charSequence: CharSequence, @JvmField val textLayout: ParagraphLayout) {
    @JvmField val wordBoundary = LazyValue { WordBoundaryCache(charSequence, Locale.getDefault()) }
}

/** ParagraphInfo: a paragraph and where it sits in the whole text (indices, lines, top and bottom). */
class ParagraphEntry(@JvmField val paragraph: ParagraphText, @JvmField val startIndex: Int, @JvmField val endIndex: Int,
                     @JvmField val startLineIndex: Int, @JvmField val endLineIndex: Int, @JvmField val top: Float, @JvmField val bottom: Float) {
    fun toLocalIndex(index: Int) = index.coerceIn(startIndex, endIndex) - startIndex
}

class ParagraphIntrinsics(@JvmField val annotatedString: StyledText)

/** MultiParagraph (also named MultiParagraphLayout): the paragraphs of a text, stacked. */
open class MultiParagraph(@JvmField val intrinsics: ParagraphIntrinsics, paragraphs: List<ParagraphEntry>, @JvmField val width: Float,
                          @JvmField val didExceedMaxLines: Boolean) {
    @JvmField val paragraphInfoList = ArrayList<Any?>(paragraphs)
    @JvmField val placeholderRects = ArrayList<Any?>()
    @JvmField val height = paragraphs.lastOrNull()?.bottom ?: 0f
    @JvmField val lineCount = paragraphs.lastOrNull()?.endLineIndex ?: 0
    private val length = intrinsics.annotatedString.text.length

    fun requireOffsetInRange(offset: Int) = require(offset in 0 until length) { "offset($offset) is out of bounds [0, $length)" }

    fun requireOffsetInRangeInclusive(offset: Int) = require(offset in 0..length) { "offset($offset) is out of bounds [0, $length]" }

    fun requireLineIndexInRange(line: Int) = require(line in 0 until lineCount) { "lineIndex($line) is out of bounds [0, $lineCount)" }

    /** The outline of the text from [start] until [end] (the layouts' selection paths, each moved to its paragraph's top). */
    fun getPathForRange(start: Int, end: Int): ArcPath {
        val result = PathFactory.create()
        for (info in paragraphInfoList) {
            val entry = info as ParagraphEntry
            if (entry.endIndex <= start || entry.startIndex >= end) continue
            val local = Path()
            entry.paragraph.textLayout.layout.getSelectionPath(entry.toLocalIndex(start), entry.toLocalIndex(end), local)
            local.offset(0f, entry.top)
            result.path.addPath(local)
        }
        return result
    }

    /** Paints the text in [color]; nothing is drawn. */
    fun paint(canvas: DrawCanvas, color: Long, shadow: TextShadow, decoration: TextDecorationStyle, drawStyle: DrawStyleSpec) {
    }
}

class MultiParagraphLayout(intrinsics: ParagraphIntrinsics, paragraphs: List<ParagraphEntry>, width: Float, didExceedMaxLines: Boolean) :
    MultiParagraph(intrinsics, paragraphs, width, didExceedMaxLines)

object ParagraphPainter {
    /** Paints the paragraphs with a brush; nothing is drawn. */
    @JvmStatic fun paintWithBrush(paragraph: MultiParagraph, canvas: DrawCanvas, brush: BrushSpec, alpha: Float, shadow: TextShadow,
                                  decoration: TextDecorationStyle, drawStyle: DrawStyleSpec) {
    }
}

object BinarySearch {
    /** Icons.Filled.Info, built once by its caller (the menu's About row). */
    @JvmField var infoIcon: VectorIcon? = null

    private fun search(list: List<Any?>, compare: (ParagraphEntry) -> Int): Int {
        var low = 0
        var high = list.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val order = compare(list[mid] as ParagraphEntry)
            when {
                order < 0 -> low = mid + 1
                order > 0 -> high = mid - 1
                else -> return mid
            }
        }
        return -(low + 1)
    }

    /** The paragraph holding the character at [index]. */
    @JvmStatic fun findParagraphByIndex(index: Int, list: ArrayList<*>) = search(list) {
        when {
            it.endIndex <= index -> -1
            it.startIndex > index -> 1
            else -> 0
        }
    }

    /** The paragraph holding line [lineIndex]. */
    @JvmStatic fun findParagraphByLineIndex(lineIndex: Int, list: ArrayList<*>) = search(list) {
        when {
            it.endLineIndex <= lineIndex -> -1
            it.startLineIndex > lineIndex -> 1
            else -> 0
        }
    }

    /** The paragraph at vertical position [y]. */
    @JvmStatic fun findParagraphByY(list: ArrayList<*>, y: Float) = search(list) {
        when {
            it.bottom <= y -> -1
            it.top > y -> 1
            else -> 0
        }
    }

    /** HorizontalDivider under this name. */
    @JvmStatic fun e(modifier: Modifier?, thickness: Float, color: Long, composer: ly, changed: Int, defaults: Int) =
        CollectionUtils.divider(modifier, thickness, color, composer as Composer, changed, defaults)
}

/** TextLayoutInput: the text, its style and the overflow (1 Clip, 2 Ellipsis, 3 Visible) it was laid out with. */
open class LayoutInput(@JvmField val text: StyledText, @JvmField val style: TextStyleSpec, @JvmField val overflow: Int) {
    override fun equals(other: Any?) = other is LayoutInput && text.text == other.text.text && style == other.style && overflow == other.overflow

    override fun hashCode() = (text.text.hashCode() * 31 + style.hashCode()) * 31 + overflow

    override fun toString() = "TextLayoutInput(text=$text, overflow=$overflow)"
}

class TextLayoutParams(text: StyledText, style: TextStyleSpec, overflow: Int) : LayoutInput(text, style, overflow)

/** TextMeasurer: lays out a text on one line at a density (px per dp; fonts unscaled). */
class TextMeasurer(private val density: Float) {
    companion object {
        /** TextMeasurer.measure(text, style): the text as one unwrapped paragraph, sized to it. */
        @JvmStatic fun measure(measurer: TextMeasurer, text: String, style: TextStyleSpec): TextLayoutResult {
            val paint = TextPaint()
            val fontSize = Float.fromBits(style.fontSize.toInt())
            if (!fontSize.isNaN()) paint.textSize = fontSize * measurer.density
            val width = ceil(Layout.getDesiredWidth(text, paint)).toInt()
            val layout = ParagraphLayout(text, paint, width)
            val height = layout.getLineBottom(layout.lineCount - 1)
            val entry = ParagraphEntry(ParagraphText(text, layout), 0, text.length, 0, layout.lineCount, 0f, height)
            val styled = StyledText(text)
            val paragraph = MultiParagraphLayout(ParagraphIntrinsics(styled), listOf(entry), width.toFloat(), false)
            return TextLayoutResult(TextLayoutParams(styled, style, 1), paragraph, (width.toLong() shl 32) or ceil(height).toLong())
        }
    }
}
