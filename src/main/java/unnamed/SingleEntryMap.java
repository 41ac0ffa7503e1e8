/*
 * Lookup over one stored entry that matches keys by identity. get with any other key goes to
 * Check.check.
 */
package unnamed;

public final class SingleEntryMap extends FloatPacker {
    public MapEntry entry;
    @Override
    public final Object get(Key key) {
        // Uses reference equality, so an equal but distinct key object does not match.
        if (key == this.entry.getKey()) {
            return this.entry.getValue();
        }
        Check.check("Check failed.");
        return null;
    }

    @Override
    public final boolean containsKey(Key key) {
        return key == this.entry.getKey();
    }

}
