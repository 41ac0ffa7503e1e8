/*
 * Fills parameterised SQLite INSERT statements for three entity kinds: createQuery returns the SQL
 * for the kind fixed at construction, and bind copies one entity's fields into its placeholders in
 * column order. Converter objects are read from the dao field, which must be set first. Nullable
 * fields become SQL NULL, TempoMatch and SessionEventType values are written through name(), and
 * an id of 0 is turned into NULL by nullif in the SQL.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Binds the rows of the session tables to their insert statements.
 */
public final class SessionInsertAdapter extends EntityInsertAdapter<Object> {
    /**
     * Must be assigned before bind runs, because every branch reads a Converters field from it; a
     * null dao throws NullPointerException on the first bind.
     */
    public SessionRecoverer dao;
    /**
     * Selects entity and statement: 0 is run_session, 1 is session_bpm, any other value is
     * session_event. bind and createQuery must agree on it.
     */
    public final int switching_field;

    /**
     * The field is final, so an adapter serves one table for its whole life.
     */
    public SessionInsertAdapter(int switching_field) {
        super();
        this.switching_field = switching_field;
    }

    /**
     * Parameter positions follow the column order of the matching createQuery string, so adding or
     * moving a column means changing both methods together.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.switching_field) {
            case 0: {
                RunSessionEntity session = (RunSessionEntity) entity;
                // These getClass calls throw NullPointerException for a null statement or entity
                // before any parameter is bound.
                statement.getClass();
                session.getClass();
                // Paired with nullif(?, 0) in the SQL: binding id 0 inserts NULL for the id, while
                // id 42 is inserted as 42.
                statement.bindLong(1, session.id);
                statement.bindLong(2, session.startedAt);
                Converters converters = dao.sessionQueue;
                RequestKey source = session.source;
                converters.getClass();
                // sourceId is stored as the text that Converters.fromSource returns for the source
                // key.
                statement.bindText(3, Converters.fromSource(source));
                Long endedAt = session.endedAt;
                if (endedAt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, endedAt);
                }
                return;
            }
            case 1: {
                SessionBpmEntity bpm = (SessionBpmEntity) entity;
                statement.getClass();
                statement.bindLong(1, bpm.id);
                statement.bindLong(2, bpm.sessionId);
                statement.bindLong(3, bpm.timestampMs);
                statement.bindLong(4, bpm.cadenceBpm);
                Float trackTempo = bpm.trackTempo;
                if (trackTempo == null) {
                    statement.bindNull(5);
                } else {
                    // The Float is widened to double for bindDouble, so 120.5f binds as 120.5.
                    statement.bindDouble(5, trackTempo.floatValue());
                }
                Converters relationConverters = dao.endedSessions;
                TempoMatch relation = bpm.relation;
                relationConverters.getClass();
                relation.getClass();
                // The column holds the name() text, so renaming a constant changes what is
                // written; a null relation throws from getClass.
                statement.bindText(6, relation.name());
                String trackName = bpm.trackName;
                if (trackName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, trackName);
                }
                return;
            }
            default: {
                SessionEventEntity event = (SessionEventEntity) entity;
                statement.getClass();
                statement.bindLong(1, event.id);
                statement.bindLong(2, event.sessionId);
                statement.bindLong(3, event.timestampMs);
                Converters eventConverters = dao.cleanupPolicy;
                SessionEventType type = event.type;
                eventConverters.getClass();
                type.getClass();
                // As with relation, type is written as its name() text, and a null type throws
                // first.
                statement.bindText(4, type.name());
                Integer cadenceBpm = event.cadenceBpm;
                if (cadenceBpm == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, cadenceBpm.intValue());
                }
                String details = event.details;
                if (details == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, details);
                }
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        String sql;
        switch (this.switching_field) {
            case 0:
                sql = "INSERT OR ABORT INTO `run_session` (`id`,`startedAt`,`sourceId`,`endedAt`) VALUES (nullif(?, 0),?,?,?)";
                return sql;
            case 1:
                sql = "INSERT OR ABORT INTO `session_bpm` (`id`,`sessionId`,`timestampMs`,`cadenceBpm`,`trackTempo`,`relation`,`trackName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
                return sql;
            default:
                sql = "INSERT OR ABORT INTO `session_event` (`id`,`sessionId`,`timestampMs`,`type`,`cadenceBpm`,`details`) VALUES (nullif(?, 0),?,?,?,?,?)";
                return sql;
        }
    }
}
