/*
 * Identifies an entry by an object key plus row, column, timestamp and version. The shorter
 * constructors use -1 for an unset row, column or version. Equality needs all five parts to match,
 * matchesIgnoringVersion compares the first four, and isValid looks at row alone.
 */
package unnamed;

public final class EntryKey {
    public final Object key;
    public final int row;
    public final int column;
    public final long timestamp;
    public final int version;

    public EntryKey(Object key, int row, int column, long timestamp, int version) {
        this.key = key;
        this.row = row;
        this.column = column;
        this.timestamp = timestamp;
        this.version = version;
    }

    public final EntryKey withKey(Object other) {
        // An equal key returns this same instance; otherwise the copy takes the new key and keeps
        // row, column, timestamp and version.
        if (key.equals(other)) return this;
        long timestamp = this.timestamp;
        int version = this.version;
        return new EntryKey(other, row, column, timestamp, version);
    }

    public final boolean matchesIgnoringVersion(EntryKey other) {
        if (other == null) return false;
        if (this == other) return true;
        return key.equals(other.key)
                && row == other.row
                && column == other.column
                && timestamp == other.timestamp;
    }

    public final boolean isValid() {
        // Any row other than -1 counts as valid, including other negative values.
        return row != -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntryKey)) {
            return false;
        }
        EntryKey other = (EntryKey) o;
        return (matchesIgnoringVersion(other) && version == other.version);
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of timestamp enter the hash, through the int cast.
        return ((((key.hashCode() + 527) * 31 + this.row) * 31 + this.column) * 31 + ((int) this.timestamp)) * 31 + this.version;
    }

    public EntryKey(
            long timestamp,
            Object key) {
        this(key, -1, -1, timestamp, -1);
    }

    public EntryKey(Object key,
                    long timestamp,
                    int version) {
        this(key, -1, -1, timestamp, version);
    }

    public EntryKey(Object key) {
        // The literal -1 is an int, so this call matches the (long, Object) constructor and sets
        // timestamp to -1 along with row, column and version.
        this(-1, key);
    }
}
