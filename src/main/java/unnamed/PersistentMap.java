/*
 * Immutable map from LocalKey to StoredValue over a hash trie, where with returns a new map built
 * on the updated trie instead of changing this one. Lookups reject keys and values of other types
 * before delegating to TrieMapBase.
 */
package unnamed;

public final class PersistentMap extends TrieMapBase implements LocalValueMap {
    public static final PersistentMap EMPTY = new PersistentMap(TrieNode.EMPTY, 0);

    public PersistentMap(TrieNode root, int size) {
        super(root, size);
    }

    public final PersistentMap with(LocalKey key, StoredValue value) {
        int hash = key.hashCode();
        ValidationResult result = root.put(hash, 0, key, value);
        // A null result from put means nothing changed, so the same instance is returned.
        if (result == null) {
            return this;
        }
        boolean addedLeaf = result.added;
        TrieNode newRoot = (TrieNode) result.node;
        // Size grows only when put added a new leaf; replacing the value of an existing key keeps
        // the size.
        int newSize = this.size + (addedLeaf ? 1 : 0);
        PersistentMap resultMap = new PersistentMap(newRoot, newSize);
        return resultMap;
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key of another type cannot be in the trie, so the answer is false without a lookup.
        if (!(key instanceof LocalKey)) {
            return false;
        }
        return super.containsKey((LocalKey) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof StoredValue)) {
            return false;
        }
        return super.containsValue((StoredValue) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof LocalKey)) {
            return null;
        }
        return (StoredValue) super.get((LocalKey) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof LocalKey)) {
            return defaultValue;
        }
        return (StoredValue) super.getOrDefault((LocalKey) key, (StoredValue) defaultValue);
    }
}
