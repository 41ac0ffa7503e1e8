/*
 * Finds the character range of the next or previous non-empty line around an offset in getText(),
 * skipping runs of newlines. Both methods return null when there is no such line, and they use
 * isLineEnd to find where a line stops.
 */
package unnamed;

/**
 * Finds the offset ranges of the next and previous non-empty lines of the text.
 */
public final class TextLineNavigator extends TextSource {

    public static TextLineNavigator instance;

    @Override
    public final int[] getLineRange(int offset) {
        int len = getText().length();
        if (len <= 0 || offset >= len) return null;
        int start = Math.max(offset, 0);
        // Once the first test holds, the second does too, so this skips every newline from start.
        while (start < len && getText().charAt(start) == '\n'
                && (getText().charAt(start) == '\n' || start != 0 && getText().charAt(start - 1) != '\n')) {
            start++;
        }
        if (start >= len) return null;
        int end = start + 1;
        // end starts one past start, so a line is never empty; "ab\ncd" from offset 0 gives start
        // 0 and end 2.
        while (end < len && !this.isLineEnd(end)) {
            end++;
        }
        return this.getRange(start, end);
    }

    @Override
    public final int[] getPreviousLineRange(int offset) {
        int len = getText().length();
        if (len <= 0 || offset <= 0) return null;
        int end = Math.min(offset, len);
        while (end > 0 && getText().charAt(end - 1) == '\n' && !this.isLineEnd(end)) {
            end--;
        }
        if (end <= 0) return null;
        int start = end - 1;
        // Walks back to the line's first character or to 0; "ab\ncd" with offset 5 gives start 3
        // and end 5.
        while (start > 0
                && (getText().charAt(start) == '\n' || start != 0 && getText().charAt(start - 1) != '\n')) {
            start--;
        }
        return this.getRange(start, end);
    }

    /**
     * Checks whether a non-empty line ends at the given offset.
     */
    public final boolean isLineEnd(int index) {
        // True when the previous char is not a newline and index is at the text's end or on a
        // newline.
        return index > 0 && getText().charAt(index - 1) != '\n'
                && (index == getText().length() || getText().charAt(index) == '\n');
    }
}
