// Stand-in for the Kotlin stdlib and Room helpers the compiled callers reach under this name:
// Room's getTotalChangedRows (the rows the last statement changed).
package unnamed;

public final class ListUtils {
    private ListUtils() {
    }

    public static int changes(androidx.sqlite.SQLiteConnection connection) {
        return androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(connection);
    }
}
