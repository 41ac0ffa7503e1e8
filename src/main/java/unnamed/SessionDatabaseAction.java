/*
 * Runs one statement against an androidx.sqlite connection for the session in sessionId, which
 * must be set before invoke. Kind 0 deletes that run_session row, and any other kind reads the
 * newest session_bpm timestamp for it. Each statement is closed in a finally block, and every
 * Throwable is thrown on unchanged.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionDatabaseAction implements Function1 {
    public long sessionId;
    public final int kind;

    public SessionDatabaseAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            int kind = this.kind;
            long sessionId = this.sessionId;
            SQLiteConnection database = (SQLiteConnection) connection;
            switch (kind) {
                case 0:
                    {
                        // Deleting an id with no matching row changes nothing and still returns
                        // Unit.
                        SQLiteStatement statement = database.prepare("DELETE FROM run_session WHERE id = ?");
                        try {
                            statement.bindLong(1, sessionId);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        SQLiteStatement statement = database.prepare("SELECT MAX(timestampMs) FROM session_bpm WHERE sessionId = ?");
                        try {
                            statement.bindLong(1, sessionId);
                            // MAX over no rows yields one NULL row, so a session without bpm
                            // samples returns null. Timestamps 1000 and 2500 return 2500.
                            return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                        } finally {
                            statement.close();
                        }
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the outer throw only lets the compiler see that invoke ends
            // here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
