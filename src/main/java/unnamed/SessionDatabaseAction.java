package unnamed;

/**
 * Kind 0 deletes the run_session row with sessionId; any other kind reads the latest session_bpm
 * timestamp for it.
 */
public final class SessionDatabaseAction implements oq0 {
    public long sessionId;
    public final int kind;

    public SessionDatabaseAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b(Object connection) {
        try {
            int kind = this.kind;
            long sessionId = this.sessionId;
            sw2 database = (sw2) connection;
            switch (kind) {
                case 0:
                    {
                        yw2 statement = database.b("DELETE FROM run_session WHERE id = ?");
                        try {
                            // Index 1 is the first ? placeholder, since SQL parameters count from
                            // 1.
                            statement.p(sessionId, 1);
                            statement.h();
                        } finally {
                            statement.close();
                        }
                        return a93.a;
                    }
                default:
                    {
                        yw2 statement = database.b("SELECT MAX(timestampMs) FROM session_bpm WHERE sessionId = ?");
                        try {
                            statement.p(sessionId, 1);
                            // MAX over no rows still yields one row holding NULL, so the isNull
                            // check turns an empty session into null.
                            return statement.h() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                        } finally {
                            statement.close();
                        }
                    }
            }
        } catch (Throwable thrown) {
            // Rethrown unwrapped, so callers see the statement's own exception type.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
