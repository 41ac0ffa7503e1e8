package unnamed;

import java.util.ArrayList;

/**
 * queryType picks the query: 0 loads one run_session by id, 1 the session's session_bpm rows, and
 * any other value its session_event rows. sessionId is bound to the single placeholder in each
 * query.
 */
public final class SessionQuery implements Action {
    public long sessionId;
    public SessionRecoverer database;
    public final int queryType;

    public SessionQuery(int i) {
        this.queryType = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int queryType = this.queryType;
        final long j = this.sessionId;
        final SessionRecoverer sessionRecoverer = this.database;

        Database database = (Database) obj;

        switch (queryType) {
            case 0:
                database.getClass();
                final Cursor2 query = database.query("SELECT * FROM run_session WHERE id = ?");
                try {
                    query.bindLong(j, 1);
                    // Columns are looked up by name, so a missing column throws here instead of
                    // reading the wrong field from SELECT *.
                    int columnIndexOrThrow = MediaUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = MediaUtil.getColumnIndexOrThrow(query, "startedAt");
                    int columnIndexOrThrow3 = MediaUtil.getColumnIndexOrThrow(query, "sourceId");
                    int columnIndexOrThrow4 = MediaUtil.getColumnIndexOrThrow(query, "endedAt");
                    RunSession runSession = null;
                    // Only the first row is read; no match returns null.
                    if (query.moveToNext()) {
                        long j2 = query.getLong(columnIndexOrThrow);
                        long j3 = query.getLong(columnIndexOrThrow2);
                        String string = query.getString(columnIndexOrThrow3);
                        sessionRecoverer.sessionQueue.getClass();
                        ScreenHost screenHost = SourceMapper.fromId(string);
                        // A null endedAt stays null.
                        Long valueOf = query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4));
                        runSession = new RunSession(j2, j3, screenHost, valueOf);
                    }
                    return runSession;
                } finally {
                    // The cursor is closed in finally, on return and on exception alike.
                    query.close();
                }
            case 1:
                database.getClass();
                // Rows come back oldest first.
                final Cursor2 query2 = database.query("SELECT * FROM session_bpm WHERE sessionId = ? ORDER BY timestampMs ASC");
                try {
                    query2.bindLong(j, 1);
                    int columnIndexOrThrow5 = MediaUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow6 = MediaUtil.getColumnIndexOrThrow(query2, "sessionId");
                    int columnIndexOrThrow7 = MediaUtil.getColumnIndexOrThrow(query2, "timestampMs");
                    int columnIndexOrThrow8 = MediaUtil.getColumnIndexOrThrow(query2, "cadenceBpm");
                    int columnIndexOrThrow9 = MediaUtil.getColumnIndexOrThrow(query2, "trackTempo");
                    int columnIndexOrThrow10 = MediaUtil.getColumnIndexOrThrow(query2, "relation");
                    int columnIndexOrThrow11 = MediaUtil.getColumnIndexOrThrow(query2, "trackName");
                    ArrayList arrayList = new ArrayList();
                    while (query2.moveToNext()) {
                        long j4 = query2.getLong(columnIndexOrThrow5);
                        long j5 = query2.getLong(columnIndexOrThrow6);
                        long j6 = query2.getLong(columnIndexOrThrow7);
                        // cadenceBpm is read as a long without a null check and narrowed to int.
                        int i = (int) query2.getLong(columnIndexOrThrow8);
                        // trackTempo is read as a double and narrowed to float; a null column
                        // stays null.
                        Float valueOf2 = query2.isNull(columnIndexOrThrow9) ? null : Float.valueOf((float) query2.getDouble(columnIndexOrThrow9));
                        String string2 = query2.getString(columnIndexOrThrow10);
                        sessionRecoverer.endedSessions.getClass();
                        // A null relation throws NullPointerException here, before valueOf is
                        // reached.
                        string2.getClass();
                        TempoMatch valueOf3 = TempoMatch.valueOf(string2);
                        String string3 = query2.isNull(columnIndexOrThrow11) ? null : query2.getString(columnIndexOrThrow11);
                        arrayList.add(new SampleKeyed(j4, j5, j6, i, valueOf2, valueOf3, string3));
                    }
                    return arrayList;
                } finally {
                    query2.close();
                }
            default:
                database.getClass();
                // Rows with the same timestamp are ordered by id, so the order is stable.
                Cursor2 query3 = database.query("SELECT * FROM session_event WHERE sessionId = ? ORDER BY timestampMs ASC, id ASC");
                try {
                    query3.bindLong(j, 1);
                    int columnIndexOrThrow12 = MediaUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow13 = MediaUtil.getColumnIndexOrThrow(query3, "sessionId");
                    int columnIndexOrThrow14 = MediaUtil.getColumnIndexOrThrow(query3, "timestampMs");
                    int columnIndexOrThrow15 = MediaUtil.getColumnIndexOrThrow(query3, "type");
                    int columnIndexOrThrow16 = MediaUtil.getColumnIndexOrThrow(query3, "cadenceBpm");
                    int columnIndexOrThrow17 = MediaUtil.getColumnIndexOrThrow(query3, "details");
                    ArrayList arrayList2 = new ArrayList();
                    while (query3.moveToNext()) {
                        long j7 = query3.getLong(columnIndexOrThrow12);
                        long j8 = query3.getLong(columnIndexOrThrow13);
                        long j9 = query3.getLong(columnIndexOrThrow14);
                        String string4 = query3.getString(columnIndexOrThrow15);
                        sessionRecoverer.cleanupPolicy.getClass();
                        // Applies the same null check to type as to relation.
                        string4.getClass();
                        PlayerEvent valueOf4 = PlayerEvent.valueOf(string4);
                        // Unlike in session_bpm, a null cadenceBpm stays null here.
                        Integer valueOf5 = query3.isNull(columnIndexOrThrow16) ? null : Integer.valueOf((int) query3.getLong(columnIndexOrThrow16));
                        String string5 = query3.isNull(columnIndexOrThrow17) ? null : query3.getString(columnIndexOrThrow17);
                        arrayList2.add(new EventKeyed(j7, j8, j9, valueOf4, valueOf5, string5));
                    }
                    return arrayList2;
                } finally {
                    query3.close();
                }
        }
    }
}
