// Stand-in for the Kotlin stdlib and Room helpers the compiled callers reach under this name:
// Room's getTotalChangedRows (the rows the last statement changed), Kotlin's List.lastIndex,
// first(), last(), lastOrNull(), drop(1) (tail), plus (concat), toCollection (addAllTo) and listOf,
// Compose's rememberComposableLambda and okio's hex digits.
package unnamed;

public final class ListUtils {
    private ListUtils() {
    }

    public static int changes(androidx.sqlite.SQLiteConnection connection) {
        return androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(connection);
    }

    public static int lastIndex(java.util.List list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    public static Object first(java.util.List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static Object last(java.util.List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    /** listOf(*elements). */
    public static java.util.List M(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** rememberComposableLambda(key, true, block). */
    public static fx Y(int key, Object block, ly composer) {
        return fx.remember(key, block, (Composer) composer);
    }

    /** rememberComposableLambda(key, true, block), composer first. */
    public static fx composableLambda(Composer composer, int key, Object block) {
        return fx.remember(key, block, composer);
    }

    /** okio's decodeHexDigit: the value of a hex digit. */
    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public static Object lastOrNull(java.util.List list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    public static java.util.List tail(java.util.List list) {
        return kotlin.collections.CollectionsKt.drop(list, 1);
    }

    public static java.util.ArrayList concat(java.util.Collection first, Iterable second) {
        java.util.ArrayList result = new java.util.ArrayList(first);
        kotlin.collections.CollectionsKt.addAll(result, second);
        return result;
    }

    public static java.util.Collection addAllTo(Iterable elements, java.util.Collection destination) {
        return kotlin.collections.CollectionsKt.toCollection(elements, destination);
    }

    public static Object getOrNull(int index, java.util.List list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static java.util.List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static java.util.ArrayList listOfNotNull(Object[] elements) {
        return new java.util.ArrayList(kotlin.collections.CollectionsKt.listOfNotNull(elements));
    }
}
