/*
 * Runs one of three SELECT statements on a SQLite connection, chosen by queryType and bound to
 * sessionId. Type 0 maps at most one run_session row to a RunSessionEntity, or returns null. Type
 * 1 returns all session_bpm rows as SessionBpmEntity ordered by timestampMs. Any other type
 * returns session_event rows as SessionEventEntity ordered by timestampMs and then id. Each
 * statement is closed in a finally block whether the read returns or throws. sessionId and
 * database must be set before invoke.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class SessionQuery implements Function1 {
    /**
     * Bound as the single query parameter in every branch.
     */
    public long sessionId;
    /**
     * Only its converter holder fields are touched, each null-checked before a static conversion
     * runs.
     */
    public SessionRecoverer database;
    /**
     * Set once at construction: 0, 1, or any other value for the event query.
     */
    public final int queryType;

    public SessionQuery(int i) {
        this.queryType = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int queryType = this.queryType;
        final long j = this.sessionId;
        final SessionRecoverer sessionRecoverer = this.database;

        SQLiteConnection database = (SQLiteConnection) obj;

        switch (queryType) {
            case 0:
                database.getClass();
                final SQLiteStatement query = database.prepare("SELECT * FROM run_session WHERE id = ?");
                try {
                    query.bindLong(1, j);
                    // Column positions are looked up by name, so the order of SELECT * columns
                    // does not matter; a missing column throws.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(query, "startedAt");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(query, "sourceId");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(query, "endedAt");
                    RunSessionEntity runSession = null;
                    // Only the first row is read; an empty result returns null.
                    if (query.step()) {
                        long j2 = query.getLong(columnIndexOrThrow);
                        long j3 = query.getLong(columnIndexOrThrow2);
                        String string = query.getText(columnIndexOrThrow3);
                        // Throws NullPointerException if sessionQueue is null; sourceId text is
                        // then converted by Converters.fromId.
                        sessionRecoverer.sessionQueue.getClass();
                        RequestKey screenHost = Converters.fromId(string);
                        // endedAt maps to null when the column is NULL, and to its long value
                        // otherwise.
                        Long valueOf = query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4));
                        runSession = new RunSessionEntity(j2, j3, screenHost, valueOf);
                    }
                    return runSession;
                } finally {
                    query.close();
                }
            case 1:
                database.getClass();
                final SQLiteStatement query2 = database.prepare("SELECT * FROM session_bpm WHERE sessionId = ? ORDER BY timestampMs ASC");
                try {
                    query2.bindLong(1, j);
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "sessionId");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "timestampMs");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "cadenceBpm");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "trackTempo");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "relation");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "trackName");
                    ArrayList arrayList = new ArrayList();
                    // Every matching row is read; no rows gives an empty list, not null.
                    while (query2.step()) {
                        long j4 = query2.getLong(columnIndexOrThrow5);
                        long j5 = query2.getLong(columnIndexOrThrow6);
                        long j6 = query2.getLong(columnIndexOrThrow7);
                        // cadenceBpm is read as a long and narrowed to int.
                        int i = (int) query2.getLong(columnIndexOrThrow8);
                        // trackTempo is read as a double and narrowed to float, or null when the
                        // column is NULL.
                        Float valueOf2 = query2.isNull(columnIndexOrThrow9) ? null : Float.valueOf((float) query2.getDouble(columnIndexOrThrow9));
                        String string2 = query2.getText(columnIndexOrThrow10);
                        sessionRecoverer.endedSessions.getClass();
                        string2.getClass();
                        // The relation text must exactly match a TempoMatch constant name,
                        // otherwise valueOf throws IllegalArgumentException; NULL text already
                        // fails at getClass.
                        TempoMatch valueOf3 = TempoMatch.valueOf(string2);
                        String string3 = query2.isNull(columnIndexOrThrow11) ? null : query2.getText(columnIndexOrThrow11);
                        arrayList.add(new SessionBpmEntity(j4, j5, j6, i, valueOf2, valueOf3, string3));
                    }
                    return arrayList;
                } finally {
                    query2.close();
                }
            // Covers every queryType except 0 and 1.
            default:
                database.getClass();
                // Rows with equal timestampMs are ordered by id, so the order is deterministic.
                SQLiteStatement query3 = database.prepare("SELECT * FROM session_event WHERE sessionId = ? ORDER BY timestampMs ASC, id ASC");
                try {
                    query3.bindLong(1, j);
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(query3, "sessionId");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(query3, "timestampMs");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(query3, "type");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(query3, "cadenceBpm");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(query3, "details");
                    ArrayList arrayList2 = new ArrayList();
                    while (query3.step()) {
                        long j7 = query3.getLong(columnIndexOrThrow12);
                        long j8 = query3.getLong(columnIndexOrThrow13);
                        long j9 = query3.getLong(columnIndexOrThrow14);
                        String string4 = query3.getText(columnIndexOrThrow15);
                        sessionRecoverer.cleanupPolicy.getClass();
                        string4.getClass();
                        // The type text must exactly match a SessionEventType constant name, or
                        // valueOf throws.
                        SessionEventType valueOf4 = SessionEventType.valueOf(string4);
                        // Unlike session_bpm, cadenceBpm here may be NULL and maps to a null
                        // Integer.
                        Integer valueOf5 = query3.isNull(columnIndexOrThrow16) ? null : Integer.valueOf((int) query3.getLong(columnIndexOrThrow16));
                        String string5 = query3.isNull(columnIndexOrThrow17) ? null : query3.getText(columnIndexOrThrow17);
                        arrayList2.add(new SessionEventEntity(j7, j8, j9, valueOf4, valueOf5, string5));
                    }
                    return arrayList2;
                } finally {
                    query3.close();
                }
        }
    }
}
