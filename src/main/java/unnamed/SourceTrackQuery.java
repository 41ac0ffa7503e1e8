/*
 * Runs one of nine SQL statements against the SqlDatabase passed to execute(). The variant byte
 * picks the statement, and each one is scoped to the rows of a single source. Each case encodes
 * the source key with KeyCodec.encode, binds it to the placeholders, steps through the result and
 * closes the statement in a finally block, so it is released even when binding, reading or mapping
 * throws. Read queries return lists of track ids, EntryMetadata or TrackFileRef, or one
 * LibraryStats or CacheStats, and the two deletes return Unit.INSTANCE. database must be set
 * before execute(), since every case reads its converter.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import kotlin.Unit;

public final class SourceTrackQuery implements ChangeNotifier {
    // Selects which query this instance runs in execute()
    public final byte variant;
    /**
     * Supplies converter, tempoConverter and originConverter. The code only calls getClass() on
     * them before using the static KeyCodec and EnumCodec methods, so a missing converter throws
     * NullPointerException there.
     */
    public FlowReducer database;
    /**
     * Its encoded form is bound to every placeholder, so results never mix rows of different
     * sources.
     */
    public RequestKey source;

    public SourceTrackQuery(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object execute(Object obj) {
        switch (variant) {
            case 0:
                FlowReducer flowReducer = this.database;
                RequestKey requestKey = this.source;
                SqlDatabase sqlDatabase = (SqlDatabase) obj;
                // Track ids of this source that no playlist_track row links to under the same
                // sourceId and trackId.
                SqliterStatement statement = sqlDatabase.prepare("\n        SELECT t.trackId FROM track t\n        WHERE t.sourceId = ?\n          AND NOT EXISTS (\n              SELECT 1 FROM playlist_track pt WHERE pt.sourceId = t.sourceId AND pt.trackId = t.trackId\n          )\n    ");
                try {
                    flowReducer.converter.getClass();
                    // Placeholder indexes start at 1.
                    statement.bind(KeyCodec.encode(requestKey), 1);
                    ArrayList arrayList = new ArrayList();
                    // A source with no matching tracks yields an empty list, not an error.
                    while (statement.step()) {
                        arrayList.add(statement.getText(0));
                    }
                    return arrayList;
                } finally {
                    // Runs on every exit path, including the return inside try.
                    statement.close();
                }
            case 1:
                FlowReducer flowReducer2 = this.database;
                RequestKey requestKey2 = this.source;
                SqlDatabase sqlDatabase2 = (SqlDatabase) obj;
                // SUM(t.tempo IS NULL) counts null tempos, because the comparison yields 1 or 0
                // per row. SUM over zero rows is NULL, so COALESCE turns that into 0. Example:
                // three linked tracks, one without tempo, gives total 3 and withoutTempo 1, and no
                // linked tracks gives 0 and 0.
                SqliterStatement statement2 = sqlDatabase2.prepare("\n        SELECT COUNT(*) AS total, COALESCE(SUM(t.tempo IS NULL), 0) AS withoutTempo\n        FROM track t\n        WHERE t.sourceId = ?\n          AND EXISTS (\n              SELECT 1 FROM playlist_track pt WHERE pt.sourceId = t.sourceId AND pt.trackId = t.trackId\n          )\n    ");
                try {
                    flowReducer2.converter.getClass();
                    statement2.bind(KeyCodec.encode(requestKey2), 1);
                    if (statement2.step()) {
                        // The 64-bit counts are narrowed to int.
                        int total = (int) statement2.getLong(0);
                        int withoutTempo = (int) statement2.getLong(1);
                        LibraryStats libraryStats = new LibraryStats();
                        libraryStats.total = total;
                        libraryStats.withoutTempo = withoutTempo;
                        // Keeps the field stores from being reordered after the later store that
                        // publishes libraryStats to another thread.
                        VarHandle.storeStoreFence();
                        return libraryStats;
                    }
                    // An aggregate with no GROUP BY returns one row even when nothing matches, so
                    // this branch guards a result the query itself does not produce.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'app.calretor.`data`.local.LibraryStats'.");
                } finally {
                    statement2.close();
                }
            case 2:
                FlowReducer flowReducer3 = this.database;
                KeyCodec keyCodec = flowReducer3.converter;
                RequestKey requestKey3 = this.source;
                SqlDatabase sqlDatabase3 = (SqlDatabase) obj;
                // SELECT * follows the table's column order, which is why each column index is
                // looked up by name below rather than by position.
                SqliterStatement statement3 = sqlDatabase3.prepare("SELECT * FROM track WHERE sourceId = ?");
                try {
                    keyCodec.getClass();
                    statement3.bind(KeyCodec.encode(requestKey3), 1);
                    ArrayList arrayList2 = new ArrayList();
                    // The indexes are resolved once, before the row loop, and reused for every
                    // row.
                    int columnIndex = ObjectsEquality.columnIndex(statement3, "sourceId");
                    int columnIndex2 = ObjectsEquality.columnIndex(statement3, "trackId");
                    int columnIndex3 = ObjectsEquality.columnIndex(statement3, "reccoBeatsId");
                    int columnIndex4 = ObjectsEquality.columnIndex(statement3, "isrc");
                    int columnIndex5 = ObjectsEquality.columnIndex(statement3, "name");
                    int columnIndex6 = ObjectsEquality.columnIndex(statement3, "artistName");
                    int columnIndex7 = ObjectsEquality.columnIndex(statement3, "artistId");
                    int columnIndex8 = ObjectsEquality.columnIndex(statement3, "albumArtUrl");
                    int columnIndex9 = ObjectsEquality.columnIndex(statement3, "tempo");
                    int columnIndex10 = ObjectsEquality.columnIndex(statement3, "tempoSource");
                    int columnIndex11 = ObjectsEquality.columnIndex(statement3, "introMs");
                    int columnIndex12 = ObjectsEquality.columnIndex(statement3, "origin");
                    int columnIndex13 = ObjectsEquality.columnIndex(statement3, "fileUri");
                    int columnIndex14 = ObjectsEquality.columnIndex(statement3, "fileSize");
                    int columnIndex15 = ObjectsEquality.columnIndex(statement3, "addedAt");
                    int columnIndex16 = ObjectsEquality.columnIndex(statement3, "fetchedAt");
                    int columnIndex17 = ObjectsEquality.columnIndex(statement3, "lastPlayedAt");
                    while (statement3.step()) {
                        String sourceIdText = statement3.getText(columnIndex);
                        keyCodec.getClass();
                        // Turns the stored text back into the RequestKey form used by
                        // EntryMetadata.
                        RequestKey sourceId = KeyCodec.decode(sourceIdText);
                        String trackId = statement3.getText(columnIndex2);
                        // Nullable columns are checked with isNull before reading, so SQL NULL
                        // becomes Java null. Columns read without the check, such as trackId and
                        // name, are treated as always present.
                        String reccoBeatsId = statement3.isNull(columnIndex3) ? null : statement3.getText(columnIndex3);
                        String isrc = statement3.isNull(columnIndex4) ? null : statement3.getText(columnIndex4);
                        String name = statement3.getText(columnIndex5);
                        String artistName = statement3.getText(columnIndex6);
                        String artistId = statement3.isNull(columnIndex7) ? null : statement3.getText(columnIndex7);
                        String albumArtUrl = statement3.isNull(columnIndex8) ? null : statement3.getText(columnIndex8);
                        // The stored value is read as a double and narrowed to float.
                        Float tempo = statement3.isNull(columnIndex9) ? null : Float.valueOf((float) statement3.getDouble(columnIndex9));
                        String tempoSourceText = statement3.isNull(columnIndex10) ? null : statement3.getText(columnIndex10);
                        flowReducer3.tempoConverter.getClass();
                        // The text may be null here, and toTempoSource receives it as is.
                        TempoSource tempoSource = EnumCodec.toTempoSource(tempoSourceText);
                        Integer introMs = statement3.isNull(columnIndex11) ? null : Integer.valueOf((int) statement3.getLong(columnIndex11));
                        String originText = statement3.getText(columnIndex12);
                        flowReducer3.originConverter.getClass();
                        TrackOrigin origin = EnumCodec.toOrigin(originText);
                        String fileUri = statement3.isNull(columnIndex13) ? null : statement3.getText(columnIndex13);
                        Long fileSize = statement3.isNull(columnIndex14) ? null : Long.valueOf(statement3.getLong(columnIndex14));
                        long addedAt = statement3.getLong(columnIndex15);
                        long fetchedAt = statement3.getLong(columnIndex16);
                        // lastPlayedAt is read as a primitive long without a null check, like
                        // addedAt and fetchedAt.
                        arrayList2.add(new EntryMetadata(sourceId, trackId, reccoBeatsId, isrc, name, artistName, artistId, albumArtUrl, tempo, tempoSource, introMs, origin, fileUri, fileSize, addedAt, fetchedAt, statement3.getLong(columnIndex17)));
                    }
                    return arrayList2;
                } finally {
                    statement3.close();
                }
            case 3:
                FlowReducer flowReducer4 = this.database;
                RequestKey requestKey4 = this.source;
                SqlDatabase sqlDatabase4 = (SqlDatabase) obj;
                // Removes every playlist link of this source; a single step executes the delete.
                SqliterStatement statement4 = sqlDatabase4.prepare("DELETE FROM playlist_track WHERE sourceId = ?");
                try {
                    flowReducer4.converter.getClass();
                    statement4.bind(KeyCodec.encode(requestKey4), 1);
                    statement4.step();
                    return Unit.INSTANCE;
                } finally {
                    statement4.close();
                }
            case 4:
                FlowReducer flowReducer5 = this.database;
                RequestKey requestKey5 = this.source;
                SqlDatabase sqlDatabase5 = (SqlDatabase) obj;
                // The inner join keeps only playlist links whose track row exists, and DISTINCT
                // collapses a trackId that appears in several links into one entry.
                SqliterStatement statement5 = sqlDatabase5.prepare("\n        SELECT DISTINCT pt.trackId FROM playlist_track pt\n        INNER JOIN track t ON t.sourceId = pt.sourceId AND t.trackId = pt.trackId\n        WHERE pt.sourceId = ?\n    ");
                try {
                    flowReducer5.converter.getClass();
                    statement5.bind(KeyCodec.encode(requestKey5), 1);
                    ArrayList arrayList3 = new ArrayList();
                    while (statement5.step()) {
                        arrayList3.add(statement5.getText(0));
                    }
                    return arrayList3;
                } finally {
                    statement5.close();
                }
            case 5:
                FlowReducer flowReducer6 = this.database;
                KeyCodec keyCodec2 = flowReducer6.converter;
                RequestKey requestKey6 = this.source;
                SqlDatabase sqlDatabase6 = (SqlDatabase) obj;
                // Finds linked tracks with a file but no tempo whose analysis has not been marked
                // failed. The explicit tempoSource IS NULL test is needed because NULL !=
                // 'ANALYSIS_FAILED' evaluates to NULL and would drop those rows.
                SqliterStatement statement6 = sqlDatabase6.prepare("\n        SELECT * FROM track t\n        WHERE t.sourceId = ?\n          AND t.tempo IS NULL\n          AND t.fileUri IS NOT NULL\n          AND (t.tempoSource IS NULL OR t.tempoSource != 'ANALYSIS_FAILED')\n          AND EXISTS (\n              SELECT 1 FROM playlist_track pt WHERE pt.sourceId = t.sourceId AND pt.trackId = t.trackId\n          )\n    ");
                try {
                    keyCodec2.getClass();
                    statement6.bind(KeyCodec.encode(requestKey6), 1);
                    ArrayList arrayList4 = new ArrayList();
                    // Same by-name column mapping as the full-track query above, producing one
                    // EntryMetadata per row.
                    int columnIndex18 = ObjectsEquality.columnIndex(statement6, "sourceId");
                    int columnIndex19 = ObjectsEquality.columnIndex(statement6, "trackId");
                    int columnIndex20 = ObjectsEquality.columnIndex(statement6, "reccoBeatsId");
                    int columnIndex21 = ObjectsEquality.columnIndex(statement6, "isrc");
                    int columnIndex22 = ObjectsEquality.columnIndex(statement6, "name");
                    int columnIndex23 = ObjectsEquality.columnIndex(statement6, "artistName");
                    int columnIndex24 = ObjectsEquality.columnIndex(statement6, "artistId");
                    int columnIndex25 = ObjectsEquality.columnIndex(statement6, "albumArtUrl");
                    int columnIndex26 = ObjectsEquality.columnIndex(statement6, "tempo");
                    int columnIndex27 = ObjectsEquality.columnIndex(statement6, "tempoSource");
                    int columnIndex28 = ObjectsEquality.columnIndex(statement6, "introMs");
                    int columnIndex29 = ObjectsEquality.columnIndex(statement6, "origin");
                    int columnIndex30 = ObjectsEquality.columnIndex(statement6, "fileUri");
                    int columnIndex31 = ObjectsEquality.columnIndex(statement6, "fileSize");
                    int columnIndex32 = ObjectsEquality.columnIndex(statement6, "addedAt");
                    int columnIndex33 = ObjectsEquality.columnIndex(statement6, "fetchedAt");
                    int columnIndex34 = ObjectsEquality.columnIndex(statement6, "lastPlayedAt");
                    while (statement6.step()) {
                        String sourceIdText = statement6.getText(columnIndex18);
                        keyCodec2.getClass();
                        RequestKey sourceId = KeyCodec.decode(sourceIdText);
                        String trackId = statement6.getText(columnIndex19);
                        String reccoBeatsId = statement6.isNull(columnIndex20) ? null : statement6.getText(columnIndex20);
                        String isrc = statement6.isNull(columnIndex21) ? null : statement6.getText(columnIndex21);
                        String name = statement6.getText(columnIndex22);
                        String artistName = statement6.getText(columnIndex23);
                        String artistId = statement6.isNull(columnIndex24) ? null : statement6.getText(columnIndex24);
                        String albumArtUrl = statement6.isNull(columnIndex25) ? null : statement6.getText(columnIndex25);
                        Float tempo = statement6.isNull(columnIndex26) ? null : Float.valueOf((float) statement6.getDouble(columnIndex26));
                        String tempoSourceText = statement6.isNull(columnIndex27) ? null : statement6.getText(columnIndex27);
                        flowReducer6.tempoConverter.getClass();
                        TempoSource tempoSource = EnumCodec.toTempoSource(tempoSourceText);
                        Integer introMs = statement6.isNull(columnIndex28) ? null : Integer.valueOf((int) statement6.getLong(columnIndex28));
                        String originText = statement6.getText(columnIndex29);
                        flowReducer6.originConverter.getClass();
                        TrackOrigin origin = EnumCodec.toOrigin(originText);
                        String fileUri = statement6.isNull(columnIndex30) ? null : statement6.getText(columnIndex30);
                        Long fileSize = statement6.isNull(columnIndex31) ? null : Long.valueOf(statement6.getLong(columnIndex31));
                        long addedAt = statement6.getLong(columnIndex32);
                        long fetchedAt = statement6.getLong(columnIndex33);
                        arrayList4.add(new EntryMetadata(sourceId, trackId, reccoBeatsId, isrc, name, artistName, artistId, albumArtUrl, tempo, tempoSource, introMs, origin, fileUri, fileSize, addedAt, fetchedAt, statement6.getLong(columnIndex34)));
                    }
                    return arrayList4;
                } finally {
                    statement6.close();
                }
            case 6:
                FlowReducer flowReducer7 = this.database;
                RequestKey requestKey7 = this.source;
                KeyCodec keyCodec3 = flowReducer7.converter;
                SqlDatabase sqlDatabase7 = (SqlDatabase) obj;
                // Only four columns are listed, so the rows below are read by position 0 to 3.
                SqliterStatement statement7 = sqlDatabase7.prepare("SELECT sourceId, trackId, fileUri, fileSize FROM track WHERE sourceId = ?");
                try {
                    keyCodec3.getClass();
                    statement7.bind(KeyCodec.encode(requestKey7), 1);
                    ArrayList arrayList5 = new ArrayList();
                    while (statement7.step()) {
                        String sourceIdText = statement7.getText(0);
                        keyCodec3.getClass();
                        RequestKey sourceId = KeyCodec.decode(sourceIdText);
                        String trackId = statement7.getText(1);
                        // fileUri and fileSize may be NULL, for example on tracks with no local
                        // file, and are passed through as Java null.
                        arrayList5.add(new TrackFileRef(sourceId, trackId, statement7.isNull(2) ? null : statement7.getText(2), statement7.isNull(3) ? null : Long.valueOf(statement7.getLong(3))));
                    }
                    return arrayList5;
                } finally {
                    statement7.close();
                }
            case 7:
                FlowReducer flowReducer8 = this.database;
                RequestKey requestKey8 = this.source;
                SqlDatabase sqlDatabase8 = (SqlDatabase) obj;
                // Each of the four scalar subqueries has its own placeholder, so the same encoded
                // key is bound four times below.
                SqliterStatement statement8 = sqlDatabase8.prepare("\n        SELECT\n            (SELECT COUNT(*) FROM track WHERE sourceId = ?) AS total,\n            (SELECT COUNT(*) FROM track WHERE sourceId = ? AND origin = 'DISCOVERED') AS discovered,\n            (SELECT COUNT(*) FROM track WHERE sourceId = ? AND tempo IS NULL) AS withoutTempo,\n            (SELECT MIN(addedAt) FROM track WHERE sourceId = ? AND origin = 'DISCOVERED') AS oldestDiscoveredAt\n    ");
                try {
                    flowReducer8.converter.getClass();
                    statement8.bind(KeyCodec.encode(requestKey8), 1);
                    statement8.bind(KeyCodec.encode(requestKey8), 2);
                    statement8.bind(KeyCodec.encode(requestKey8), 3);
                    statement8.bind(KeyCodec.encode(requestKey8), 4);
                    // Subquery results come back as a single row, in the order total, discovered,
                    // withoutTempo, oldestDiscoveredAt.
                    if (statement8.step()) {
                        int total = (int) statement8.getLong(0);
                        int discovered = (int) statement8.getLong(1);
                        int withoutTempo = (int) statement8.getLong(2);
                        // MIN over no discovered tracks is NULL, which becomes a null
                        // oldestDiscoveredAt while the three counts read 0.
                        Long oldestDiscoveredAt = statement8.isNull(3) ? null : Long.valueOf(statement8.getLong(3));
                        CacheStats cacheStats = new CacheStats();
                        cacheStats.total = total;
                        cacheStats.discovered = discovered;
                        cacheStats.withoutTempo = withoutTempo;
                        cacheStats.oldestDiscoveredAt = oldestDiscoveredAt;
                        // Publishes cacheStats only after its fields are written, as with
                        // LibraryStats above.
                        VarHandle.storeStoreFence();
                        return cacheStats;
                    }
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'app.calretor.`data`.local.CacheStats'.");
                } finally {
                    statement8.close();
                }
            // Variant 8, and any other value not matched above, lands here.
            default:
                FlowReducer flowReducer9 = this.database;
                RequestKey requestKey9 = this.source;
                SqlDatabase sqlDatabase9 = (SqlDatabase) obj;
                // Deletes every track row of this source; playlist_track rows for the source are
                // deleted separately by variant 3.
                SqliterStatement statement9 = sqlDatabase9.prepare("DELETE FROM track WHERE sourceId = ?");
                try {
                    flowReducer9.converter.getClass();
                    statement9.bind(KeyCodec.encode(requestKey9), 1);
                    // The returned flag is ignored, since a delete produces no rows.
                    statement9.step();
                    return Unit.INSTANCE;
                } finally {
                    statement9.close();
                }
        }
    }
}
