/*
 * Wraps one SQLiteDatabase and passes transaction, open-state and close calls straight to it. The
 * two static lazy holders are built in publication mode.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

public final class DatabaseHelper implements Closeable {
    public static final String[] EMPTY = new String[0];
    public static final LazyHolder lazyWritable = FloatPacker.lazy(LazyMode.PUBLICATION, new LazyInit(4));
    public static final LazyHolder lazyReadable = FloatPacker.lazy(LazyMode.PUBLICATION, new LazyInit(5));
    /**
     * Must be set before any method is called; every method dereferences it directly.
     */
    public SQLiteDatabase database;

    public final void beginTransaction() {
        database.beginTransaction();
    }

    public final void endTransaction() {
        database.endTransaction();
    }

    @Override
    public final void close() {
        database.close();
    }

    public final boolean inTransaction() {
        return database.inTransaction();
    }

    public final boolean isOpen() {
        return database.isOpen();
    }
}
