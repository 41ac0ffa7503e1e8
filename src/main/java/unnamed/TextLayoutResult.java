/*
 * Answers geometry and text-position queries over text laid out as a stack of paragraphs. Each
 * query follows the same path: it picks a ParagraphEntry from multiParagraph's paragraph list by
 * character offset, line index or y position, and converts the global value to the paragraph's
 * local one. It then asks that paragraph's Android Layout and shifts the answer back by the
 * entry's startIndex, startLineIndex or top. The constructor computes the two baselines once; the
 * other fields come straight from its arguments.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

import java.text.BreakIterator;
import java.util.ArrayList;

public final class TextLayoutResult {
    public final TextLayoutParams layoutInput;
    public final MultiParagraphLayout multiParagraph;
    /**
     * Packed layout size: width as an int in the high 32 bits and height as an int in the low 32
     * bits, as didOverflow reads it.
     */
    public final long size;
    public final float firstBaseline;
    public final float lastBaseline;
    public final ArrayList placeholderRects;

    public TextLayoutResult(TextLayoutParams layoutInput, MultiParagraphLayout multiParagraph, long size) {
        super();
        this.layoutInput = layoutInput;
        this.multiParagraph = multiParagraph;
        this.size = size;

        // Both baselines stay 0 when there are no paragraphs.
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        boolean empty = paragraphInfoList.isEmpty();
        float f = 0.0f;
        float firstBaseline = empty ? 0.0f : ((ParagraphLayout) ((ParagraphEntry) paragraphInfoList.get(0)).paragraph.textLayout).getLineBaseline(0);
        this.firstBaseline = firstBaseline;
        if (!paragraphInfoList.isEmpty()) {
            ParagraphEntry lastParagraphInfo = (ParagraphEntry) CollectionUtils.last(paragraphInfoList);
            ParagraphLayout layout = (ParagraphLayout) lastParagraphInfo.paragraph.textLayout;
            // The last baseline is the last line of the last paragraph, shifted down by that
            // paragraph's top: a baseline of 14 in a paragraph whose top is 40 gives 54.
            f = layout.getLineBaseline(layout.lineCount - 1);
            f += (lastParagraphInfo.top);
        }

        this.lastBaseline = f;
        // This holds the same list object as multiParagraph, not a copy.
        this.placeholderRects = multiParagraph.placeholderRects;
    }


    public final BidiDirection getBidiRunDirection(int offset) {
        BidiDirection result;
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        // Offsets from 0 up to and including the text length are accepted. The length itself means
        // the position after the last character, so it goes to the last paragraph instead of
        // through the binary search.
        multiParagraph.requireOffsetInRangeInclusive(offset);
        int paragraphIndex = 0;
        int length = ((StyledText) multiParagraph.intrinsics.annotatedString).text.length();
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        if (offset == length) {
            paragraphIndex = ListUtils.lastIndex(paragraphInfoList);
        } else {
            paragraphIndex = BinarySearch.findParagraphByIndex(offset, paragraphInfoList);
        }

        ParagraphEntry paragraphInfo = (ParagraphEntry) paragraphInfoList.get(paragraphIndex);
        ParagraphText paragraph = paragraphInfo.paragraph;
        int localOffset = paragraphInfo.toLocalIndex(offset);
        ParagraphLayout textLayout = (ParagraphLayout) paragraph.textLayout;
        // The direction comes from the single character at the local offset, not from its
        // paragraph.
        final boolean rtlChar = textLayout.layout.isRtlCharAt(localOffset);

        if (rtlChar) {
            result = BidiDirection.Rtl;
        } else {
            result = BidiDirection.Ltr;
        }
        return result;
    }
    
    public final Rect2 getBoundingBox(int offset) {
        Rect2 result;
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        // Unlike the cursor and direction queries, the offset must name an actual character, so
        // the text length itself is rejected.
        multiParagraph.requireOffsetInRange(offset);
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        ParagraphEntry paragraphInfo = (ParagraphEntry) paragraphInfoList.get(BinarySearch.findParagraphByIndex(offset, paragraphInfoList));
        ParagraphText paragraph = paragraphInfo.paragraph;
        int localOffset = paragraphInfo.toLocalIndex(offset);
        CharSequence charSequence = (CharSequence) paragraph.charSequence;
        // The local offset must fall inside this paragraph's characters. Otherwise the error
        // helper is called and, if it returns, the result is null.
        if ((localOffset < 0) || localOffset >= charSequence.length()) {
            ErrorHelpers.reportOutOfBounds(versions.formatIndex(localOffset, "offset(", ") is out of bounds [0,"), charSequence.length(), 41);
            result = null;
        } else {
            ParagraphLayout textLayout = (ParagraphLayout) paragraph.textLayout;
            Layout layout = textLayout.layout;
            final int line = layout.getLineForOffset(localOffset);
            float textTop = textLayout.getLineTop(line);
            float textBottom = textLayout.getLineBottom(line);
            // Layout reports 1 for a left-to-right paragraph.
            boolean ltrParagraph = layout.getParagraphDirection(line) == 1;
            boolean rtlChar = layout.isRtlCharAt(localOffset);
            float textLeft;
            float textRight;
            // The four cases pick which horizontal query to use and which edge the offset gives.
            // In a left-to-right paragraph, an LTR character uses primary positions with the
            // offset as its left edge, while an RTL character uses secondary positions with the
            // offset as its right edge. In a right-to-left paragraph this flips: RTL characters
            // use primary positions and LTR characters use secondary ones. The call at offset + 1
            // gives the opposite edge.
            if (ltrParagraph && !rtlChar) {
                textLeft = textLayout.getPrimaryHorizontal(localOffset, false);
                textRight = textLayout.getPrimaryHorizontal(localOffset + 1, true);
            } else if (ltrParagraph && rtlChar) {
                textRight = textLayout.getSecondaryHorizontal(localOffset, false);
                textLeft = textLayout.getSecondaryHorizontal(localOffset + 1, true);
            } else if (rtlChar) {
                textRight = textLayout.getPrimaryHorizontal(localOffset, false);
                textLeft = textLayout.getPrimaryHorizontal(localOffset + 1, true);
            } else {
                textLeft = textLayout.getSecondaryHorizontal(localOffset, false);
                textRight = textLayout.getSecondaryHorizontal(localOffset + 1, true);
            }
            RectF boundingBox = new RectF(textLeft, textTop, textRight, textBottom);
            float left = boundingBox.left;
            float top = boundingBox.top;
            float right = boundingBox.right;
            float bottom = boundingBox.bottom;

            // Only a vertical shift is applied: x stays 0 and y is the paragraph top, so a box
            // with top 2 in a paragraph at top 100 ends up with top 102.
            long paragraphOffset = OffsetFactory.makeOffset(0.0F, paragraphInfo.top);
            result = new Rect2(PackedOffset.getX(paragraphOffset) + left,
                    PackedOffset.getY(paragraphOffset) + top,
                    PackedOffset.getX(paragraphOffset) + right,
                    PackedOffset.getY(paragraphOffset) + bottom);
        }
        return result;
    }

    public final Rect2 getCursorRect(int offset) {
        Rect2 result;
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        // The inclusive check lets the cursor sit after the last character of the text.
        multiParagraph.requireOffsetInRangeInclusive(offset);
        int length = ((StyledText) multiParagraph.intrinsics.annotatedString).text.length();
        int paragraphIndex = 0;
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        paragraphIndex = (offset == length) ? ListUtils.lastIndex(paragraphInfoList) : BinarySearch.findParagraphByIndex(offset, paragraphInfoList);
        ParagraphEntry paragraphInfo = (ParagraphEntry) paragraphInfoList.get(paragraphIndex);
        ParagraphText paragraph = paragraphInfo.paragraph;
        int localOffset = paragraphInfo.toLocalIndex(offset);
        CharSequence charSequence = (CharSequence) paragraph.charSequence;
        ParagraphLayout textLayout = (ParagraphLayout) paragraph.textLayout;
        // Here the local offset may equal the paragraph length, so a cursor can sit at the end of
        // a paragraph.
        if ((localOffset < 0) || (localOffset > charSequence.length())) {
            ErrorHelpers.reportOutOfBounds(versions.formatIndex(localOffset, "offset(", ") is out of bounds [0,"), charSequence.length(), 93);
            result = null;
        } else {
            // The cursor is a zero-width rectangle: left and right are both the primary horizontal
            // position, and top and bottom are the line's bounds, all shifted down by the
            // paragraph top.
            final float primaryHorizontal = textLayout.getPrimaryHorizontal(localOffset, false);
            int line = textLayout.layout.getLineForOffset(localOffset);
            float f = textLayout.getLineTop(line);
            float f2 = textLayout.getLineBottom(line);

            long paragraphOffset = OffsetFactory.makeOffset(0.0F, paragraphInfo.top);
            result = new Rect2(PackedOffset.getX(paragraphOffset) + primaryHorizontal,
                    PackedOffset.getY(paragraphOffset) + f,
                    PackedOffset.getX(paragraphOffset) + primaryHorizontal,
                    PackedOffset.getY(paragraphOffset) + f2);
        }
        return result;
    }

    public final boolean didOverflow() {
        // True when the laid-out width or height is smaller than what the paragraphs need, or when
        // lines were cut off at the maximum. For example, a width of 100 against a paragraph width
        // of 120 reports overflow.
        long l = this.size;
        int height = (int) (l & 0xFFFFFFFFL);
        int width = (int) (l >> 32);
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        return  (width < multiParagraph.width) || (multiParagraph.didExceedMaxLines || height < multiParagraph.height);
    }

    public final float getLineBottom(int lineIndex) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        multiParagraph.requireLineIndexInRange(lineIndex);
        ArrayList list = multiParagraph.paragraphInfoList;
        ParagraphEntry paragraphInfo = (ParagraphEntry) list.get(BinarySearch.findParagraphByLineIndex(lineIndex, list));
        ParagraphText paragraph = paragraphInfo.paragraph;
        lineIndex -= paragraphInfo.startLineIndex;
        float td = paragraphInfo.top;
        float bottom = ((ParagraphLayout) paragraph.textLayout).getLineBottom(lineIndex);
        return bottom + td;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // layoutInput and placeholderRects are compared through Strings2.areEqual, while
        // multiParagraph must be the very same object. Results from two separate layouts are
        // therefore unequal even when their values match.
        if (this != other) {
            if (other instanceof TextLayoutResult) {
                TextLayoutResult textLayoutResult = (TextLayoutResult)other;
                TextLayoutParams layoutInput = textLayoutResult.layoutInput;
                result = Strings2.areEqual(this.layoutInput, layoutInput);
                if (result) {
                    if (this.multiParagraph != textLayoutResult.multiParagraph) {
                        return false;
                    }
                    if (SizeUtils.equalsPacked(this.size, textLayoutResult.size)
                            && (this.firstBaseline == textLayoutResult.firstBaseline)
                            && (this.lastBaseline == textLayoutResult.lastBaseline)
                            && (Strings2.areEqual(placeholderRects, textLayoutResult.placeholderRects))) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    public final int getEndOffset(int lineIndex, boolean visibleEnd) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        multiParagraph.requireLineIndexInRange(lineIndex);
        ArrayList list = multiParagraph.paragraphInfoList;
        ParagraphEntry paragraphInfo = (ParagraphEntry) list.get(BinarySearch.findParagraphByLineIndex(lineIndex, list));
        ParagraphText paragraph = paragraphInfo.paragraph;
        int localLine = lineIndex - paragraphInfo.startLineIndex;
        ParagraphLayout textLayout = (ParagraphLayout) paragraph.textLayout;
        int lineEnd;
        // With visibleEnd, an ellipsized line ends where its ellipsis starts: a line starting at
        // 20 with ellipsis start 7 ends at 27. When the ellipsis start is 0, the LineHelper held
        // by the paragraph layout trims the end between the line's start and end instead.
        if (visibleEnd) {
            Layout layout = textLayout.layout;
            if (layout.getEllipsisStart(localLine) == 0) {
                LineHelper helper = (LineHelper) textLayout.lineHelper.getValue();
                Layout helperLayout = helper.layout;
                lineEnd = helper.visibleEnd(helperLayout.getLineEnd(localLine), helperLayout.getLineStart(localLine));
            } else {
                int lineStart = layout.getLineStart(localLine);
                lineEnd = layout.getEllipsisStart(localLine) + lineStart;
            }
        } else {
            lineEnd = textLayout.getLineEnd(localLine);
        }
        // Adding the paragraph's start index turns the paragraph-local end into a global offset.
        return lineEnd + paragraphInfo.startIndex;
    }

    public final int getLineForOffset(int offset) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        int length = ((StyledText) multiParagraph.intrinsics.annotatedString).text.length();
        int paragraphIndex = 0;
        // There is no range check here. Offsets at or past the text length go to the last
        // paragraph and negative ones go to the first, so out-of-range offsets are clamped rather
        // than rejected.
        if (offset >= length) {
            paragraphIndex = ListUtils.lastIndex(paragraphInfoList);
        } else if (offset < 0) {
            paragraphIndex = 0;
        } else {
            paragraphIndex = BinarySearch.findParagraphByIndex(offset, paragraphInfoList);
        }

        ParagraphEntry paragraphInfo = (ParagraphEntry) paragraphInfoList.get(paragraphIndex);
        ParagraphText paragraph = paragraphInfo.paragraph;
        int localOffset = paragraphInfo.toLocalIndex(offset);
        // The local offset is passed straight to Layout.getLineForOffset, and the paragraph's
        // first global line index is added to the result.
        int line = ((ParagraphLayout) paragraph.textLayout).layout.getLineForOffset(localOffset);
        return line + paragraphInfo.startLineIndex;
    }

    public final int getLineForVerticalPosition(float vertical) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        int paragraphIndex = 0;
        // A y at or below 0 picks the first paragraph and a y at or beyond the total height picks
        // the last, so any float leads to some line.
        if (vertical <= 0.0f) {
            paragraphIndex = 0;
        } else if (vertical >= multiParagraph.height) {
            paragraphIndex = ListUtils.lastIndex(paragraphInfoList);
        } else {
            paragraphIndex = BinarySearch.findParagraphByY(paragraphInfoList, vertical);
        }

        ParagraphEntry paragraphInfo = (ParagraphEntry) paragraphInfoList.get(paragraphIndex);
        int charCount = paragraphInfo.endIndex - paragraphInfo.startIndex;
        int startLine = paragraphInfo.startLineIndex;
        // An empty paragraph returns its first line index without querying its Layout.
        if (charCount == 0) {
            return startLine;
        }
        ParagraphText paragraph = paragraphInfo.paragraph;
        float f = vertical - paragraphInfo.top;
        ParagraphLayout paragraphLayout = (ParagraphLayout) paragraph.textLayout;
        // The y is made local to the paragraph, truncated to int and reduced by the top padding.
        // For example, 130.7 in a paragraph at top 100 with padding 4 becomes 26.
        return paragraphLayout.layout.getLineForVertical((int) f - paragraphLayout.topPadding) + startLine;
    }

    @Override
    public final int hashCode() {
        // Folds the same six fields that equals compares, in a fixed order with multiplier 31;
        // multiParagraph contributes its own hashCode.
        int result = this.layoutInput.hashCode() * 31;
        int withSize = versions.hashLong((this.multiParagraph.hashCode() + result) * 31, 31, this.size);
        int withFirstBaseline = Formats.hashFloat(this.firstBaseline, withSize, 31);
        int withLastBaseline = Formats.hashFloat(this.lastBaseline, withFirstBaseline, 31);
        return this.placeholderRects.hashCode() + withLastBaseline;
    }

    public final float getLineLeft(int lineIndex) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        multiParagraph.requireLineIndexInRange(lineIndex);
        ArrayList list = multiParagraph.paragraphInfoList;
        ParagraphEntry paragraphInfo = (ParagraphEntry) list.get(BinarySearch.findParagraphByLineIndex(lineIndex, list));
        ParagraphText paragraph = paragraphInfo.paragraph;
        lineIndex -= paragraphInfo.startLineIndex;
        ParagraphLayout paragraphLayout = (ParagraphLayout) paragraph.textLayout;
        Layout layout = paragraphLayout.layout;
        int lastLine = paragraphLayout.lineCount - 1;

        float textLeft = layout.getLineLeft(lineIndex);
        if (lineIndex == lastLine) {
            textLeft += paragraphLayout.leftPadding;
        }
        return textLeft;
    }

    public final float getLineRight(int lineIndex) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        multiParagraph.requireLineIndexInRange(lineIndex);
        ArrayList list = multiParagraph.paragraphInfoList;
        ParagraphEntry paragraphInfo = (ParagraphEntry) list.get(BinarySearch.findParagraphByLineIndex(lineIndex, list));
        ParagraphText paragraph = paragraphInfo.paragraph;
        lineIndex -= paragraphInfo.startLineIndex;
        ParagraphLayout paragraphLayout = (ParagraphLayout) paragraph.textLayout;
        Layout layout = paragraphLayout.layout;
        int lastLine = paragraphLayout.lineCount - 1;

        // Mirrors getLineLeft: rightPadding goes only to the paragraph's last line.
        float textRight = layout.getLineRight(lineIndex);
        if (lineIndex == lastLine) {
            textRight += paragraphLayout.rightPadding;
        }
        return textRight;
    }

    public final int getLineStart(int lineIndex) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        multiParagraph.requireLineIndexInRange(lineIndex);
        ArrayList list = multiParagraph.paragraphInfoList;
        ParagraphEntry paragraphInfo = (ParagraphEntry) list.get(BinarySearch.findParagraphByLineIndex(lineIndex, list));
        ParagraphText paragraph = paragraphInfo.paragraph;
        lineIndex -= paragraphInfo.startLineIndex;
        ParagraphLayout textLayout = (ParagraphLayout) paragraph.textLayout;
        Layout layout = textLayout.layout;

        // The local line start plus the paragraph's start index gives the global offset.
        return layout.getLineStart(lineIndex) + paragraphInfo.startIndex;
    }

    public final float getLineTop(int lineIndex) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        multiParagraph.requireLineIndexInRange(lineIndex);
        ArrayList list = multiParagraph.paragraphInfoList;
        ParagraphEntry paragraphInfo = (ParagraphEntry) list.get(BinarySearch.findParagraphByLineIndex(lineIndex, list));
        ParagraphText paragraph = paragraphInfo.paragraph;
        lineIndex -= paragraphInfo.startLineIndex;
        float td = paragraphInfo.top;
        // Uses the same line-to-paragraph mapping as getLineBottom, shifted by the paragraph top.
        float top = ((ParagraphLayout) paragraph.textLayout).getLineTop(lineIndex);
        return top + td;
    }

    public final int getOffsetForPosition(long position) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        int paragraphIndex = 0;
        // The position packs x and y as a PackedOffset, and the paragraph is chosen by clamping y
        // exactly as getLineForVerticalPosition does.
        if (PackedOffset.getY(position) <= 0.0f) {
            paragraphIndex = 0;
        } else if (PackedOffset.getY(position) >= multiParagraph.height) {
            paragraphIndex = ListUtils.lastIndex(paragraphInfoList);
        } else {
            paragraphIndex = BinarySearch.findParagraphByY(paragraphInfoList, PackedOffset.getY(position));
        }

        ParagraphEntry paragraphInfo = (ParagraphEntry) paragraphInfoList.get(paragraphIndex);
        int end = paragraphInfo.endIndex;
        int start = paragraphInfo.startIndex;
        // An empty paragraph answers with its start index and skips the layout lookup.
        if (end - start == 0) {
            return start;
        }
        ParagraphText paragraph = paragraphInfo.paragraph;
        long localPosition = OffsetFactory.makeOffset(PackedOffset.getX(position), PackedOffset.getY(position) - paragraphInfo.top);
        ParagraphLayout paragraphLayout = (ParagraphLayout) paragraph.textLayout;
        int y = (int) PackedOffset.getY(localPosition);
        int line = paragraphLayout.layout.getLineForVertical(y - paragraphLayout.topPadding);
        float x = PackedOffset.getX(localPosition);
        // The x is moved by the negated horizontal shift of the line before the lookup, so x 50 on
        // a line shifted by 10 is looked up at 40. The local result is then offset by the
        // paragraph start.
        return paragraphLayout.layout.getOffsetForHorizontal(line, paragraphLayout.getHorizontalShift(line) * -1.0F + x) + start;
    }

    public final BidiDirection getParagraphDirection(int offset) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        multiParagraph.requireOffsetInRangeInclusive(offset);
        int paragraphIndex = 0;
        int length = ((StyledText) multiParagraph.intrinsics.annotatedString).text.length();
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        if (offset == length) {
            paragraphIndex = ListUtils.lastIndex(paragraphInfoList);
        } else {
            paragraphIndex = BinarySearch.findParagraphByIndex(offset, paragraphInfoList);
        }

        ParagraphEntry paragraphInfo = (ParagraphEntry) paragraphInfoList.get(paragraphIndex);
        ParagraphText paragraph = paragraphInfo.paragraph;
        int localOffset = paragraphInfo.toLocalIndex(offset);
        ParagraphLayout paragraphLayout = (ParagraphLayout) paragraph.textLayout;
        int line = paragraphLayout.layout.getLineForOffset(localOffset);

        // The direction is that of the paragraph around the offset's line. Any value other than 1,
        // left-to-right, reads as Rtl.
        if (paragraphLayout.layout.getParagraphDirection(line) == 1) {
            return BidiDirection.Ltr;
        } else {
            return BidiDirection.Rtl;
        }
    }

    /**
     * Returns the word range around position as a packed pair, with the start in the high 32 bits
     * and the end in the low 32 bits, both as global offsets. When a side finds no boundary, that
     * side falls back to the position itself, so a position outside any word yields an empty
     * range.
     */
    public final long getWordBoundary(int position) {
        MultiParagraphLayout multiParagraph = this.multiParagraph;
        multiParagraph.requireOffsetInRangeInclusive(position);
        int length = ((StyledText) multiParagraph.intrinsics.annotatedString).text.length();
        ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
        int paragraphIndex = (position == length) ? ListUtils.lastIndex(paragraphInfoList) : BinarySearch.findParagraphByIndex(position, paragraphInfoList);
        ParagraphEntry paragraphInfo = (ParagraphEntry) paragraphInfoList.get(paragraphIndex);
        LazyValue wordBoundary = (LazyValue) paragraphInfo.paragraph.wordBoundary;
        int localOffset = paragraphInfo.toLocalIndex(position);

        // Scan backwards for the start of the word
        WordScanner startScanner = ((WordBoundaryCache) wordBoundary.getValue()).wordIterator;
        startScanner.checkOffset(localOffset);
        BreakIterator startIterator = (BreakIterator) startScanner.breakIterator;
        int start;
        // If the boundary before the offset starts a group, the scan walks back boundary by
        // boundary from the offset itself. It stops at one that starts a group without ending one,
        // or when the iterator runs out with -1.
        if (startScanner.startsGroup(startIterator.preceding(localOffset))) {
            startScanner.checkOffset(localOffset);
            for (start = localOffset; start != -1 && (!startScanner.startsGroup(start) || startScanner.endsGroup(start)); start = startIterator.preceding(start)) {
                startScanner.checkOffset(start);
            }
        } else {
            startScanner.checkOffset(localOffset);
            // Otherwise the start is the offset itself when the offset is a boundary inside a word
            // and not just after one; else it is the preceding boundary. An offset neither in nor
            // just after a word gets -1.
            if (startScanner.isInWord(localOffset)) {
                if (startIterator.isBoundary(localOffset) && !startScanner.isAfterWord(localOffset)) {
                    start = localOffset;
                } else {
                    start = startIterator.preceding(localOffset);
                }
            } else if (startScanner.isAfterWord(localOffset)) {
                start = startIterator.preceding(localOffset);
            } else {
                start = -1;
            }
        }
        if (start == -1) {
            start = localOffset;
        }

        // Scan forwards for the end of the word
        WordScanner endScanner = ((WordBoundaryCache) wordBoundary.getValue()).wordIterator;
        endScanner.checkOffset(localOffset);
        BreakIterator endIterator = (BreakIterator) endScanner.breakIterator;
        int end;
        // The forward scan mirrors the backward one using following(): group ends are walked
        // forward. An offset after or in a word takes the next boundary, unless it is itself a
        // boundary that is not inside a word.
        if (endScanner.endsGroup(endIterator.following(localOffset))) {
            endScanner.checkOffset(localOffset);
            for (end = localOffset; end != -1 && (endScanner.startsGroup(end) || !endScanner.endsGroup(end)); end = endIterator.following(end)) {
                endScanner.checkOffset(end);
            }
        } else {
            endScanner.checkOffset(localOffset);
            if (endScanner.isAfterWord(localOffset)) {
                if (endIterator.isBoundary(localOffset) && !endScanner.isInWord(localOffset)) {
                    end = localOffset;
                } else {
                    end = endIterator.following(localOffset);
                }
            } else if (endScanner.isInWord(localOffset)) {
                end = endIterator.following(localOffset);
            } else {
                end = -1;
            }
        }

        long localRange = RangePacker.pack(start, end != -1 ? end : localOffset);
        int defaultValue = TextDefaults.DEFAULT;
        int paragraphStart = paragraphInfo.startIndex;
        // The local range is rebased by the paragraph start: local (3, 8) in a paragraph starting
        // at 10 becomes (13, 18).
        return RangePacker.pack((int) (localRange >> 32) + paragraphStart, (int) (localRange & 0xffffffffL) + paragraphStart);
    }

    /** The outline of the text from start until end. */
    public final ArcPath getPathForRange(int start, int end) {
        return this.multiParagraph.getPathForRange(start, end);
    }

    @Override
    public final String toString() {
        // The size is rendered through SizeUtils.describe rather than as the raw long.
        return "TextLayoutResult(layoutInput=" + this.layoutInput + ", multiParagraph=" + this.multiParagraph + ", size=" + SizeUtils.describe(this.size) + ", firstBaseline=" + this.firstBaseline + ", lastBaseline=" + this.lastBaseline + ", placeholderRects=" + this.placeholderRects + ')';
    }
}
