/*
 * OpenDelegate that only forwards its version and two hash strings to the superclass; each of its
 * seven lifecycle callbacks throws IllegalStateException, so it fits only where none of them is
 * ever reached.
 */
package unnamed;

public final class NopDelegate extends OpenDelegate {
    public NopDelegate(int version, String identityHash, String legacyHash) {
        super(version, identityHash, legacyHash);
    }

    @Override // unnamed.OpenDelegate
    public final void onPreMigrate(Database db) {
        // getClass() makes a null db fail with NullPointerException before the
        // IllegalStateException is reached; every callback below does the same.
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegate
    public final void onPostMigrate(Database db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegate
    public final IntSetBuilder validateSchema(Database db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegate
    public final void createAllTables(Database db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegate
    public final void onCreate(Database db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegate
    public final void onOpen(Database db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegate
    public final void dropAllTables(Database db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
