/*
 * Wraps an Android Layout and adjusts its vertical metrics for padding, a bottom margin and
 * optional font metrics on the last line. It also shifts horizontal positions on the last line by
 * extra offsets. Line lookups are clamped to lineCount. The word iterator and the per-paragraph
 * helper are built on first use and cached in fields; later calls return the cached object while
 * the field is set.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.invoke.VarHandle;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;

public final class TruncatedTextLayout {
    public TextPaint paint;
    public WordBoundary segments;
    public Rect bounds;
    public TextUtils.TruncateAt ellipsize;
    public Layout layout;
    public LineHeightMark[] spans;
    public int topPadding;
    public int bottomPadding;
    public int bottomMargin;
    public boolean includePad;
    public ParagraphHelper lineMetrics;
    public boolean useLineBottom;
    public float extraTop;
    public float extraBottom;
    public Paint.FontMetricsInt fontMetrics;
    public int lineCount;

    public final int getLineEndVisible(int line) {
        Layout layout = this.layout;
        ThreadLocal scratch = LayoutCompat.SCRATCH;

        // An END-ellipsized line counts as running to the end of the whole text. For example, a
        // 100-character text whose last line is cut at END gives 100, not that line's layout end.
        if (layout.getEllipsisCount(line) > 0 && this.ellipsize == TextUtils.TruncateAt.END) {
            return layout.getText().length();
        }

        return layout.getLineEnd(line);
    }

    public final float getLineHeight(int line) {
        return this.getLineBottomWithPadding(line) - this.getLineTopWithPadding(line);
    }

    public final float getLineTopWithPadding(int lineIndex) {
        return (float) layout.getLineTop(lineIndex) + (lineIndex == 0 ? 0 : topPadding);
    }

    public final float getLineBottomWithPadding(int line) {
        Layout layout = this.layout;
        Paint.FontMetricsInt metrics = this.fontMetrics;
        int count = this.lineCount;
        // On the last line, when fontMetrics is set, the bottom is the previous line's bottom plus
        // metrics.bottom, without either padding.
        if (line == count - 1 && metrics != null) {
            return (float) layout.getLineBottom(line - 1) + metrics.bottom;
        }
        // Otherwise topPadding is added to every line, and bottomPadding only to the last.
        return (float) topPadding + layout.getLineBottom(line) + (line == count - 1 ? bottomPadding : 0);
    }

    public final int getHeight() {
        // useLineBottom measures to the last line's bottom instead of the layout height.
        int layoutHeight = this.useLineBottom ? this.layout.getLineBottom(this.lineCount - 1) : this.layout.getHeight();

        return layoutHeight + this.topPadding + this.bottomPadding + this.bottomMargin;
    }

    public final float getLineBaseline(int lineIndex) {
        Paint.FontMetricsInt metrics = fontMetrics;
        return topPadding + (lineIndex == lineCount - 1 && metrics != null
                ? getLineTopWithPadding(lineIndex) - metrics.ascent
                : layout.getLineBaseline(lineIndex));
    }

    public final int getLineForOffset(int offset) {
        int count = this.lineCount;
        // With no lines, 0 is returned without asking the layout.
        if (count <= 0) {
            return 0;
        }
        int line = layout.getLineForOffset(offset);
        if (line > count - 1) {
            return count - 1;
        }
        return line;
    }

    public final float getSecondaryHorizontal(int offset, boolean upstream) {
        float horizontal = this.getLineMetrics().horizontal(offset, false, upstream);
        return this.getLineExtra(this.getLineForOffset(offset)) + horizontal;
    }

    public final float getLineExtra(int lineIndex) {
        // extraTop and extraBottom together shift only last-line x positions, which both
        // horizontal getters add.
        if (lineIndex == this.lineCount - 1) {
            return this.extraTop + this.extraBottom;
        }
        return 0.0F;
    }

    public final WordBoundary getWordIterator() {
        Layout layout = this.layout;
        WordBoundary current = this.segments;
        if (current != null) {
            return current;
        }
        CharSequence text = layout.getText();
        int length = layout.getText().length();
        Locale locale = this.paint.getTextLocale();
        WordBoundary boundary = new WordBoundary((byte) 2);
        boundary.text = text;
        if (text.length() < 0) {
            ArgChecks.illegalArgument("input start index is outside the CharSequence");
        }
        if (length < 0 || length > text.length()) {
            ArgChecks.illegalArgument("input end index is outside the CharSequence");
        }
        // Word breaks follow the paint's text locale at the time of the first call.
        BreakIterator wordInstance = BreakIterator.getWordInstance(locale);
        boundary.iterator = wordInstance;
        // The window runs from 0 to the text end: max(0, -50) is 0, and length + 50 is clipped
        // back to length.
        boundary.start = Math.max(0, -50);
        boundary.end = Math.min(text.length(), length + 50);
        wordInstance.setText(new TextCharIterator(text, length));
        VarHandle.storeStoreFence();
        this.segments = boundary;
        return boundary;
    }

    public final float getPrimaryHorizontal(int offset, boolean upstream) {
        float horizontal = this.getLineMetrics().horizontal(offset, true, upstream);
        return this.getLineExtra(this.getLineForOffset(offset)) + horizontal;
    }

    public final ParagraphHelper getLineMetrics() {
        ParagraphHelper current = this.lineMetrics;
        if (current == null) {
            Layout layout = this.layout;
            ParagraphHelper helper = new ParagraphHelper(0);
            helper.layout = layout;
            ArrayList paragraphEnds = new ArrayList<>();
            int index = 0;
            int end = 0;
            // Collect the end offset of every paragraph, each one just past its line break.
            do {
                // Each end is one past its newline, and the last paragraph ends at the text
                // length. For example, a, b, newline, c, d gives ends 3 and 5, while text ending
                // in a newline adds no empty trailing paragraph.
                end = TextSearch.indexOf(layout.getText(), '\n', end, 4);
                if (end < 0) {
                    end = layout.getText().length();
                } else {
                    end++;
                }
                paragraphEnds.add(Integer.valueOf(end));
            } while (end < layout.getText().length());
            helper.paragraphEnds = paragraphEnds;
            int size = paragraphEnds.size();
            // Each paragraph gets one null bidi slot and one false flag, sized to match
            // paragraphEnds.
            ArrayList bidiCache = new ArrayList<>(size);
            for (; index < size; index++) {
                bidiCache.add(null);
            }
            helper.paragraphBidi = bidiCache;
            helper.paragraphFlags = new boolean[paragraphEnds.size()];
            paragraphEnds.size();
            VarHandle.storeStoreFence();
            this.lineMetrics = helper;
            return helper;
        }
        return current;
    }
}
