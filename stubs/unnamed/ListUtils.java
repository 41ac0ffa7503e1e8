// Stand-in for the Kotlin stdlib and Room helpers the compiled callers reach under this name:
// Room's getTotalChangedRows (the rows the last statement changed) and Kotlin's List.lastIndex,
// first() and last().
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
}
