/*
 * Mutable pairing of an EntryKey with its ValueRecord.
 */
package unnamed;

public final class KeyedValue {
    public EntryKey key;
    public ValueRecord value;
}
