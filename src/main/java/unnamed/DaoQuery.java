/*
 * Function object whose opId selects one of many small jobs: reading a field from a row,
 * formatting values, acting on a service controller, or running session SQL on a connection.
 * invoke casts its input to the type the chosen case expects, so a mismatched opId and input fails
 * with ClassCastException. Every throwable, checked or not, leaves through rethrow unchanged. Each
 * SQL case closes its prepared statement in a finally block, so the statement is released even
 * when stepping throws.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;

public final class DaoQuery implements Action {
  /**
   * Values 0 through 20 have their own case; any other value falls to the default, which collects
   * an int column.
   */
  public final int opId;

  @Override
  public final Object invoke(Object input) {
    try {
    switch(this.opId) {
    case 0:
        StepRow stepRow = (StepRow)input;
        // getClass() is only a null check here and throws NullPointerException on null input;
        // later cases use it the same way.
        stepRow.getClass();
        return stepRow.id;
    case 1:
        SessionCadenceRange cadenceRange = (SessionCadenceRange)input;
        cadenceRange.getClass();
        return cadenceRange.sessionId;
    case 2:
        String text = (String)input;
        text.getClass();
        // The input must be a non-null String; its content is not used.
        return Empty.INSTANCE;
    case 3:
        SessionRow sessionRow = (SessionRow)input;
        sessionRow.getClass();
        return sessionRow.id;
    case 4:
        CountRow countRow = (CountRow)input;
        countRow.getClass();
        return countRow.count;
    case 5:
        Byte value = (Byte)input;
        Object[] formatArgs = new Object[]{value};
        value.byteValue();
        // %02x gives two lowercase hex digits: 10 becomes "0a". For a Byte the formatter uses the
        // unsigned form, so -1 becomes "ff".
        return String.format("%02x", Arrays.copyOf(formatArgs, 1));
    case 6:
        ServiceController controller = (ServiceController)input;
        controller.getClass();
        // Stops the controller before releasing it.
        controller.stop();
        controller.release();
        return Empty.INSTANCE;
    case 7:
        ServiceController toggled = (ServiceController)input;
        toggled.getClass();
        if (toggled.isRunning()) {
            toggled.setRunning(false);
        } else {
            toggled.setRunning(true);
        }

        return Empty.INSTANCE;
    case 8:
        ServiceFlags flags = (ServiceFlags)input;
        flags.getClass();
        // Resets the flags: no retries, ready, not busy.
        flags.retries = 0;
        flags.ready = true;
        flags.busy = false;
        return Empty.INSTANCE;
    case 9:
        Boolean flag = (Boolean)input;
        flag.getClass();
        return Empty.INSTANCE;
    case 10:
        Throwable error = (Throwable)input;
        error.getClass();
        // A null simple name falls back to "error".
        String name = ClassNames.of(error.getClass()).getSimpleName();
        if (name == null) {
            name = "error";
        }

        String message = error.getMessage();
        String detail;
        if (message != null) {
            detail = Strings.trim(message).toString();
        } else {
            detail = null;
        }
        if (detail == null) {
          detail = "";
        }

        // If IOException carries a message whose detail is "disk full", the result is joined from
        // "IOException", ": " and "disk full". A message that is missing, empty or equal to the
        // name gives just the name.
        return detail.length() == 0 || detail.equals(name) ? name : Formats.join(name, ": ", detail);
    case 11:
        input.getClass();
        // With a java.util.Random-style bound the range is 65536 to 2147483647, which is
        // Integer.MAX_VALUE, so the addition cannot overflow.
        return ByteRange.random.nextInt(2147418112) + 65536;
    case 12:
        return input == null;
    case 13:
        SQLiteConnection listDb = (SQLiteConnection)input;
        listDb.getClass();
        // LEFT JOIN keeps sessions that have no samples, giving sampleCount 0 and null averages.
        // NULLIF drops zero cadences from the average but not from MAX.
        SQLiteStatement listCursor = listDb.prepare("\n        SELECT s.id, s.startedAt, s.endedAt,\n               COUNT(b.id) AS sampleCount,\n               AVG(NULLIF(b.cadenceBpm, 0)) AS avgCadence,\n               MAX(b.cadenceBpm) AS maxCadence\n        FROM run_session s\n        LEFT JOIN session_bpm b ON b.sessionId = s.id\n        GROUP BY s.id\n        ORDER BY s.startedAt DESC\n    ");

        ArrayList rows;
        try {
            rows = new ArrayList();

            while(listCursor.step()) {
                long id = listCursor.getLong(0);
                long startedAt = listCursor.getLong(1);
                // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null
                // and not 0.
                Long endedAt = listCursor.isNull(2) ? null : Long.valueOf(listCursor.getLong(2));
                int sampleCount = (int)listCursor.getLong(3);
                Float avgCadence = listCursor.isNull(4) ? null : Float.valueOf((float)listCursor.getDouble(4));
                Integer maxCadence = listCursor.isNull(5) ? null : Integer.valueOf((int)listCursor.getLong(5));
                SessionRow row = new SessionRow();
                row.id = id;
                row.startedAt = startedAt;
                row.endedAt = endedAt;
                row.sampleCount = sampleCount;
                row.avgCadence = avgCadence;
                row.maxCadence = maxCadence;
                // Orders the field stores before the row is added to the list.
                VarHandle.storeStoreFence();
                rows.add(row);
            }
        } finally {
            listCursor.close();
        }

        return rows;
    case 14:
        SQLiteConnection clearDb = (SQLiteConnection)input;
        clearDb.getClass();
        SQLiteStatement clearCursor = clearDb.prepare("DELETE FROM run_session");

        try {
            clearCursor.step();
        } finally {
            clearCursor.close();
        }

        return Empty.INSTANCE;
    case 15:
        SQLiteConnection countDb = (SQLiteConnection)input;
        countDb.getClass();
        // Counts sessions outside the newest five, using id DESC to break startedAt ties. With
        // eight sessions the result is 3.
        SQLiteStatement countCursor = countDb.prepare("\n        SELECT COUNT(*) FROM run_session\n        WHERE id NOT IN (\n            SELECT id FROM run_session ORDER BY startedAt DESC, id DESC LIMIT ?\n        )\n    ");

        int staleCount;
        try {
            countCursor.bindLong(1, 5L);
            // A missing row counts as 0.
            staleCount = countCursor.step() ? (int)countCursor.getLong(0) : 0;
        } finally {
            countCursor.close();
        }

        return staleCount;
    case 16:
        SQLiteConnection rangeDb = (SQLiteConnection)input;
        rangeDb.getClass();
        // The inner join with cadenceBpm > 0 drops sessions that have no positive samples. That is
        // why the aggregates are read without isNull. LIMIT then keeps the five newest remaining
        // sessions.
        SQLiteStatement rangeCursor = rangeDb.prepare("\n        SELECT s.id AS sessionId, s.startedAt AS startedAt,\n               MIN(b.cadenceBpm) AS minCadence,\n               AVG(b.cadenceBpm) AS avgCadence,\n               MAX(b.cadenceBpm) AS maxCadence\n        FROM run_session s\n        JOIN session_bpm b ON b.sessionId = s.id\n        WHERE b.cadenceBpm > 0\n        GROUP BY s.id\n        ORDER BY s.startedAt DESC\n        LIMIT ?\n    ");

        ArrayList ranges;
        try {
            rangeCursor.bindLong(1, 5L);
            ranges = new ArrayList();

            while(rangeCursor.step()) {
                long sessionId = rangeCursor.getLong(0);
                long startedAt = rangeCursor.getLong(1);
                int minCadence = (int)rangeCursor.getLong(2);
                float avgCadence = (float)rangeCursor.getDouble(3);
                int maxCadence = (int)rangeCursor.getLong(4);
                SessionCadenceRange range = new SessionCadenceRange();
                range.sessionId = sessionId;
                range.startedAt = startedAt;
                range.minCadence = minCadence;
                range.avgCadence = avgCadence;
                range.maxCadence = maxCadence;
                VarHandle.storeStoreFence();
                ranges.add(range);
            }
        } finally {
            rangeCursor.close();
        }

        return ranges;
    case 17:
        SQLiteConnection pruneDb = (SQLiteConnection)input;
        pruneDb.getClass();
        // Removes the same set that case 15 counts. With eight sessions, three rows go.
        SQLiteStatement pruneCursor = pruneDb.prepare("\n        DELETE FROM run_session\n        WHERE id NOT IN (\n            SELECT id FROM run_session ORDER BY startedAt DESC, id DESC LIMIT ?\n        )\n    ");

        int removed;
        try {
            pruneCursor.bindLong(1, 5L);
            pruneCursor.step();
            // Reads the change count after step on the same connection, before the statement is
            // closed.
            removed = ListUtils.changes(pruneDb);
        } finally {
            pruneCursor.close();
        }

        return removed;
    case 18:
        SessionEventEntity event = (SessionEventEntity)input;
        event.getClass();
        return Formats.prefix(event.id, "event-");
    case 19:
        SessionBpmEntity sample = (SessionBpmEntity)input;
        sample.getClass();
        return Formats.prefix(sample.id, "sample-");
    case 20:
        SQLiteStatement stepCursor = (SQLiteStatement)input;
        stepCursor.getClass();
        // Steps once and reports whether a row was produced.
        return stepCursor.step();
    default:
        SQLiteStatement idCursor = (SQLiteStatement)input;
        idCursor.getClass();
        // Collects column 0 of each row as an int and builds an array from the list.
        IntList ids = new IntList();

        while(idCursor.step()) {
          ids.add((int)idCursor.getLong(0));
        }

        return IntArrays.build(ids);
    }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so nothing is checked. Callers write throw rethrow(...)
    // so the compiler treats the statement as terminating.
    throw (T) thrown;
  }

  public DaoQuery(int opId) {
    this.opId = opId;
  }

}
