// Stand-in for the Kotlin stdlib and Room helpers the compiled callers reach under this name:
// Room's getTotalChangedRows (the rows the last statement changed) and Kotlin's List.lastIndex,
// first(), last(), lastOrNull(), drop(1) (tail), plus (concat) and toCollection (addAllTo).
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
}
