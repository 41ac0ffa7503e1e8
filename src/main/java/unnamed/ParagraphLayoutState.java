/*
 * Holds text, style and font settings for one paragraph and caches the measurements built from
 * them. ensureParagraph builds a TextIntrinsics from the text, the style resolved for a direction
 * and paragraphInput. layoutWithConstraints wraps that result in a ParagraphText, and
 * measureLineCount caches the resulting height per width. updateParagraph must supply a non-null
 * input before the first measurement, and it clears the caches when the packed density and font
 * scale change.
 */
package unnamed;

public final class ParagraphLayoutState {

    public String text;

    public TextStyleSpec style;

    public int maxLines;

    public int minLines;

    public int cachedLines;

    public int cachedWidth;

    public boolean dirty;

    public boolean softWrap;

    public int overflow;

    /**
     * Density and font scale of paragraphInput packed with packFloats; holds UNSPECIFIED until an
     * input is set.
     */
    public long layoutSize;

    public long intrinsicSize;

    public long constraintsCache;

    public Direction density;

    public FontFamilyLookup fontFamilyResolver;

    public FontLoader fontResolver;

    public ScaleInfo paragraphInput;

    public IntrinsicsInfo paragraphCache;

    public ParagraphText layoutResult;

    /**
     * The cache key is only the width, so a call with the same width but another direction returns
     * the stored value; a cachedWidth of -1 means nothing is cached.
     */
    public final int measureLineCount(int width, Direction direction) {
        int cached = this.cachedWidth;
        int lines = this.cachedLines;
        if (width == cached && cached != -1) {
            return lines;
        }
        lines = Rounding.ceil(this.layoutWithConstraints(BaseSpanStyle.constraints(0, width, 0, Integer.MAX_VALUE), direction).height());
        this.cachedWidth = width;
        this.cachedLines = lines;
        return lines;
    }

    public final ParagraphText layoutWithConstraints(long constraints, Direction direction) {
        IntrinsicsInfo intrinsics = this.ensureParagraph(direction);
        long adjusted = BaseSpanStyle.finalConstraints(constraints, this.softWrap, this.maxLines, intrinsics.maxWidth());
        boolean softWrap = this.softWrap;
        int maxLines = this.maxLines;
        int overflow = this.overflow;
        // Because && binds tighter than ||, this is 1 when softWrap is off with maxLines 2 or when
        // overflow is below 1, and overflow otherwise; for example, softWrap true with overflow 3
        // gives 3.
        int lines = !softWrap && maxLines == 2 || overflow < 1 ? 1 : overflow;
        boolean ellipsis = maxLines == 2;
        return new ParagraphText((TextIntrinsics) intrinsics, lines, ellipsis, adjusted);
    }

    public final void updateParagraph(ScaleInfo input) {
        ScaleInfo previous = this.paragraphInput;
        long size;
        if (input != null) {
            int zero = PackedFloats.ZERO;
            size = PackedFloats.packFloats(input.getDensity(), input.getFontScale());
        } else {
            size = PackedFloats.UNSPECIFIED;
        }

        // The first input is only stored, and the caches are left as they are.
        if (previous == null) {
            this.paragraphInput = input;
            this.layoutSize = size;
            return;
        }
        // Unchanged packed values, compared as longs and so by bit pattern, keep every cache. A
        // null input after a non-null one always falls through to the reset.
        if (input != null && this.layoutSize == size) {
            return;
        }
        this.paragraphInput = input;
        this.layoutSize = size;
        this.layoutResult = null;
        this.paragraphCache = null;
        this.density = null;
        // -1 empties the width cache so that measureLineCount recomputes on its next call.
        this.cachedWidth = -1;
        this.cachedLines = -1;
        this.constraintsCache = ValueStore.packInts(0, 0);
        this.intrinsicSize = DelayHelper.packSize(0, 0);
        this.dirty = false;
    }

    public ParagraphLayoutState(String s, TextStyleSpec style, FontFamilyLookup fontFamilyResolver, int i, boolean z, int i2, int i3) {
        super();
        this.text = s;
        this.style = style;
        this.fontFamilyResolver = fontFamilyResolver;
        this.maxLines = i;
        this.softWrap = z;
        this.overflow = i2;
        this.minLines = i3;
        this.layoutSize = PackedFloats.UNSPECIFIED;
        this.intrinsicSize = DelayHelper.packSize(0, 0);
        this.constraintsCache = ValueStore.packInts(0, 0);
        this.cachedWidth = -1;
        this.cachedLines = -1;
    }


    public final IntrinsicsInfo ensureParagraph(Direction direction) {
        IntrinsicsInfo paragraphCache = this.paragraphCache;
        // Rebuilds when there is no cached paragraph, when the direction differs from the one
        // stored in density, or when the cache reports itself stale.
        if (paragraphCache == null || direction != this.density || paragraphCache.isStale()) {
            this.density = direction;
            String text = this.text;
            TextStyleSpec resolved = StyleResolver.resolveDefaults(this.style, direction);
            ScaleInfo input = this.paragraphInput;
            // Throws NullPointerException if no non-null input has been supplied through
            // updateParagraph.
            input.getClass();
            FontFamilyLookup resolver = this.fontFamilyResolver;
            NoItems empty;
            paragraphCache = new TextIntrinsics(text, resolved, empty = NoItems.INSTANCE, empty, resolver, input);
        }

        this.paragraphCache = paragraphCache;
        return paragraphCache;
    }

}
