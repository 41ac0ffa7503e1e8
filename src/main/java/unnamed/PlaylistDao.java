/*
 * Data access for the playlist table, scoped by a source key. Each method packs its SQL, the
 * source key and any id list into a block object and hands it to Room. One-shot reads and writes
 * go through DBUtil.performSuspending, observed queries through FlowUtil.createFlow, and track
 * rows go to the track DAO. Id lists are bound through IN clauses whose placeholder count comes
 * from the list size when the SQL is built.
 */
package unnamed;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.calretor.data.local.AppDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class PlaylistDao {
    public AppDatabase database;
    public PlaylistInsertAdapter insertAdapter;
    public PlaylistChangeAdapter deleteAdapter;
    public PlaylistChangeAdapter updateAdapter;

    public PlaylistDao(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new PlaylistInsertAdapter();
        this.updateAdapter = new PlaylistChangeAdapter();
    }

    /**
     * Hands the write block to performSuspending. If the call parks, its suspend marker is returned
     * unchanged; otherwise Unit signals the write finished.
     */
    public final Object upsertPlaylists(RequestKey sourceId, Continuation completion) {
        AppDatabase db = this.database;
        SourceWriteBlock block = new SourceWriteBlock((byte) 0);
        block.dao = this;
        block.key = sourceId;
        VarHandle.storeStoreFence();
        // Writes run with read-only false and inside a transaction.
        Object result = DBUtil.performSuspending(db, false, true, block, completion);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** The tracks of the playlists playlistIds of sourceId, as they change. */
    public final Flow observeTracks(RequestKey sourceId, List playlistIds) {
        // The track DAO runs the query; this method only forwards the key and ids.
        return this.database.trackDao().observePlaylistTracks(sourceId, playlistIds);
    }

    public final Flow observePlaylistNames(RequestKey sourceId, List playlistIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n        SELECT playlistId, name FROM playlist\n        WHERE sourceId = ? AND playlistId IN (");
        // One ? is added per id, so the SQL text depends on the list size. For example, three ids
        // give IN (?,?,?).
        StringUtil.appendPlaceholders(builder, playlistIds.size());
        // Names sort case-insensitively through SQLite's NOCASE collation.
        String sql = builder.append(")").append("\n").append("        ORDER BY name COLLATE NOCASE ASC").append("\n").append(
                "    ").toString();
        AppDatabase db = this.database;
        // Only the playlist table is watched, so the flow re-runs its query after changes to that
        // table.
        String[] tables = {"playlist"};
        PlaylistQueryBlock block = new PlaylistQueryBlock((byte) 2);
        block.sql = sql;
        block.dao = this;
        block.key = sourceId;
        block.ids = playlistIds;
        // The fence orders the stores into the block before the block is handed to Room.
        VarHandle.storeStoreFence();
        return FlowUtil.createFlow(db, false, tables, block);
    }

    public final Object deletePlaylistsNotIn(RequestKey sourceId, List survivors, Continuation completion) {
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM playlist WHERE sourceId = ? AND playlistId NOT IN (");
        // The placeholders match survivors.size(). An empty list leaves the clause as NOT IN ().
        StringUtil.appendPlaceholders(builder, survivors.size());
        String sql = builder.append(")").toString();
        AppDatabase db = this.database;
        PlaylistQueryBlock block = new PlaylistQueryBlock((byte) 1);
        block.sql = sql;
        block.dao = this;
        block.key = sourceId;
        block.ids = survivors;
        VarHandle.storeStoreFence();
        Object result = DBUtil.performSuspending(db, false, true, block, completion);
        // The result rule is the same as in upsertPlaylists: the suspend marker passes through,
        // and anything else becomes Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the write methods, this returns performSuspending's result directly: either the suspend
     * marker or the loaded rows.
     */
    public final Object getPlaylistsByIds(RequestKey sourceId, List ids, Continuation completion) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM playlist WHERE sourceId = ? AND playlistId IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        AppDatabase db = this.database;
        PlaylistQueryBlock block = new PlaylistQueryBlock((byte) 0);
        block.sql = sql;
        block.dao = this;
        block.key = sourceId;
        block.ids = ids;
        VarHandle.storeStoreFence();
        // Reads run read-only and outside an explicit transaction.
        return DBUtil.performSuspending(db, true, false, block, completion);
    }

    public final Object upsertSource(Playlist playlist, Continuation completion) {
        AppDatabase db = this.database;
        // This write carries the whole Playlist entity in a DaoWriteBlock tagged 4, not a key and
        // id list.
        DaoWriteBlock block = new DaoWriteBlock((byte) 4);
        block.dao = this;
        block.entity = playlist;
        VarHandle.storeStoreFence();
        Object result = DBUtil.performSuspending(db, false, true, block, completion);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** Every playlist of sourceId, in no particular order. */
    public final Object getPlaylists(RequestKey sourceId, Continuation<? super List<Playlist>> completion) {
        PlaylistQueryBlock block = new PlaylistQueryBlock((byte) 0);
        block.sql = "SELECT * FROM playlist WHERE sourceId = ?";
        block.dao = this;
        block.key = sourceId;
        // The SQL has only the sourceId placeholder, so the block gets an empty id list and the
        // same tag 0 that getPlaylistsByIds uses.
        block.ids = java.util.Collections.emptyList();
        VarHandle.storeStoreFence();
        return DBUtil.performSuspending(this.database, true, false, block, (Continuation) completion);
    }
}
