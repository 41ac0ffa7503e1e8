/*
 * Runs one prepared track query against the database passed to invoke and returns every row as a
 * list of Track. The fields hold the SQL, the source, two id lists with their offsets, and several
 * flags and floats. invoke binds these to numbered placeholders and resolves each result column by
 * name once. It then steps the cursor and converts each row with the TrackConverters,
 * SharingStartedImpl and adapter helpers. The cursor is closed in a finally block, so it is
 * released whether binding, reading or converting throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecommendedTrackQuery implements Action {
    public TrackDao converters;
    public String sql;
    public ScreenHost sourceType;
    public List trailingIds;
    public float valueC;
    /**
     * Offset past the leading ids; each placeholder from seedTime onward sits at baseIndex plus a
     * fixed step.
     */
    public int baseIndex;
    public List leadingIds;
    public boolean flagB;
    public float valueA;
    public long seedTime;
    /**
     * Shift applied to each placeholder after the trailing ids.
     */
    public int extraCount;
    public boolean hasSeed;
    public boolean flagC;
    public boolean flagD;
    public float valueB;

    @Override 
    public final Object invoke(Object obj) {
        String sql = this.sql;
        TrackDao trackDao = this.converters;
        ScreenHost screenHost = this.sourceType;
        List leadingIds = this.leadingIds;
        int baseIndex = this.baseIndex;
        long seedTime = this.seedTime;
        boolean hasSeed = this.hasSeed;
        List trailingIds = this.trailingIds;
        int extraCount = this.extraCount;
        boolean flagB = this.flagB;
        float valueA = this.valueA;
        float valueB = this.valueB;
        boolean flagC = this.flagC;
        boolean flagD = this.flagD;
        float valueC = this.valueC;
        Database database = (Database) obj;
        database.getClass();
        // The last placeholder, valueC, sits at baseIndex + 16 + extraCount.
        int lastIndexBase = baseIndex + 16;
        Cursor2 cursor = database.prepare(sql);
        try {
            // Arguments are bound in placeholder order; the list sizes shift the later indexes.
            trackDao.playlistAdapter.getClass();
            // Placeholder 1 takes the source's converted string, and the leading ids follow from 2
            // on, one each. The placeholders line up only if baseIndex equals the leading count
            // and extraCount equals the trailing count. With 2 leading and 3 trailing ids: ids
            // 2-3, seedTime 4, hasSeed 5, source name 6, trailing ids 7-9, flagB 10, then the
            // floats and flags up to valueC at 21.
            cursor.bindText(1, TrackConverters.sourceToString(screenHost));
            Iterator leadingIterator = leadingIds.iterator();
            int leadingIndex = 2;
            while (leadingIterator.hasNext()) {
                cursor.bindText(leadingIndex, (String) leadingIterator.next());
                leadingIndex++;
            }
            // bindLong takes the value first and the index second, unlike bindText and bindDouble.
            // Booleans are bound as 1 or 0.
            cursor.bindLong(seedTime, baseIndex + 2);
            cursor.bindLong(hasSeed ? 1 : 0, baseIndex + 3);
            // The source is bound twice: once through sourceToString and once by its enum name.
            cursor.bindText(baseIndex + 4, screenHost.name());
            int trailingStart = baseIndex + 5;
            int trailingIndex = trailingStart;
            Iterator trailingIterator = trailingIds.iterator();
            while (trailingIterator.hasNext()) {
                cursor.bindText(trailingIndex, (String) trailingIterator.next());
                trailingIndex++;
            }
            cursor.bindLong(flagB ? 1 : 0, trailingStart + extraCount);
            // After flagB the order runs valueA, valueB, flagC, valueA, valueB, flagD, then valueA
            // and valueB twice more, and finally valueC.
            cursor.bindDouble(baseIndex + 6 + extraCount, valueA);
            cursor.bindDouble(baseIndex + 7 + extraCount, valueB);
            cursor.bindLong(flagC ? 1 : 0, baseIndex + 8 + extraCount);
            cursor.bindDouble(baseIndex + 9 + extraCount, valueA);
            cursor.bindDouble(baseIndex + 10 + extraCount, valueB);
            cursor.bindLong(flagD ? 1 : 0, baseIndex + 11 + extraCount);
            cursor.bindDouble(baseIndex + 12 + extraCount, valueA);
            cursor.bindDouble(baseIndex + 13 + extraCount, valueB);
            cursor.bindDouble(baseIndex + 14 + extraCount, valueA);
            cursor.bindDouble(baseIndex + 15 + extraCount, valueB);
            cursor.bindDouble(extraCount + lastIndexBase, valueC);
            // Column positions are looked up by name once, before the row loop.
            int sourceIdColumn = MediaUtil.columnIndex(cursor, "sourceId");
            int trackIdColumn = MediaUtil.columnIndex(cursor, "trackId");
            int reccoBeatsIdColumn = MediaUtil.columnIndex(cursor, "reccoBeatsId");
            int isrcColumn = MediaUtil.columnIndex(cursor, "isrc");
            int nameColumn = MediaUtil.columnIndex(cursor, "name");
            int artistNameColumn = MediaUtil.columnIndex(cursor, "artistName");
            int artistIdColumn = MediaUtil.columnIndex(cursor, "artistId");
            int albumArtUrlColumn = MediaUtil.columnIndex(cursor, "albumArtUrl");
            int tempoColumn = MediaUtil.columnIndex(cursor, "tempo");
            int tempoSourceColumn = MediaUtil.columnIndex(cursor, "tempoSource");
            int originColumn = MediaUtil.columnIndex(cursor, "origin");
            int fileUriColumn = MediaUtil.columnIndex(cursor, "fileUri");
            int addedAtColumn = MediaUtil.columnIndex(cursor, "addedAt");
            int fetchedAtColumn = MediaUtil.columnIndex(cursor, "fetchedAt");
            int lastPlayedAtColumn = MediaUtil.columnIndex(cursor, "lastPlayedAt");
            ArrayList arrayList = new ArrayList();
            while (cursor.step()) {
                ScreenHost source = TrackConverters.sourceFromString(cursor.getText(sourceIdColumn));
                String trackId = cursor.getText(trackIdColumn);
                // Nullable columns are checked with isNull first; the others are read directly.
                // Tempo is read as a double and narrowed to Float.
                String reccoBeatsId = cursor.isNull(reccoBeatsIdColumn) ? null : cursor.getText(reccoBeatsIdColumn);
                String isrc = cursor.isNull(isrcColumn) ? null : cursor.getText(isrcColumn);
                String name = cursor.getText(nameColumn);
                String artistName = cursor.getText(artistNameColumn);
                String artistId = cursor.isNull(artistIdColumn) ? null : cursor.getText(artistIdColumn);
                String albumArtUrl = cursor.isNull(albumArtUrlColumn) ? null : cursor.getText(albumArtUrlColumn);
                Float tempo = cursor.isNull(tempoColumn)
                        ? null
                        : Float.valueOf((float) cursor.getDouble(tempoColumn));
                String tempoSourceName = cursor.isNull(tempoSourceColumn) ? null : cursor.getText(tempoSourceColumn);
                trackDao.trackLinkAdapter.getClass();
                // A null tempo source name is passed to SharingStartedImpl.fromName as it is.
                TempoSource tempoSource = SharingStartedImpl.fromName(tempoSourceName);
                String originString = cursor.getText(originColumn);
                trackDao.playlistTrackAdapter.getClass();
                TrackOrigin origin = TrackConverters.originFromString(originString);
                String fileUri = cursor.isNull(fileUriColumn) ? null : cursor.getText(fileUriColumn);
                long addedAt = cursor.getLong(addedAtColumn);
                long fetchedAt = cursor.getLong(fetchedAtColumn);
                long lastPlayedAt = cursor.getLong(lastPlayedAtColumn);
                arrayList.add(
                        new Track(
                                source,
                                trackId,
                                reccoBeatsId,
                                isrc,
                                name,
                                artistName,
                                artistId,
                                albumArtUrl,
                                tempo,
                                tempoSource,
                                origin,
                                fileUri,
                                addedAt,
                                fetchedAt,
                                lastPlayedAt));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
