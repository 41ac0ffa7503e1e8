// Stand-in for Kotlin's Iterable.min() and max() (minOrThrow, maxOrThrow) under the name the compiled
// callers give their holder: an empty list throws NoSuchElementException.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object G0(List list) {
        return Collections.min((List<Comparable>) list);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object D0(List list) {
        return Collections.max((List<Comparable>) list);
    }
}
