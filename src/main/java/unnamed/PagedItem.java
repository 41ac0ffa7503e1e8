/*
 * A metadata frame that carries a title, a page, a count, start and end values, and child frames.
 * Equality compares all of these by value.
 */
package unnamed;

import java.util.Arrays;

public final class PagedItem extends MetadataFrame implements MetadataEntry {
    public String title;
    public int page;
    public int count;
    public long start;
    public long end;
    public MetadataFrame[] children;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            // This is an exact class check rather than instanceof, so only objects whose class is
            // PagedItem can compare equal.
            if (PagedItem.class != obj.getClass()) {
                return false;
            }
            PagedItem that = (PagedItem) obj;
            boolean equal;
            equal = page == that.page;

            if (equal
                && count == that.count
                && start == that.start
                && end == that.end
                && title.equals(that.title)
                && Arrays.equals(children, that.children)
            ) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The longs are cast to int, which keeps only their low 32 bits. The children are left
        // out, which still agrees with equals. The seed 527 is 17 * 31.
        int hash = ((((527 + page) * 31 + count) * 31 + (int) start) * 31 + (int) end) * 31;
        return title.hashCode() + hash;
    }

    /**
     * The id is passed to the frame constructor, and every other field keeps its default until
     * assigned.
     */
    public PagedItem(String id) {
        super(id);
    }
}
