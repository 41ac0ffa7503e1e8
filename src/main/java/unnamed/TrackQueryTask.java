/*
 * Runs one database operation, chosen by type, on the Database passed to run, limited to the rows
 * of one sourceId. Case 0 collects counts into CacheStats, case 1 lists tracks still needing tempo
 * analysis, case 2 deletes track rows, and any other type deletes playlist_track rows. Each case
 * converts sourceId to text with TypeConverters, binds it, and closes the cursor in a finally
 * block even when reading fails. Any Throwable, checked or not, is rethrown unchanged through
 * sneakyThrow, so run needs no throws clause.
 */
package unnamed;

import java.util.ArrayList;

public final class TrackQueryTask implements Action {
    public TrackDao dao;
    /**
     * Must be set before run; it is bound to every placeholder of the chosen query.
     */
    public ScreenHost sourceId;

    public final int type;

    @Override
    public final Object run(Object arg0) {
        try {
            switch (this.type) {
                case 0: {
                    final ScreenHost sourceId = this.sourceId;
                    final Database db = (Database) arg0;
                    // Each of the four subqueries has its own placeholder, so the same id is bound
                    // at positions 1 to 4. COUNT gives 0 when nothing matches. MIN gives NULL when
                    // there are no discovered tracks, and that NULL becomes a null
                    // oldestDiscoveredAt.
                    final QueryCursor cursor = db.query("\n        SELECT\n            (SELECT COUNT(*) FROM track WHERE sourceId = ?) AS total,\n            (SELECT COUNT(*) FROM track WHERE sourceId = ? AND origin = 'DISCOVERED') AS discovered,\n            (SELECT COUNT(*) FROM track WHERE sourceId = ? AND tempo IS NULL) AS withoutTempo,\n            (SELECT MIN(addedAt) FROM track WHERE sourceId = ? AND origin = 'DISCOVERED') AS oldestDiscoveredAt\n    ");
                    try {
                        cursor.bind(1, TypeConverters.toSourceString(sourceId));
                        cursor.bind(2, TypeConverters.toSourceString(sourceId));
                        cursor.bind(3, TypeConverters.toSourceString(sourceId));
                        cursor.bind(4, TypeConverters.toSourceString(sourceId));
                        if (cursor.moveToNext()) {
                            // The counts are read as long and narrowed to int.
                            final int total = (int) cursor.getLong(0);
                            final int discovered = (int) cursor.getLong(1);
                            final int withoutTempo = (int) cursor.getLong(2);
                            Long oldestDiscoveredAt;
                            if (cursor.isNull(3)) {
                                oldestDiscoveredAt = null;
                            }
                            else {
                                oldestDiscoveredAt = cursor.getLong(3);
                            }
                            final CacheStats cacheStats = new CacheStats();
                            cacheStats.total = total;
                            cacheStats.discovered = discovered;
                            cacheStats.withoutTempo = withoutTempo;
                            cacheStats.oldestDiscoveredAt = oldestDiscoveredAt;
                            return cacheStats;
                        }
                        // Reached only when the cursor yields no row; a statement made only of
                        // scalar subqueries normally yields one.
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'app.calretor.`data`.local.CacheStats'.");
                    }
                    finally {
                        cursor.close();
                    }
                }
                case 1: {
                    final ScreenHost sourceId = this.sourceId;
                    final Database db = (Database) arg0;
                    // A NULL tempoSource is tested on its own, because tempoSource !=
                    // 'ANALYSIS_FAILED' is not true for NULL in SQL. Without that test, tracks
                    // that were never analysed would be dropped.
                    final QueryCursor cursor = db.query("\n        SELECT * FROM track\n        WHERE sourceId = ?\n          AND tempo IS NULL\n          AND fileUri IS NOT NULL\n          AND (tempoSource IS NULL OR tempoSource != 'ANALYSIS_FAILED')\n    ");
                    final ArrayList<Track> list;
                    try {
                        cursor.bind(1, TypeConverters.toSourceString(sourceId));
                        // Columns are located by name once, before the loop, so the column order
                        // of SELECT * does not matter and each row reuses the same positions.
                        final int columnIndexOrThrow = MediaUtil.getColumnIndexOrThrow(cursor, "sourceId");
                        final int columnIndexOrThrow2 = MediaUtil.getColumnIndexOrThrow(cursor, "trackId");
                        final int columnIndexOrThrow3 = MediaUtil.getColumnIndexOrThrow(cursor, "reccoBeatsId");
                        final int columnIndexOrThrow4 = MediaUtil.getColumnIndexOrThrow(cursor, "isrc");
                        final int columnIndexOrThrow5 = MediaUtil.getColumnIndexOrThrow(cursor, "name");
                        final int columnIndexOrThrow6 = MediaUtil.getColumnIndexOrThrow(cursor, "artistName");
                        final int columnIndexOrThrow7 = MediaUtil.getColumnIndexOrThrow(cursor, "artistId");
                        final int columnIndexOrThrow8 = MediaUtil.getColumnIndexOrThrow(cursor, "albumArtUrl");
                        final int columnIndexOrThrow9 = MediaUtil.getColumnIndexOrThrow(cursor, "tempo");
                        final int columnIndexOrThrow10 = MediaUtil.getColumnIndexOrThrow(cursor, "tempoSource");
                        final int columnIndexOrThrow11 = MediaUtil.getColumnIndexOrThrow(cursor, "origin");
                        final int columnIndexOrThrow12 = MediaUtil.getColumnIndexOrThrow(cursor, "fileUri");
                        final int columnIndexOrThrow13 = MediaUtil.getColumnIndexOrThrow(cursor, "addedAt");
                        final int columnIndexOrThrow14 = MediaUtil.getColumnIndexOrThrow(cursor, "fetchedAt");
                        final int columnIndexOrThrow15 = MediaUtil.getColumnIndexOrThrow(cursor, "lastPlayedAt");
                        list = new ArrayList<Track>();
                        while (cursor.moveToNext()) {
                            final ScreenHost rowSourceId = TypeConverters.toSourceId(cursor.getString(columnIndexOrThrow));
                            final String trackId = cursor.getString(columnIndexOrThrow2);
                            // Nullable columns go through isNull and become Java null. The
                            // sourceId, trackId, name, artistName, origin and the three time
                            // columns are read directly.
                            final String reccoBeatsId = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                            final String isrc = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                            final String name = cursor.getString(columnIndexOrThrow5);
                            final String artistName = cursor.getString(columnIndexOrThrow6);
                            final String artistId = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                            final String albumArtUrl = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                            Float tempo;
                            if (cursor.isNull(columnIndexOrThrow9)) {
                                tempo = null;
                            }
                            else {
                                // The stored double is narrowed to float.
                                tempo = (float) cursor.getDouble(columnIndexOrThrow9);
                            }
                            final String tempoSourceName = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                            // A null name is passed to the converter as it is.
                            final TempoSource tempoSource = TempoSourceConverters.fromName(tempoSourceName);
                            final String originName = cursor.getString(columnIndexOrThrow11);
                            final Origin origin = TypeConverters.toOrigin(originName);
                            final String fileUri = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                            final long addedAt = cursor.getLong(columnIndexOrThrow13);
                            final long fetchedAt = cursor.getLong(columnIndexOrThrow14);
                            final long lastPlayedAt = cursor.getLong(columnIndexOrThrow15);
                            list.add(new Track(rowSourceId, trackId, reccoBeatsId, isrc, name, artistName, artistId, albumArtUrl, tempo, tempoSource, origin, fileUri, addedAt, fetchedAt, lastPlayedAt));
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    // An empty list, not null, is returned when no track matches.
                    return list;
                }
                case 2: {
                    final ScreenHost sourceId = this.sourceId;
                    final Database db = (Database) arg0;
                    // The delete runs through a query cursor that is stepped once. No row count is
                    // returned to the caller.
                    final QueryCursor cursor = db.query("DELETE FROM track WHERE sourceId = ?");
                    try {
                        cursor.bind(1, TypeConverters.toSourceString(sourceId));
                        cursor.moveToNext();
                    }
                    finally {
                        cursor.close();
                    }
                    // Unit.INSTANCE stands in for "no result", so every case returns an object.
                    return Unit.INSTANCE;
                }
                default: {
                    final ScreenHost sourceId = this.sourceId;
                    final Database db = (Database) arg0;
                    final QueryCursor cursor = db.query("DELETE FROM playlist_track WHERE sourceId = ?");
                    try {
                        cursor.bind(1, TypeConverters.toSourceString(sourceId));
                        cursor.moveToNext();
                    }
                    finally {
                        cursor.close();
                    }
                    return Unit.INSTANCE;
                }
            }
        }
        catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; sneakyThrow itself throws the
            // original throwable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is erased at runtime, so the cast never fails and the original throwable leaves unwrapped,
     * checked or not.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public TrackQueryTask(final int type) {
        this.type = type;
    }
}
