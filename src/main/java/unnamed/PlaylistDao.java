package unnamed;

import app.calretor.data.local.AppDatabase;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class PlaylistDao {
    public AppDatabase database;
    public PlaylistInsertAdapter insertAdapter;
    public PlaylistChangeAdapter deleteAdapter;
    public PlaylistChangeAdapter updateAdapter;

    /**
     * Hands the write block to runInDatabase. If the call parks, its suspend marker is returned
     * unchanged; otherwise UnitValue signals the write finished.
     */
    public final Object upsertPlaylists(RequestKey sourceId, DaoContinuation completion) {
        AppDatabase db = this.database;
        SourceWriteBlock block = new SourceWriteBlock((byte) 0);
        block.dao = this;
        block.key = sourceId;
        // The fence orders the stores into block before the block is handed on, so code that later
        // reads the block sees dao and key already set.
        VarHandle.storeStoreFence();
        Object result = DbCalls.runInDatabase(completion, block, db, false, true);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Builds one bound placeholder per id after the sourceId placeholder, so block.ids must be the
     * same list whose size was used for the placeholders.
     */
    public final ContextHandle observePlaylistNames(RequestKey sourceId, List playlistIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n        SELECT playlistId, name FROM playlist\n        WHERE sourceId = ? AND playlistId IN (");
        PlaceholderWriter.appendPlaceholders(playlistIds.size(), builder);
        // Rows come back sorted by name case-insensitively. Changing the ORDER BY changes the
        // order that observers receive.
        String sql = SqlWriter.reindent(builder.append(")").append("\n").append("        ORDER BY name COLLATE NOCASE ASC"), "\n",
                "    ");
        AppDatabase db = this.database;
        String[] tables = {"playlist"};
        PlaylistQueryBlock block = new PlaylistQueryBlock((byte) 2);
        block.sql = sql;
        block.dao = this;
        block.key = sourceId;
        block.ids = playlistIds;
        VarHandle.storeStoreFence();
        return CollectionUtils.createFlow(db, tables, block);
    }

    /**
     * Deletes every playlist of sourceId whose id is absent from survivors. With zero placeholders
     * SQLite reads NOT IN () as true for every row, so the source would lose all its playlists.
     */
    public final Object deletePlaylistsNotIn(RequestKey sourceId, List survivors, DaoContinuation completion) {
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM playlist WHERE sourceId = ? AND playlistId NOT IN (");
        PlaceholderWriter.appendPlaceholders(survivors.size(), builder);
        String sql = builder.append(")").toString();
        AppDatabase db = this.database;
        PlaylistQueryBlock block = new PlaylistQueryBlock((byte) 1);
        block.sql = sql;
        block.dao = this;
        block.key = sourceId;
        block.ids = survivors;
        VarHandle.storeStoreFence();
        Object result = DbCalls.runInDatabase(completion, block, db, false, true);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Unlike the write methods, this returns runInDatabase's result directly: either the suspend
     * marker or the loaded rows.
     */
    public final Object getPlaylistsByIds(RequestKey sourceId, List ids, ContinuationStep completion) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM playlist WHERE sourceId = ? AND playlistId IN (");
        PlaceholderWriter.appendPlaceholders(ids.size(), builder);
        String sql = builder.append(")").toString();
        AppDatabase db = this.database;
        PlaylistQueryBlock block = new PlaylistQueryBlock((byte) 0);
        block.sql = sql;
        block.dao = this;
        block.key = sourceId;
        block.ids = ids;
        VarHandle.storeStoreFence();
        return DbCalls.runInDatabase(completion, block, db, true, false);
    }

    /**
     * Same write path as upsertPlaylists, but the block carries a single entity instead of a key.
     */
    public final Object upsertSource(Playlist playlist, DaoContinuation completion) {
        AppDatabase db = this.database;
        DaoWriteBlock block = new DaoWriteBlock((byte) 4);
        block.dao = this;
        block.entity = playlist;
        VarHandle.storeStoreFence();
        Object result = DbCalls.runInDatabase(completion, block, db, false, true);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
