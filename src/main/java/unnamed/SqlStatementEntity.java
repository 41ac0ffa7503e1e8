/*
 * An SqlBaseEntity row that also carries a settable SQLiteStatement.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqlStatementEntity extends SqlBaseEntity implements SqlRow {
    public SQLiteStatement statement;
}
